package dev.ZallaNix.HKTides;

import android.widget.FrameLayout;

import app.ui.AdLifecycle;

/**
 * The splash without an ad network: the splash screen stays for SHOW_MILLIS, then counts as one
 * step of the latch.
 */
public class DefaultSplashAd implements AdLifecycle {

    public static final long SHOW_MILLIS = 2000;

    public final FrameLayout container;
    public final Runnable ready;

    public DefaultSplashAd(AdHostActivity host, final SplashActivity.SplashCallback callback, FrameLayout container) {
        this.container = container;
        this.ready = new Runnable() {
            @Override
            public void run() {
                callback.onReady();
            }
        };
    }

    @Override
    public void onCreate() {
        // Posted on the container, so onReady runs on the main thread and only once, SHOW_MILLIS
        // (2000 ms) after onCreate.
        container.postDelayed(ready, SHOW_MILLIS);
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable keeps onReady from firing after the splash has been
        // destroyed.
        container.removeCallbacks(ready);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
