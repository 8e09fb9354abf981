package dev.ZallaNix.HKTides;

import android.app.Activity;
import android.content.Context;

/**
 * What the ad code needs of its host: the application context, the app, and the activity that
 * shows the ads.
 */
public class AdHostActivity {

    /**
     * There is no constructor; all three stay null until a caller assigns them.
     */
    public Context context;
    public CoreApplication app;
    public Activity activity;
}
