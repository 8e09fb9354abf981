package ads;

import app.ui.AdLifecycle;

import dev.ZallaNix.HKTides.AdHostActivity;

/**
 * No splash ad: nothing to show, load or release.
 */
public class NoSplashAd implements AdLifecycle {

    /**
     * The host is ignored and not stored; every lifecycle call does nothing.
     */
    public NoSplashAd(AdHostActivity host) {
    }

    @Override
    public void onCreate() {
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
