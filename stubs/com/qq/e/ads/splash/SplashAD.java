package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * Stand-in for the GDT ad SDK's splash ad: shows a plain placeholder in the container and reports
 * the ad dismissed after SHOW_MILLIS.
 */
public class SplashAD {

    public static final long SHOW_MILLIS = 3000;

    public final Activity activity;
    public final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The ad is always dismissed after SHOW_MILLIS, and onNoAD is never called. The fetchDelay
     * given to the constructor is ignored.
     */
    public void fetchAndShowIn(ViewGroup container) {
        container.removeAllViews();
        UnifiedBannerView placeholder = new UnifiedBannerView(activity, "splash");
        placeholder.loadAD();
        container.addView(placeholder);
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, SHOW_MILLIS);
    }
}
