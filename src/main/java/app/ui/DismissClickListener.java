package app.ui;

import android.view.View;

import dev.ZallaNix.HKTides.StationSelector;

public class DismissClickListener implements View.OnClickListener {

    public final StationSelector mapActivity;

    public DismissClickListener(StationSelector mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onClick(View v) {
        // Closes the station dialog without changing the selection.
        mapActivity.stationDialog.dismiss();
    }

}
