package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT (Tencent) ad SDK's entry point, which is not served here: there is no ad
 * network to set up, so init only takes the call.
 */
public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
