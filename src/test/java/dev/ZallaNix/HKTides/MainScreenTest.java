/*
 * Checks the main activity's three-page pager and the ad containers on its text and chart pages.
 * Ads are attached for unpaid users and hidden once premium status is reported. They are removed
 * when the activity pauses and put back when it resumes. Two other activity variants must inflate
 * their layouts.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theAdsShowForUnpaidUsersAndFollowTheScreensLifecycle() {
        MainActivity main = Host.startMain();
        Host.idle();
        assertEquals(3, main.viewPager.getAdapter().getCount());
        // Page 1 of the pager is the text tide panel. Each ad holder starts with exactly one child
        // view.
        assertSame(main.textTidePage.panelView, main.viewPager.getChildAt(1));
        assertEquals(1, main.textTidePage.adLayout.getChildCount());
        assertEquals(1, main.chartTide.adContainer.getChildCount());
        assertEquals(View.VISIBLE, main.textTidePage.adLayout.getVisibility());
        assertEquals(View.VISIBLE, main.chartTide.adContainer.getVisibility());

        // Each page has its own billing listener and is told separately. Each listener hides only
        // its own page's ad container.
        main.textTidePage.billingListener.onPremiumChanged(true);
        main.chartTide.purchaseListener.onSkuStatus(true);
        assertEquals(View.INVISIBLE, main.textTidePage.adLayout.getVisibility());
        assertEquals(View.INVISIBLE, main.chartTide.adContainer.getVisibility());
    }

    @Test
    public void pausingDetachesTheAdsAndResumingBringsThemBack() {
        // startMain first goes through consent and the splash screen. A second MainActivity is
        // then built with a controller, so its pause and resume can be stepped by hand.
        Host.startMain();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        controller.pause();
        assertEquals(0, main.textTidePage.adLayout.getChildCount());
        assertEquals(0, main.chartTide.adContainer.getChildCount());
        controller.resume();
        assertEquals(1, main.textTidePage.adLayout.getChildCount());
        assertEquals(1, main.chartTide.adContainer.getChildCount());
    }

    @Test
    public void theScreensOfOtherVersionsOpenWithTheirLayouts() {
        ViewGroup map = Host.start(MainActivityMapTides.class, new Intent()).findViewById(android.R.id.content);
        ViewGroup single = Host.start(MainActivitySingle.class, new Intent()).findViewById(android.R.id.content);
        // Each variant's content root holds exactly one child, its inflated layout.
        assertEquals(1, map.getChildCount());
        assertEquals(1, single.getChildCount());
    }
}
