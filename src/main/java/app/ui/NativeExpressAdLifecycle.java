/*
 * Loads one express banner ad when created, renders it, and keeps the rendered view so the hooks
 * can attach it on resume, detach it on pause and release it on destroy. Loading and rendering are
 * asynchronous, so adView stays null until a render succeeds, and a resume before then shows
 * nothing. A load error, a render failure or a dislike choice empties the container, and a dislike
 * also drops adView. The SDK callbacks set adView and expressAd, and the lifecycle hooks read
 * them.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import dev.ZallaNix.HKTides.AdHostActivity;

public class NativeExpressAdLifecycle implements AdLifecycle {

    public final AdHostActivity host;
    public final String codeId;
    public final FrameLayout container;
    public final Activity activity;
    /**
     * Set only by a successful render and cleared on dislike or destroy; onResume attaches it only
     * when it is non-null.
     */
    public View adView;
    /**
     * Null until the load callback runs, which is why onDestroy checks it before destroying.
     */
    public TTNativeExpressAd expressAd;

    public NativeExpressAdLifecycle(AdHostActivity host, String codeId, FrameLayout container, Activity activity) {
        this.host = host;
        this.codeId = codeId;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(host.activity);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) host.activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // One ad is requested, so the load callback below reads only index 0 of the returned list.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 45);
        adNativeLoader.loadBannerExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load failure the container is emptied so no stale view stays on screen.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> bannerAdList) {
                expressAd = bannerAdList.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        container.removeAllViews();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // Clearing before adding keeps a single ad view in the container and
                        // avoids adding a view that already has a parent.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                });
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Dismissing via the dislike menu drops adView too, so no later onResume
                        // shows it again.
                        adView = null;
                        container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Rendering starts only after both listeners are set, so the render result and any
                // dislike choice reach them.
                expressAd.render();
            }
        });
    }

    @Override
    public void onResume() {
        // Before the first successful render, or after a dislike, there is nothing to show and the
        // container stays as onPause left it.
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    @Override
    public void onPause() {
        container.removeAllViews();
    }

    @Override
    public void onDestroy() {
        container.removeAllViews();
        adView = null;
        // expressAd is still null if loading never finished, so destroy is called only on an ad
        // that actually loaded.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

}
