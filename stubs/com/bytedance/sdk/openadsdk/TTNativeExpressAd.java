package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the CSJ ad SDK's express ad: render() makes a plain placeholder that says "Ad" and
 * reports it rendered.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public final Context context;
    public ExpressAdInteractionListener listener;

    public TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity and callback are ignored in this stub, unlike the CSJ SDK, which reports the
     * user's dislike-menu choices through that callback.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setBackgroundColor(Color.rgb(129, 212, 250));
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        listener.onRenderSuccess(view, 300, 45);
    }

    public void destroy() {
        listener = null;
    }
}
