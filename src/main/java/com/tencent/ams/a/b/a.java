/*
 * Writes errors to Logcat under a TENCENT_AMS_-prefixed tag; the one-argument overload discards
 * its message.
 */
package com.tencent.ams.a.b;

import android.util.Log;

public class a {
    public static void a(String msg) {
        // Does nothing.
    }

    public static void a(String tag, String msg, Throwable e) {
        Log.e("TENCENT_AMS_" + tag, msg, e);
    }
}
