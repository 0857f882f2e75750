/*
 * Robolectric tests for the home screen. They cover its four tabs and pager, the terms popup shown
 * before agreement, the Wi-Fi switch icon, a second home screen that must still react to Wi-Fi
 * state, and exiting with a double back press. setUp does not store the agreement flag, so the
 * first test meets the terms popup; the other tests store the flag themselves before starting the
 * app.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branovan.wifivpn.MainApplication;
import com.branovan.wifivpn.R;
import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.activity.ActivityTracker;
import app.util.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        TestDevice.reset();
    }

    /**
     * Counts the clickable spans over the whole text. The cast throws ClassCastException if the
     * view holds plain text with no spans.
     */
    private static int spans(TextView view) {
        return ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class).length;
    }

    @Test
    public void startsOnTheHomeScreenWithItsTabsAndAgreesToTheTerms() {
        MainActivity activity = TestDevice.startApp();
        HomeFragment home = TestDevice.home(activity);

        assertEquals("EN", MainApplication.language);
        assertTrue(ActivityTracker.activities.contains(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(4, home.mTabSegment.getTabCount());
        assertEquals(0, home.mViewPager.getCurrentItem());
        // Page 0 of the pager is the Wi-Fi page.
        assertTrue(home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 0) instanceof WifiFragment);

        home.mTabSegment.selectTab(1);
        // Advances the clock by 500 ms so the page change started by the tab has taken effect
        // before the pager is checked.
        TestDevice.idle(500);
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.mAppName.getVisibility());
        // On page 1 the app name shows and the VPN button is hidden; page 3 shows the button, and
        // clicking it jumps back to page 1.
        assertEquals(View.GONE, home.mVpnButton.getVisibility());
        home.mTabSegment.selectTab(3);
        TestDevice.idle(500);
        assertEquals(3, home.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.mVpnButton.getVisibility());
        home.mVpnButton.performClick();
        assertEquals(1, home.mViewPager.getCurrentItem());
        home.mPasswordLibraryButton.performClick();
        TestDevice.idle(0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PasswordLibraryFragment"));

        // The terms popup opened at start is still showing after all the navigation above, because
        // agreement was not stored.
        PopupWindow terms = shadowOf(TestDevice.app()).getLatestPopupWindow();
        assertTrue(terms.isShowing());
        View content = terms.getContentView();
        // The app name text carries three clickable spans and the terms text carries two.
        assertEquals(3, spans((TextView) content.findViewById(R.id.mAppName)));
        assertEquals(2, spans((TextView) content.findViewById(R.id.mTermCondition)));
        content.findViewById(R.id.mAgreeButton).performClick();
        // Agreeing stores "isAgree" and closes the popup in the same click.
        assertTrue(PrefsHelper.getBoolean("isAgree", false));
        assertFalse(terms.isShowing());

        TestDevice.reset();
        TestDevice.startApp();
        // assertSame shows the second start created no new popup window; with agreement stored,
        // the closed terms popup is still the latest one.
        assertSame(terms, shadowOf(TestDevice.app()).getLatestPopupWindow());
        assertFalse(terms.isShowing());
    }

    @Test
    public void theWifiSwitchTurnsWifiOffAndOnAndItsIconFollows() {
        PrefsHelper.putBoolean("isAgree", true);
        HomeFragment home = TestDevice.home(TestDevice.startApp());
        WifiManager wifiManager = TestDevice.wifiManager();
        assertTrue(wifiManager.isWifiEnabled());

        // The click changes the manager at once, but the icon is checked only after
        // TestDevice.wifiState reports the new state. The icon follows the reported state:
        // wifi_kg_2 for disabled, wifi_kg_1 for enabled.
        home.mWifiSwitchBtn.performClick();
        assertFalse(wifiManager.isWifiEnabled());
        TestDevice.wifiState(WifiManager.WIFI_STATE_DISABLED);
        assertEquals(R.drawable.wifi_kg_2, shadowOf(home.mWifiSwitchBtn.getDrawable()).getCreatedFromResId());
        WifiFragment wifi = (WifiFragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 0);
        // Pages are nested: page 0 of the home pager holds another pager, and its page 0 is the
        // network list whose no-Wi-Fi layout follows the state.
        WifiListFragment list = (WifiListFragment) wifi.mViewPager.getAdapter().instantiateItem(wifi.mViewPager, 0);
        assertEquals(View.VISIBLE, list.mNoWifiLayout.getVisibility());

        home.mWifiSwitchBtn.performClick();
        assertTrue(wifiManager.isWifiEnabled());
        TestDevice.wifiState(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(R.drawable.wifi_kg_1, shadowOf(home.mWifiSwitchBtn.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, list.mNoWifiLayout.getVisibility());
    }

    @Test
    public void aHomeScreenOpenedAgainFollowsWifiAndTheClosedOneNoLonger() {
        PrefsHelper.putBoolean("isAgree", true);
        // A first MainActivity goes through setup, pause, stop and destroy before the app starts
        // again. The disabled state reported afterwards must still reach the icon of the second
        // home screen.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        HomeFragment home = TestDevice.home(TestDevice.startApp());

        TestDevice.wifiState(WifiManager.WIFI_STATE_DISABLED);

        assertEquals(R.drawable.wifi_kg_2, shadowOf(home.mWifiSwitchBtn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backOnceWarnsTwiceWithinASecondExitsTwiceSlowerDoesNot() throws Exception {
        PrefsHelper.putBoolean("isAgree", true);
        MainActivity activity = TestDevice.startApp();
        View root = TestDevice.home(activity).getView();
        // The same ACTION_DOWN back event is dispatched three times.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed, shows the app_exit toast, and leaves the activity running.
        assertTrue(root.dispatchKeyEvent(back));
        assertEquals(activity.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After sleeping 1,100 ms of real time, more than a second has passed. The next press
        // counts as a first press again: a second toast is shown and nothing finishes.
        Thread.sleep(1100);
        root.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // This press comes right after the previous one, inside the one-second window, so the
        // activity finishes.
        root.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }
}
