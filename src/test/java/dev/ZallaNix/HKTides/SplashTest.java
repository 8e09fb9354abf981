/*
 * Checks the splash screen. The stored country index chooses which splash ad is shown. A latch
 * opens the main screen once the ad time is over and the screen is resumed. Ad setup runs only
 * once and saves the country and region indexes it receives. Time moves on by idling the main
 * looper for a set span instead of sleeping.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import adconfig.AdManager;
import ads.NoSplashAd;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * True only when the next started activity is the main screen. Robolectric's
     * getNextStartedActivity removes the intent it returns, so each started activity can be seen
     * only once.
     */
    static boolean openedMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void theCountryIndexPicksTheSplashAndTheLatchOpensTheMainScreen() {
        // Index 1 gives a GdtSplashAd placed in the ad container. The main screen is not open
        // after 1 s but is open after 4 s.
        Host.app().settings.countryIndex = 1;
        SplashActivity gdt = Host.start(SplashActivity.class, new Intent());
        assertTrue(gdt.splashAd instanceof GdtSplashAd);
        assertEquals(1, gdt.adContainer.getChildCount());
        advance(1000);
        assertFalse(openedMain(gdt));
        advance(3000);
        assertTrue(openedMain(gdt));

        Host.app().settings.countryIndex = 0;
        SplashActivity plain = Host.start(SplashActivity.class, new Intent());
        // Index 0 gives the default ad, which also opens the main screen within 3 s. Index 2 and
        // an unknown index such as 7 both give NoSplashAd, and with no ad the main screen opens at
        // once.
        assertTrue(plain.splashAd instanceof DefaultSplashAd);
        advance(3000);
        assertTrue(openedMain(plain));

        Host.app().settings.countryIndex = 2;
        SplashActivity none = Host.start(SplashActivity.class, new Intent());
        assertTrue(none.splashAd instanceof NoSplashAd);
        assertTrue(openedMain(none));

        Host.app().settings.countryIndex = 7;
        assertTrue(Host.start(SplashActivity.class, new Intent()).splashAd instanceof NoSplashAd);
    }

    @Test
    public void leavingTheScreenResetsTheLatch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Time that passes while the screen is paused does not start the main screen. Resuming
        // does start it.
        controller.pause();
        advance(3000);
        assertFalse("the ad ended while paused", openedMain(controller.get()));

        controller.resume();
        assertTrue(openedMain(controller.get()));
    }

    @Test
    public void adsStartOnceAndTheAdConfigAnswerIsStored() {
        // System properties under the adconfig prefix supply the indexes that ad setup stores. The
        // finally block clears them so other tests keep the defaults.
        System.setProperty("adconfig.countryIndex", "2");
        System.setProperty("adconfig.regionIndex", "1");
        try {
            Host.start(SplashActivity.class, new Intent());
            AdManager first = Host.app().adManager;
            // A second call to initAds keeps the same AdManager instance.
            Host.app().initAds();
            assertSame(first, Host.app().adManager);

            // After the main looper is idled, the settings hold the country and region indexes 2
            // and 1. The country index survives a settings reload.
            Host.idle();
            assertEquals(2, Host.app().settings.countryIndex);
            assertEquals(1, Host.app().settings.regionIndex);
            Host.app().settings = null;
            Host.app().onCreate();
            assertEquals("saved", 2, Host.app().settings.countryIndex);
        } finally {
            System.clearProperty("adconfig.countryIndex");
            System.clearProperty("adconfig.regionIndex");
        }
    }
}
