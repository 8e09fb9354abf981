/*
 * Receives the ad SDK's initialization result and takes no action on success or on failure.
 */
package app.ui;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import dev.ZallaNix.HKTides.AdHostActivity;

public class AdSdkInitCallback implements TTAdSdk.InitCallback {

    public AdSdkInitCallback(AdHostActivity activity) {
    }

    @Override
    public void fail(int code, String msg) {
    }

    @Override
    public void success() {
    }

}
