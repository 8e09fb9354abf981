/*
 * Records that the user declined the privacy policy, storing false through the same setter the
 * agree path uses, then closes the dialog.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.ZallaNix.HKTides.PrivacyActivity;

public class PrivacyDeclineListener implements View.OnClickListener {

    public final PrivacyActivity activity;
    public final AlertDialog dialog;

    public PrivacyDeclineListener(PrivacyActivity context, AlertDialog dialog) {
        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saving before dismissing means the refusal is already recorded when the dialog closes.
        PrivacyActivity.setPrivacyAgreed(activity, false);
        dialog.dismiss();
    }

}
