package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the GDT ad SDK's banner view: a plain placeholder that says "Ad" where an ad would
 * show.
 */
public class UnifiedBannerView extends TextView {

    public UnifiedBannerView(Activity activity, String posId) {
        super(activity);
        setBackgroundColor(Color.rgb(255, 213, 79));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setMinHeight(120);
    }

    /**
     * Nothing is fetched, and the view only shows its text.
     */
    public void loadAD() {
        setText("Ad");
    }

    public void destroy() {
        setText("");
    }
}
