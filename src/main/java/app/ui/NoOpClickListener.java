/*
 * Click listener that does nothing, so a view accepts clicks without any response.
 */
package app.ui;

import android.view.View;

import dev.ZallaNix.HKTides.TidePanel;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(TidePanel panel) {
    }

    @Override
    public void onClick(View v) {
    }

}
