/*
 * Checks that the application's settings survive a restart, simulated by setting them to null and
 * calling onCreate again. It also checks that stored data which cannot be read gives the engine's
 * defaults.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsSavedByOneRunAreRestoredByTheNext() {
        CoreApplication app = Host.app();
        app.settings.countryIndex = 2;
        app.settings.state = "Islands";
        app.saveSettings();

        app.settings = null;
        app.onCreate();

        assertEquals(2, app.settings.countryIndex);
        assertEquals("Islands", app.settings.state);
        // The test never sets country, and it reads Hong Kong after the reload.
        assertEquals("Hong Kong", app.settings.country);
    }

    @Test
    public void unreadableSavedDataFallsBackToTheEnginesDefaults() {
        CoreApplication app = Host.app();
        // Settings are kept under the key status in preferences named after the package name plus
        // _v50. The value written there cannot be read as settings, so loading falls back to the
        // defaults asserted below: country Hong Kong, region all, no consent and index 0.
        app.getSharedPreferences(app.getPackageName() + "_v50", Context.MODE_PRIVATE).edit()
                .putString("status", "bm90IGEgc2VyaWFsaXNlZCBvYmplY3Q=").commit();

        app.settings = null;
        app.onCreate();

        assertEquals("Hong Kong", app.settings.country);
        assertEquals("all", app.settings.region);
        assertFalse(app.settings.privacyAgreed);
        assertEquals(0, app.settings.countryIndex);
    }
}
