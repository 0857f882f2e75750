/*
 * Robolectric tests for three things: blacklisting a network from its row menu in the Wi-Fi list,
 * the password-length check in the share dialog, and the blacklist screen reached from the Me tab.
 * Before the app starts, setUp stores the terms agreement flag, the same flag HomeFragmentTest
 * sees the agree button write. The list and dialog helpers come from WifiListFragmentTest.
 * openMenu builds the connected "Home" network that the menu tests work on. The blacklist tests
 * seed the "blacklist" preference list first and then read it back.
 */
package com.branovan.wifivpn.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branovan.wifivpn.R;
import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util.PrefsHelper;

import static com.branovan.wifivpn.TestDevice.scanResult;
import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.editText;
import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.find;
import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.row;
import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.saveNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestDevice.reset();
        PrefsHelper.putBoolean("isAgree", true);
        activity = TestDevice.startApp();
    }

    /**
     * Looks up the most recent dialog on each call, so after a new dialog opens it returns that
     * dialog's views.
     */
    private View dialogWindow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view is the root of the whole dialog, so find and editText can reach its
        // buttons and input field as well as its body.
        return dialog.getWindow().getDecorView();
    }

    /** Opens the row menu of the connected network "Home". */
    private View openMenu(WifiListFragment list) {
        saveNetwork("Home", true);
        // Two WPA2 networks are scanned so the list holds a second row besides "Home" (-40 and -50
        // are their signal levels).
        TestDevice.scanResults(scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -40), scanResult("Other", "[WPA2-PSK-CCMP][ESS]", -50));
        TestDevice.connected("Home");
        row(list.mGroupListView, "Home").performClick();
        PopupWindow menu = shadowOf(TestDevice.app()).getLatestPopupWindow();
        // Checks that the latest popup is the menu for "Home" and not some other popup, before any
        // test clicks its buttons.
        assertEquals("Home", ((TextView) menu.getContentView().findViewById(R.id.mWifiName)).getText().toString());
        return menu.getContentView();
    }

    private BlacklistFragment openBlacklistScreen() {
        HomeFragment home = TestDevice.home(activity);
        // Page 3 of the home pager is the Me tab; idle(0) runs the pending main-looper work so
        // that page is in place before the adapter is asked for it.
        home.mViewPager.setCurrentItem(3);
        TestDevice.idle(0);
        MeFragment me = (MeFragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 3);
        row(me.mGroupListView, activity.getString(R.string.me_blacklist)).performClick();
        TestDevice.idle(0);
        // Returns null if the blacklist row click did not add a fragment under this tag.
        return (BlacklistFragment) activity.getSupportFragmentManager().findFragmentByTag("BlacklistFragment");
    }

    @Test
    public void blacklistingFromTheMenuStoresTheNameAndDropsItFromTheList() {
        WifiListFragment list = TestDevice.wifiList(activity);
        View menu = openMenu(list);
        // The network id is read before blacklisting so the later check can look up the same
        // network; get(0) relies on "Home" being the only network openMenu saved.
        int home = TestDevice.wifiManager().getConfiguredNetworks().get(0).networkId;

        menu.findViewById(R.id.mBlacklistButton).performClick();
        // The menu popup is closed by the button click, before the confirmation dialog is
        // answered.
        assertFalse(shadowOf(TestDevice.app()).getLatestPopupWindow().isShowing());
        find(dialogWindow(), activity.getString(R.string.blacklist_add_blacklist)).performClick();

        assertEquals(Arrays.asList("Home"), PrefsHelper.getList("blacklist", ""));
        // Blacklisting also disables the saved network in the Wi-Fi manager, not only the stored
        // name.
        assertFalse(shadowOf(TestDevice.wifiManager()).isNetworkEnabled(home));
        // Sending the same scan again makes the list rebuild; "Home" is still in the scan but now
        // has no row.
        TestDevice.scanResults(scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -40), scanResult("Other", "[WPA2-PSK-CCMP][ESS]", -50));
        assertNull(row(list.mGroupListView, "Home"));
    }

    @Test
    public void theShareDialogAnswersByPasswordLength() {
        View menu = openMenu(TestDevice.wifiList(activity));
        menu.findViewById(R.id.mShareButton).performClick();

        // "longenough" (10 characters) gets past the length check and reaches the share attempt,
        // which reports failure here; "short" (5 characters) is rejected earlier with the
        // enter-password toast.
        editText(dialogWindow()).setText("longenough");
        find(dialogWindow(), activity.getString(R.string.wifi_share_it)).performClick();
        assertEquals(activity.getString(R.string.wifi_share_fail), ShadowToast.getTextOfLatestToast());

        // Opens the share dialog again directly for "Home", without going back through the row
        // menu.
        WifiListFragment.launchShareDialog(TestDevice.wifiList(activity), "Home");
        editText(dialogWindow()).setText("short");
        find(dialogWindow(), activity.getString(R.string.wifi_share_it)).performClick();
        assertEquals(activity.getString(R.string.wifi_enter_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheSecondEntryKeepsTheFirst() {
        // The entries are stored before the screen opens so it builds its rows from them.
        PrefsHelper.putList("blacklist", Arrays.asList("Cafe", "Office"));
        BlacklistFragment blacklist = openBlacklistScreen();
        assertEquals(View.VISIBLE, blacklist.mBlacklistLayout.getVisibility());

        QMUICommonListItemView office = row(blacklist.mGroupListView, "Office");
        // The first child of the row's accessory area is its delete control; it asks for
        // confirmation in a dialog.
        office.getAccessoryContainerView().getChildAt(0).performClick();
        find(dialogWindow(), activity.getString(R.string.blacklist_delete)).performClick();

        // Only "Office" is removed, and "Cafe" keeps its place in the stored list.
        assertEquals(Arrays.asList("Cafe"), PrefsHelper.getList("blacklist", ""));
        assertNull(row(blacklist.mGroupListView, "Office"));
        assertNotNull(row(blacklist.mGroupListView, "Cafe"));
    }

    @Test
    public void anEmptyBlacklistShowsTheNoDataLayout() {
        // No blacklist is stored here, so the screen opens with an empty list.
        BlacklistFragment blacklist = openBlacklistScreen();

        assertEquals(View.VISIBLE, blacklist.mNoDataLayout.getVisibility());
        assertEquals(View.GONE, blacklist.mBlacklistLayout.getVisibility());
    }
}
