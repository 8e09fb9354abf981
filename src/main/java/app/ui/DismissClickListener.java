/*
 * Closes the owner's station dialog on click, reading the field at click time, so whatever dialog
 * the owner holds then is the one dismissed.
 */
package app.ui;

import android.view.View;

import dev.ZallaNix.HKTides.StationSelector;

public class DismissClickListener implements View.OnClickListener {

    public final StationSelector owner;

    public DismissClickListener(StationSelector owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.stationDialog.dismiss();
    }

}
