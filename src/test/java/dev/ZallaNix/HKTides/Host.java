package dev.ZallaNix.HKTides;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Plays the host's part for the tests: starts the app's screens as Android would, and waits. */
final class Host {

    static CoreApplication app() {
        return (CoreApplication) RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work and the main thread run, 20 ms a step, until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // 500 steps of 20 ms give the 10 s the failure message names.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // The sleep lets background threads run, and idleFor advances the paused main looper
            // so work they post back is run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("waited 10 s", condition.getAsBoolean());
    }

    /** Starts the activity the intent names, created and resumed. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher: agree to the policy, let the splash finish, and open the main screen. */
    static MainActivity startMain() {
        // Granted before the main screen opens so it can receive location fixes.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent());
        privacy.findViewById(R.id.buttonAgree).performClick();
        // The splash is started with the intent the privacy screen sent.
        SplashActivity splash = start(SplashActivity.class, shadowOf(privacy).getNextStartedActivity());
        // Five seconds covers the splash's wait, which opens the main screen within four.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /** A GPS fix at the point, as the device's location service hands it on. */
    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Android treats a location without both a time and an elapsed-realtime stamp as
        // incomplete.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(LocationManager.class)).simulateLocation(location);
        // Runs the main looper so listeners receive the fix.
        idle();
    }
}
