/*
 * Robolectric tests for mainlib's static ad calls: unit ids are set per ad type, init loads ads,
 * and showNativeAd or showInterstitial place or show them, logging nat_nofill_ or int_nofill_ plus
 * the placement when none is ready. The ad classes here post their load answer to the main looper
 * and fail only for an empty unit id, so each test idles after init for loads to finish.
 */
package com.jallenex.core;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdAnalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainlibTest {
    private MainActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        TestDevice.reset();
        activity = TestDevice.startApp();
        container = new FrameLayout(activity);
    }

    private void initWithIds(String interstitialId, String nativeId) {
        mainlib.setAdId(mainlib.AdIdType.InterstitialAd, interstitialId);
        mainlib.setAdId(mainlib.AdIdType.Nattive, nativeId);
        mainlib.init(TestDevice.app());
        TestDevice.idle(0);
    }

    @Test
    public void aNativeAdIsPlacedOnceEvenWhenShownTwice() {
        initWithIds("", "native-unit");

        mainlib.showNativeAd("home", activity, container, mainlib.AdSizeType.Size_90);
        mainlib.showNativeAd("home", activity, container, mainlib.AdSizeType.Size_90);
        TestDevice.idle(0);
        // Two shows before idling and one after, with another size, must still leave a single
        // TemplateView; a nat_nofill_home event is also expected in the log.
        mainlib.showNativeAd("home", activity, container, mainlib.AdSizeType.Size_250);

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TemplateView);
        assertEquals(FrameLayout.VISIBLE, container.getVisibility());
        assertTrue(AdAnalytics.events.contains("nat_nofill_home"));
    }

    @Test
    public void withNoUnitIdNothingIsPlacedAndANoFillIsLogged() {
        initWithIds("", "");
        // Starting hidden checks that a failed native ad leaves the container hidden and empty.
        container.setVisibility(FrameLayout.GONE);

        mainlib.showNativeAd("vpnlist", activity, container, mainlib.AdSizeType.Size_50);
        mainlib.showInterstitial("vpnlistback");

        assertEquals(0, container.getChildCount());
        assertEquals(FrameLayout.GONE, container.getVisibility());
        assertTrue(AdAnalytics.events.contains("nat_nofill_vpnlist"));
        assertTrue(AdAnalytics.events.contains("int_nofill_vpnlistback"));
    }

    @Test
    public void anInterstitialIsShownThenTheNextShowHasNoneReady() {
        initWithIds("interstitial-unit", "");

        mainlib.showInterstitial("passwordback");
        Dialog shown = ShadowDialog.getLatestDialog();
        // The interstitial shows as a full-screen dialog, and its placement is recorded in
        // AdManager.
        assertTrue(shown.isShowing());
        assertEquals("passwordback", app.ads.AdManager.getInstance().interstitialPlacement);

        mainlib.showInterstitial("vpnconnectback");
        // Showing used up the loaded ad, so an immediate second show logs a no-fill; after idling
        // a new load has finished and an ad is ready again.
        assertTrue(AdAnalytics.events.contains("int_nofill_vpnconnectback"));
        TestDevice.idle(0);
        assertTrue(mainlib.isInterstitialReady());
    }

    @Test
    public void aCallFromAnotherThreadIsPostedToTheMainThread() throws Exception {
        initWithIds("", "native-unit");

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mainlib.showNativeAd("vpnconnect", activity, container, mainlib.AdSizeType.Size_250);
            }
        });
        thread.start();
        // join makes sure the call has returned; nothing is added yet because the work was posted
        // to the main looper, which runs only on idle.
        thread.join();
        assertEquals(0, container.getChildCount());

        TestDevice.idle(0);
        assertEquals(1, container.getChildCount());
    }
}
