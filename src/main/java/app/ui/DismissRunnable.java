package app.ui;

import dev.ZallaNix.HKTides.StationSelector;

public class DismissRunnable implements Runnable {

    public final StationSelector mapActivity;

    public DismissRunnable(StationSelector mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void run() {
        // Used where a Runnable is needed, for example when dismissal is posted for later.
        mapActivity.stationDialog.dismiss();
    }

}
