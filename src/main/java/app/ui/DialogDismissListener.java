/*
 * Click listener that dismisses the dialog it was built with, whichever view it is attached to.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dev.ZallaNix.HKTides.PrivacyActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener(PrivacyActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
    
}
