/*
 * Records the user's agreement to the privacy policy through the activity's static setter, then
 * closes the dialog.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.ZallaNix.HKTides.PrivacyActivity;

public class PrivacyAgreeListener implements View.OnClickListener {

    public final PrivacyActivity activity;
    public final AlertDialog dialog;

    public PrivacyAgreeListener(PrivacyActivity context, AlertDialog dialog) {
        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saving before dismissing means the choice is already recorded when the dialog closes.
        PrivacyActivity.setPrivacyAgreed(activity, true);
        dialog.dismiss();
    }

}
