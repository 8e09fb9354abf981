/*
 * First-launch consent screen. If privacy was already agreed it moves straight to SplashActivity;
 * otherwise it shows the bundled policy page in a WebView. Agreeing stores consent through
 * CoreApplication.saveSettings and opens SplashActivity, while declining stores refusal and closes
 * the screen. Links tapped in the page open in a dialog with its own WebView instead of navigating
 * the main one.
 */
package dev.ZallaNix.HKTides;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.ConsumeLongClickListener;
import app.ui.DialogDismissListener;
import app.ui.PrivacyAgreeListener;
import app.ui.PrivacyDeclineListener;
import app.ui.PrivacyLinkClient;

public class PrivacyActivity extends AppCompatActivity
{
    public WebView policyWebView;
    public CoreApplication app;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        
        app=(CoreApplication)getApplication();
        policyWebView=findViewById(R.id.webview);

        Button agreeButton=findViewById(R.id.buttonAgree);
        Button disagreeButton=findViewById(R.id.buttonDisagree);

        agreeButton.setOnClickListener(agreeClickListener);
        disagreeButton.setOnClickListener(disagreeClickListener);

        // The flag comes from the settings CoreApplication loads at process start.
        if(app.settings.privacyAgreed)
        {
            startActivity(new Intent(this,SplashActivity.class));
            finish();
        }
        else
        {
        	AdSetup.loadStationName();
            // Local asset page; link loading is intercepted below.
            policyWebView.loadUrl("file:///android_asset/main.html");

            policyWebView.setWebViewClient(new WebViewClient() {

                    // Returning true stops the WebView from loading the link itself; instead the
                    // link opens in showPolicyDialog with its buttons hidden.
                    public boolean shouldOverrideUrlLoading(WebView view, String url)
                    {

                        showPolicyDialog(PrivacyActivity.this,false, url);
                        return true;
                    }          

                });
            // Returning true consumes long presses, so the WebView's own long-press handling does
            // not run.
            policyWebView.setOnLongClickListener(new View.OnLongClickListener(){

                    public boolean onLongClick(View v) {

                        return true;
                    }            
                });  
            

         
        }
    }
        
    public final View.OnClickListener agreeClickListener = new View.OnClickListener() {

        public void onClick(View v) {

            // Consent is saved before SplashActivity starts, so the next launch skips this screen.
            setPrivacyAgreed(PrivacyActivity.this, true);

            startActivity(new Intent(PrivacyActivity.this, SplashActivity.class));
            finish();  
        }
        
    };
    public final View.OnClickListener disagreeClickListener = new View.OnClickListener() {

        public void onClick(View v) {

           // Refusal is saved too, so the next launch shows this screen again.
           setPrivacyAgreed(PrivacyActivity.this, false);
       
            finish();  
        }
               
    };
    
    /**
     * A restored instance is replaced by a fresh PrivacyActivity instead of reusing its saved
     * state.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) 
    {
        finish();

        startActivity(new Intent(this,PrivacyActivity.class));
    }
    
    @Override
    public void onBackPressed() {

        finish();
    }


    
    /**
     * Writes the flag into the shared settings and persists it at once.
     */
    public static void setPrivacyAgreed(PrivacyActivity activity, boolean isAgreed) {
        
        activity.app.settings.privacyAgreed=isAgreed;
        activity.app.saveSettings();
    }


    /**
     * Inflates a new dialog whose WebView shows url. showButton false hides both buttons with
     * GONE, leaving the close image, which dismisses the dialog.
     */
    public static void showPolicyDialog(final PrivacyActivity activity,boolean showButton,  final String url)
    {

        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(activity);
        final View itemView = activity.getLayoutInflater().inflate(R.layout.privacy_policy_dialog, null);											
        dialogBuilder.setView(itemView);

        WebView webView=itemView.findViewById(R.id.webViewprivacyPolicy);
        webView .loadUrl(url);

        webView.setOnLongClickListener(new ConsumeLongClickListener(activity));
        webView.setWebViewClient(new PrivacyLinkClient(activity));

        AlertDialog dialog =dialogBuilder.create();
        Button buttonYes=itemView.findViewById(R.id.buttonAgree);

        buttonYes.setOnClickListener(new PrivacyAgreeListener(activity, dialog));
        Button buttonNo=itemView.findViewById(R.id.buttonDisagree);
        buttonNo.setOnClickListener(new PrivacyDeclineListener(activity, dialog));   


        int visibility = showButton ? View.VISIBLE : View.GONE;
        buttonNo.setVisibility(visibility);
        buttonYes.setVisibility(visibility);

        ImageView imageViewClose=itemView.findViewById(R.id.imageViewClose);
        imageViewClose.setOnClickListener(new DialogDismissListener(activity, dialog));

        dialog.show();

    }
}
