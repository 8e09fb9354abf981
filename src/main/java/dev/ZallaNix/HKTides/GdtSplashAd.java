/*
 * Plays the GDT splash ad in the given frame as soon as the splash is created. Pause, resume and
 * destroy do nothing, because the ad's own listener reports when it ends.
 */
package dev.ZallaNix.HKTides;

import android.widget.FrameLayout;

import app.ui.AdLifecycle;

import com.qq.e.ads.splash.SplashAD;

/**
 * Shows the GDT splash in the container; its listener reports the end.
 */
public class GdtSplashAd implements AdLifecycle {

    public final FrameLayout container;
    public final SplashAD ad;

    public GdtSplashAd(AdHostActivity host, FrameLayout container, SplashAD ad) {
        this.container = container;
        this.ad = ad;
    }

    @Override
    public void onCreate() {
        // This call is the whole job. Ending the splash is left to the listener that was given to
        // the SplashAD.
        ad.fetchAndShowIn(container);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
