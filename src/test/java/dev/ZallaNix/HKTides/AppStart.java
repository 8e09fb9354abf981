/*
 * Walks the app from the consent page to the map dialog inside Robolectric, against a local
 * WebService. At each stage it idles the main looper, prints the visible texts and saves a PNG.
 * Each activity is started from the Intent the previous one launched, so the steps must run in
 * this order.
 */
package dev.ZallaNix.HKTides;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import webservice.WebService;

/**
 * The app's start, with Robolectric as its host (README): launches the launcher activity, does
 * the user's part up to the main screen's pages and map, prints each screen's visible texts and
 * saves a PNG of each under target/start/. Run on its own: mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        WebService service = WebService.start();
        // The permission is granted up front, so MainActivity requests location updates at once
        // instead of asking for permission.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrivacyActivity privacy = Host.start(PrivacyActivity.class, new Intent());
        show("1-consent", privacy);
        System.out.println("   (web page " + shadowOf(privacy.policyWebView).getLastLoadedUrl() + ")");
        // Agreeing launches the splash. Its Intent is collected through getNextStartedActivity
        // below.
        privacy.findViewById(R.id.buttonAgree).performClick();

        SplashActivity splash = Host.start(SplashActivity.class, shadowOf(privacy).getNextStartedActivity());
        show("2-splash", splash);
        // Five seconds of looper time covers DefaultSplashAd's 2-second delay, after which the
        // splash starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        MainActivity main = Host.start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        Host.fix(22.2819, 114.1582);
        show("3-stations", main);

        main.stationSelector.nearStationLayout.performClick();
        // Waits until the panel's weather has loaded. The near-station click is what leads to it.
        Host.until(() -> main.textTidePage.weatherLoaded);
        // The host draws no frames, so the pager's smooth scroll to the panel is completed here.
        main.viewPager.scrollTo(main.viewPager.getWidth(), 0);
        show("4-tide-panel", main);

        // Switches page without animation, so no frames are needed for the switch.
        main.viewPager.setCurrentItem(2, false);
        main.chartTide.todayButton.performClick();
        // Waits until the chart's tide text is enabled and a location address has been written.
        Host.until(() -> main.chartTide.tideText.isEnabled() && main.chartTide.locationText.length() > 0);
        main.chartTide.chart.fit();
        // Only an ACTION_DOWN is sent, at the given chart coordinates, so the chart shows its
        // touched state in the saved image.
        main.chartTide.chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, main.chartTide.chart.px(15f), 100, 0));
        show("5-day-chart", main);

        main.viewPager.setCurrentItem(0, false);
        main.findViewById(R.id.buttonLocate).performClick();
        Host.idle();
        // The dialog has its own window, so its decor view is captured instead of the activity's.
        show("6-map", main.stationSelector.stationDialog.getWindow().getDecorView());
        // Stops the local web server that the lookups were answered from.
        service.server.stop(0);
    }

    static void show(String name, Activity activity) throws IOException {
        show(name, activity.getWindow().getDecorView());
    }

    static void show(String name, View root) throws IOException {
        // Lets one second of posted work run, so the views are laid out and up to date before they
        // are printed and drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + name);
        print(root);
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        // The bitmap has the root's current laid-out size. The whole view tree is drawn into it in
        // software.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view) {
        // Views that are hidden or fully off-screen are skipped along with all of their children.
        // Only what the user could see is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        if (view instanceof TextView && ((TextView) view).length() > 0)
            System.out.println("   " + ((TextView) view).getText());
        // Depth-first, in child order, so texts print roughly in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
