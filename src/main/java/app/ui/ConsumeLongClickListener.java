/*
 * Returning true marks each long press as consumed, so the view's default long-press handling does
 * not run.
 */
package app.ui;

import android.view.View;

import dev.ZallaNix.HKTides.PrivacyActivity;

public class ConsumeLongClickListener implements View.OnLongClickListener {

    public ConsumeLongClickListener(PrivacyActivity ctx) {
     
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

}
