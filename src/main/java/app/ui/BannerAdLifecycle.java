/*
 * Ties a banner ad view to its container across the host's lifecycle. The ad loads once at
 * creation, is attached while the screen is resumed, is detached on pause and is destroyed at the
 * end.
 */
package app.ui;

import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;

import dev.ZallaNix.HKTides.AdHostActivity;

public class BannerAdLifecycle implements AdLifecycle {

    public final UnifiedBannerView bannerView;
    public final FrameLayout container;

    public BannerAdLifecycle(AdHostActivity host, UnifiedBannerView bannerView, FrameLayout container) {
        this.bannerView = bannerView;
        this.container = container;
    }

    @Override
    public void onCreate() {
        bannerView.loadAD();
    }

    @Override
    public void onResume() {
        // Clearing first means the banner is never added twice, since a view that already has a
        // parent cannot be added again.
        container.removeAllViews();
        container.addView(bannerView);
    }

    @Override
    public void onPause() {
        container.removeAllViews();
    }

    @Override
    public void onDestroy() {
        bannerView.destroy();
    }

}
