package com.qq.e.ads.splash;

/**
 * Stand-in for the GDT ad SDK's splash listener: the two ends of a splash ad.
 */
public interface SplashADListener {

    void onADDismissed();

    void onNoAD(String error);
}
