/*
 * WebView client that opens each requested link in the activity's policy dialog instead of loading
 * it in the WebView.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import dev.ZallaNix.HKTides.PrivacyActivity;

public class PrivacyLinkClient extends WebViewClient {

    public final PrivacyActivity activity;

    public PrivacyLinkClient(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        PrivacyActivity.showPolicyDialog(activity, false, url);
        // Returning true cancels the WebView's own load, so the current page stays in place.
        return true;
    }

}
