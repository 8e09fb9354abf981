/*
 * Full-screen splash that starts the ad SDKs and shows a splash ad chosen by the saved country
 * index. It opens MainActivity after two signals: the ad's onReady callback and the activity being
 * resumed. adFinished is the shared gate: the first signal only sets it, and the second launches
 * MainActivity.
 */
package dev.ZallaNix.HKTides;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ads.NoSplashAd;
import app.ui.AdLifecycle;

import com.qq.e.ads.splash.SplashAD;

public class SplashActivity extends Activity {

    public static final int DEFAULT_STATE=0;
    /**
     * Gate between the ad callback and onResume; onPause clears it, so a callback that arrives
     * while paused counts as the first signal again.
     */
    public boolean adFinished=false;
    public AdLifecycle splashAd;
    public FrameLayout adContainer;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
        setContentView(R.layout.activity_splash);
        
        CoreApplication app=(CoreApplication)getApplication();
        // initAds does nothing after its first call, so returning to this screen does not restart
        // the SDKs.
        app.initAds();
        
        adContainer=findViewById(R.id.frameLayoutAD);


        AdHostActivity adConfig=app.adConfig;
        SplashCallback loadCallback=new SplashCallback() {
            @Override
            public void onReady() {

                startMainIfReady();
            }
        };

        // The stored country index selects which splash ad is shown
        int countryIndex=adConfig.app.settings.countryIndex;
        if(countryIndex==1)
        {
            final SplashAD ad=new SplashAD(SplashActivity.this, getString(R.string.gdt_splash_ad_02),
                new GdtSplashListener(adConfig, loadCallback), 5000);
            splashAd=new GdtSplashAd(adConfig, adContainer, ad);
        }
        else if(countryIndex==0)
        {
            splashAd=new DefaultSplashAd(adConfig, loadCallback, adContainer);
        }
        else if(countryIndex==2)
        {
            // Index 2 signals ready before onResume, so the first onResume opens MainActivity.
            loadCallback.onReady();
            splashAd=new NoSplashAd(adConfig);
        }
        else
        {
            splashAd=new NoSplashAd(adConfig);
        }
        
        splashAd.onCreate();
    }

    /**
     * With adFinished false this only sets it; with it already true it starts MainActivity and
     * finishes the splash.
     */
    public final void startMainIfReady()
    {
        if(adFinished)
        {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
        else
        {
            adFinished=true;
        }
    }
    
    public void onRestoreInstanceState(Bundle savedInstanceState) 
    {
        finish();

        startActivity(new Intent(this,PrivacyActivity.class));
    }
    
    
    @Override
    public void onResume()
    {
    	super.onResume();
        
        adContainer.setVisibility(View.VISIBLE);
        // For index 0 or 1, the first onResume sets the flag and a later onReady opens
        // MainActivity; if onReady came while paused, the flag is already true here and
        // MainActivity opens at once.
        if(adFinished)
        {
            startMainIfReady();
        }
    	adFinished=true;
        
        splashAd.onResume();
    }
    
    
    @Override
    public void onPause() {

        // Cleared so that pausing restarts the two-signal wait.
        adFinished=false;

        splashAd.onPause();

        super.onPause();
    }
    
	@Override
	public void onDestroy() {

	    splashAd.onDestroy();
        splashAd = null;

		super.onDestroy();
	}
    

    /**
     * Back presses are ignored while the splash shows.
     */
    @Override
    public void onBackPressed() {

        
    }
    
    /**
     * Implemented in onCreate to call startMainIfReady, and passed to the splash ad wrappers.
     */
    public interface SplashCallback
    {
        void onReady();
    }
}
