/*
 * Moves calls on mediation ad objects onto the Android main thread by posting each one as a
 * Runnable to a single shared Handler. Every public method has the same shape: it captures the
 * arguments, posts, and returns, and the ad call itself runs later on the main looper. Loading and
 * showing are separate posts, so a show issued right after a load through this class runs after
 * that load call has returned.
 */
package ads.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

/**
 * 主线程广告分发器
 * 负责把广告接口分发到主线程完成。
 */

public class MainThreadAdDispatcher {
    /**
     * Bound to the main Looper once, at class initialization, so callers on any thread, including
     * threads without a Looper, can post to it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each method returns before the ad call runs, even when called from the main thread. A null
     * ad throws on the main thread, not in the caller. Each post goes to the tail of the queue, so
     * two calls made back to back run in the order they were made.
     */
    public static void loadNativeData(final BaseNativeUnifiedAd ad, final int count) {
        // The anonymous Runnable captures ad and count, keeping both referenced until the main
        // thread runs it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad.loadData(count);
            }
        });
    }

    public static void loadInterstitial(final BaseInterstitialAd ad) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad.loadAd();
            }
        });
    }

    public static void showInterstitialAsPopup(final BaseInterstitialAd ad, final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null activity selects the overload that takes none, instead of passing null
                // through.
                if (activity != null) {
                    ad.showAsPopupWindow(activity);
                } else {
                    ad.showAsPopupWindow();
                }
            }
        });
    }

    public static void loadReward(final BaseRewardAd ad) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad.loadAD();
            }
        });
    }

    public static void showInterstitial(final BaseInterstitialAd ad, final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same null-activity fallback as the popup variant, but calling show rather than
                // showAsPopupWindow.
                if (activity != null) {
                    ad.show(activity);
                } else {
                    ad.show();
                }
            }
        });
    }

    public static void showReward(final BaseRewardAd ad, final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    // Reward ads use the same fallback through showAD.
                    ad.showAD(activity);
                } else {
                    ad.showAD();
                }
            }
        });
    }

    public static void loadFullScreen(final BaseInterstitialAd ad) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad.loadFullScreenAD();
            }
        });
    }

    public static void showFullScreen(final BaseInterstitialAd ad, final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // There is no null check here: the activity is handed to showFullScreenAD as
                // given, null included.
                ad.showFullScreenAD(activity);
            }
        });
    }

    public static void fetchSplash(final BaseSplashAd ad) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Fetches only; displaying is a separate showSplash call with a container.
                ad.fetchAdOnly();
            }
        });
    }

    public static void showSplash(final BaseSplashAd ad, final ViewGroup container) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad.showAd(container);
            }
        });
    }

    public static void loadBanner(final BaseBannerAd ad) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad.loadAD();
            }
        });
    }
}
