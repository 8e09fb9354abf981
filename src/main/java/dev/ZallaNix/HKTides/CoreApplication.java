/*
 * Application object that builds the shared tide engine, fetcher, cache, billing and ad host once
 * per process, then loads the saved settings. Settings are a Java-serialized AppSettings stored as
 * Base64 under the key "status" in a private preferences file. A missing or unreadable value is
 * replaced by defaults from initDefaultSettings. Ad SDKs start only after privacy consent, either
 * here at launch or later through initAds. The ad configuration listener writes region and country
 * indexes back into the settings.
 */
package dev.ZallaNix.HKTides;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import adconfig.AdConfigRequest;
import adconfig.AdManager;
import app.ui.AdSdkInitCallback;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;

import dev.ZallaNix.Support.Billing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CoreApplication extends Application
{
    /**
     * Saved whole through Java serialization. With no explicit serialVersionUID, changing these
     * fields changes the computed one, so previously stored bytes fail to read and onCreate falls
     * back to defaults.
     */
    public static class AppSettings implements Serializable
    {
        public boolean showDisclaimer;
        public boolean privacyAgreed;
        public String region;
        public String country;
        public int regionIndex;
        public int countryIndex;
        public String state;
    }
    
	public Day2tide tideEngine;
	public TideFetcher tideLoader;		
	public TideCache tideCache;	
	public Billing billing;

    public AdHostActivity adConfig;

    public AppSettings settings;

    public boolean adInitialized=false;
    public AdManager adManager;
    
    public void onCreate() 
    {
        super.onCreate();
        
        adConfig=new AdHostActivity();
        
        tideCache=new TideCache();
      
		// The engine must exist before initDefaultSettings, which reads regions and countries from
		// it.
		tideEngine=new Day2tide(getApplicationContext(),"","");
		
        billing=new Billing(this);
        
        tideLoader=new TideFetcher(tideEngine);
        Object appSettings=null; 
        
        // The file name is the package name plus "_v50"; saveSettings writes to the same file.
        SharedPreferences settingSharedP= getSharedPreferences(getPackageName()+"_v50", Context.MODE_PRIVATE);       
        
        String status = settingSharedP.getString("status",null);
        if(status!=null)
        {
            // Reverses saveSettings: Base64 text becomes bytes, which hold one serialized object.
            byte[] itemBytes=Base64.decode(status.getBytes(),Base64.DEFAULT);

            ByteArrayInputStream bin = new ByteArrayInputStream(itemBytes);
            ObjectInputStream oin=null;

            try
            {
                oin = new ObjectInputStream(bin);
                Object readObject = oin.readObject();
                oin.close();
                appSettings= readObject;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Any exception while reading leaves appSettings null, so damaged data resets the
            // settings to defaults.
            if ( appSettings != null )
            {
                settings=(AppSettings)appSettings;
            }
            else    
            {
                initDefaultSettings();
            }
        }               
        else
        {
            initDefaultSettings();
           
        }   
        
        // Without saved consent no ads start here; SplashActivity calls initAds after the privacy
        // screen.
        if(settings.privacyAgreed)
        {
            initAds();
        }
    }
    
    public void initAds()
    {
        // Guarded by adInitialized, so the repeated calls from SplashActivity start the SDKs and
        // the ad configuration request only once per process.
        if(!adInitialized)
        {
            // adConfig.context is set first because both SDK initialisations take it as their
            // context.
            adConfig.context=getApplicationContext();
            TTAdSdk.init(adConfig.context, new TTAdConfig.Builder().appId("YOUR_CSJ_APP_ID").useTextureView(true).appName("Tides").allowShowNotify(true).debug(false).directDownloadNetworkType(4).supportMultiProcess(false).needClearTaskReset().build(),new AdSdkInitCallback(adConfig));  
            GDTAdSdk.init(adConfig.context, adConfig.context.getString(R.string.gdtAppID));  

            adConfig.app=(CoreApplication)adConfig.context.getApplicationContext();

            adManager=new AdManager(false);
            adManager.request.start(this,"Tides","2.6.0c",50,adListener);
            adInitialized=true;
        }
    }
    
    public void initDefaultSettings()
    {
        // Defaults are saved only when the engine has at least one region and that region has at
        // least one country. Otherwise nothing is stored and the next launch builds defaults
        // again.
        settings=new AppSettings();

        settings.showDisclaimer=false;
        settings.privacyAgreed=false;
        settings.region="";
        settings.country="";
        settings.regionIndex=0;
        settings.countryIndex=0;      

        String[] regions=tideEngine.getRegions();
        if(regions.length>=1)
        {
            String[] countries=tideEngine.getCountries(regions[0]);
            if(countries.length>=1)
            {
                settings.country=countries[0];

                // The first country of the first region is chosen, while region is stored as
                // "all".
                settings.region="all";
                saveSettings();
            }
        }       
    }
    
   
    public void saveSettings()
    {
        SharedPreferences settingSharedP= getSharedPreferences(getPackageName()+"_v50", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingSharedP.edit();
        {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            String statusValue=null;
            try
            {
                ObjectOutputStream oout = new ObjectOutputStream(bout);
                oout.writeObject(settings);

                // Base64 of the serialized bytes, the form onCreate decodes.
                statusValue= new String(Base64.encode(bout.toByteArray(),Base64.DEFAULT));     

                oout.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                statusValue=null;
            }

            if(statusValue!=null)
            {
                editor.putString("status", statusValue);
                // commit() writes synchronously; an IOException above leaves the stored value
                // unchanged.
                editor.commit();
            }    
        }
    }
    
    /**
     * Both the update and the load result copy the region and country indexes into settings and
     * save them. SplashActivity later reads countryIndex to choose its splash ad. A failure keeps
     * the previous values.
     */
    public final AdConfigRequest.Listener adListener=new AdConfigRequest.Listener(){

        @Override
        public void onUpdated(AdConfigRequest.Result adData)
        {
            settings.regionIndex = adData.regionIndex;
            settings.countryIndex = adData.countryIndex;

            saveSettings();
        }

        @Override
        public void onFailed()
        {

        }

        @Override
        public void onLoaded(AdConfigRequest.Result adData)
        {
            settings.regionIndex = adData.regionIndex;
            settings.countryIndex = adData.countryIndex;

            saveSettings();

        }

    };

}
