package dev.ZallaNix.HKTides;

import com.qq.e.ads.splash.SplashADListener;

/**
 * The GDT splash counts as one step of the splash latch when it ends, shown or not.
 */
public class GdtSplashListener implements SplashADListener {

    public final SplashActivity.SplashCallback callback;

    public GdtSplashListener(AdHostActivity host, SplashActivity.SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onADDismissed() {
        callback.onReady();
    }

    @Override
    public void onNoAD(String error) {
        // A failed load counts as the end too, so the latch still advances when no ad arrives.
        callback.onReady();
    }
}
