/*
 * Runnable that dismisses whichever station dialog the owner holds when it runs, for posting or
 * scheduling the close.
 */
package app.ui;

import dev.ZallaNix.HKTides.StationSelector;

public class DismissRunnable implements Runnable {

    public final StationSelector owner;

    public DismissRunnable(StationSelector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stationDialog.dismiss();
    }

}
