/*
 * Checks the privacy consent screen and how the user's choice is stored. Agreeing sets
 * privacyAgreed and starts the splash screen. Disagreeing stores the refusal and finishes without
 * starting anything. A link in the policy page opens a dialog whose buttons also record the
 * choice. An agreement already given sends the screen straight on without loading the page.
 * Settings are reloaded by setting them to null and calling the application's onCreate, so the
 * asserts show what was stored, not just what is in memory.
 */
package dev.ZallaNix.HKTides;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void agreeStoresConsentAndOpensTheSplash() {
        PrivacyActivity privacy = Host.start(PrivacyActivity.class, new Intent());
        // On creation the screen loads main.html from the app's assets into its web view.
        assertEquals("file:///android_asset/main.html", shadowOf(privacy.policyWebView).getLastLoadedUrl());

        privacy.findViewById(R.id.buttonAgree).performClick();

        assertTrue(Host.app().settings.privacyAgreed);
        assertEquals(SplashActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
        // Dropping the settings held in memory and running onCreate again reads them back from
        // storage.
        Host.app().settings = null;
        Host.app().onCreate();
        assertTrue("saved", Host.app().settings.privacyAgreed);
    }

    @Test
    public void disagreeStoresRefusalAndCloses() {
        PrivacyActivity privacy = Host.start(PrivacyActivity.class, new Intent());
        privacy.findViewById(R.id.buttonDisagree).performClick();

        assertFalse(Host.app().settings.privacyAgreed);
        assertNull(shadowOf(privacy).getNextStartedActivity());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void aLinkOpensThePolicyDialogWhoseButtonsRecordConsent() {
        PrivacyActivity privacy = Host.start(PrivacyActivity.class, new Intent());
        String link = "file:///android_asset/policy.html";
        // The WebViewClient returns true, which means it handles the link itself. Here it shows
        // the policy dialog with the link's URL loaded and the agree button gone.
        assertTrue(shadowOf(privacy.policyWebView).getWebViewClient().shouldOverrideUrlLoading(privacy.policyWebView, link));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(link, shadowOf((WebView) dialog.findViewById(R.id.webViewprivacyPolicy)).getLastLoadedUrl());
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonAgree).getVisibility());
        dialog.findViewById(R.id.imageViewClose).performClick();
        assertFalse(dialog.isShowing());

        // Called with true, the dialog's agree and disagree buttons each set privacyAgreed. The
        // disagree click also dismisses the dialog.
        PrivacyActivity.showPolicyDialog(privacy, true, link);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAgree).performClick();
        assertTrue(Host.app().settings.privacyAgreed);
        PrivacyActivity.showPolicyDialog(privacy, true, link);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonDisagree).performClick();
        assertFalse(Host.app().settings.privacyAgreed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withConsentGivenTheScreenGoesStraightOn() {
        Host.app().settings.privacyAgreed = true;
        PrivacyActivity privacy = Host.start(PrivacyActivity.class, new Intent());

        // With consent already stored, the splash screen starts at once and the policy page is
        // never loaded.
        assertEquals(SplashActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
        assertNull(shadowOf(privacy.policyWebView).getLastLoadedUrl());
    }
}
