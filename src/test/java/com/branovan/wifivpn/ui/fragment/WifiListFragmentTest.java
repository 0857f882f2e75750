/*
 * Robolectric tests for WifiListFragment, driven by scan results and saved configurations fed
 * through TestDevice. A secure network with a saved configuration is expected in the free list, a
 * saved open one in the public list, an unsaved secure one in the encrypted list, and an unsaved
 * open one gets no row. Clicking a saved network enables or adds a configuration; clicking an
 * encrypted one opens a password dialog whose password is stored under the SSID in the MyPassword
 * map, and an authentication error removes both it and the configuration.
 */
package com.branovan.wifivpn.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branovan.wifivpn.R;
import com.branovan.wifivpn.TestDevice;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsHelper;
import app.wifi.WifiNetworkInfo;

import static com.branovan.wifivpn.TestDevice.scanResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiListFragmentTest {
    private WifiListFragment list;

    @Before
    public void setUp() {
        TestDevice.reset();
        PrefsHelper.putBoolean("isAgree", true);
        list = TestDevice.wifiList(TestDevice.startApp());
    }

    static int saveNetwork(String ssid, boolean secure) {
        WifiConfiguration configuration = new WifiConfiguration();
        // WifiConfiguration expects a plain SSID wrapped in double quotes, and the key is quoted
        // the same way.
        configuration.SSID = "\"" + ssid + "\"";
        configuration.hiddenSSID = true;
        if (secure) configuration.preSharedKey = "\"password1\"";
        return TestDevice.wifiManager().addNetwork(configuration);
    }

    static List<String> names(List<WifiNetworkInfo> networks) {
        List<String> names = new ArrayList<>();
        // Keeps list order, so the toString comparisons check order as well as membership.
        for (WifiNetworkInfo network : networks) names.add(network.name());
        return names;
    }

    static QMUICommonListItemView row(ViewGroup group, String name) {
        // Only direct children are searched; the first QMUI item whose title matches wins, and
        // null means no row.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof QMUICommonListItemView && name.equals(((QMUICommonListItemView) child).getText().toString())) {
                return (QMUICommonListItemView) child;
            }
        }
        return null;
    }

    static int iconOf(QMUICommonListItemView row) {
        // The icon is read from QMUI's item image view and compared by the drawable resource it
        // came from.
        Drawable icon = ((ImageView) row.findViewById(R.id.group_list_item_imageView)).getDrawable();
        return shadowOf(icon).getCreatedFromResId();
    }

    /** Finds the view that shows this text in the dialog, clicking it where asked. */
    static View find(View view, String text) {
        // Depth-first in child order, testing the view itself first; the first TextView with
        // exactly this text is returned, otherwise null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void enterPassword(String row, String password) {
        row(list.mGroupListView, row).performClick();
        // The row click must have opened a dialog; the latest one ShadowDialog saw is taken as the
        // password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        editText(window).setText(password);
        // The connect button is found by its localized label rather than a view id.
        find(window, list.getString(R.string.wifi_connect)).performClick();
        TestDevice.idle(0);
    }

    @Test
    public void oneScanIsGroupedIntoFreePublicAndEncryptedRows() {
        saveNetwork("FreeA", true);
        saveNetwork("FreeB", true);
        saveNetwork("PubA", false);
        saveNetwork("PubB", false);
        // Signal levels are expected to pick the icons below: -40 gives wifi_xh1, -60 wifi_xh2,
        // -75 wifi_xh3 and -90 wifi_xh4. OpenX is open but unsaved, so it must not appear.
        TestDevice.scanResults(scanResult("FreeA", "[WPA2-PSK-CCMP][ESS]", -40), scanResult("FreeB", "[WPA2-PSK-CCMP][ESS]", -60),
                scanResult("PubA", "[ESS]", -75), scanResult("PubB", "[ESS]", -90),
                scanResult("EncA", "[WPA2-PSK-CCMP][ESS]", -45), scanResult("EncB", "[WEP][ESS]", -65),
                scanResult("OpenX", "[ESS]", -30));
        TestDevice.connected("FreeA");

        assertEquals("[FreeA, FreeB]", names(list.freeWifiList).toString());
        assertEquals("[PubA, PubB]", names(list.publicWifiList).toString());
        assertEquals("[EncA, EncB]", names(list.encryptedWifiList).toString());
        assertNull(row(list.mGroupListView, "OpenX"));
        assertEquals(R.drawable.wifi_xh1, iconOf(row(list.mGroupListView, "FreeA")));
        assertEquals(R.drawable.wifi_xh2, iconOf(row(list.mGroupListView, "FreeB")));
        assertEquals(R.drawable.wifi_xh3, iconOf(row(list.mGroupListView, "PubA")));
        assertEquals(R.drawable.wifi_xh4, iconOf(row(list.mGroupListView, "PubB")));

        QMUICommonListItemView connected = row(list.mGroupListView, "FreeA");
        // The connected row stays clickable and is kept as connectedItemView, but unlike FreeB it
        // shows no share label.
        assertTrue(connected.hasOnClickListeners());
        assertEquals(connected, list.connectedItemView);
        assertTrue(find(row(list.mGroupListView, "FreeB"), list.getString(R.string.wifi_share)) != null);
        assertNull(find(connected, list.getString(R.string.wifi_share)));

        row(list.mGroupListView, "FreeB").performClick();
        // Index 1 is FreeB because it was the second network saved; the click must enable that
        // existing configuration rather than add one.
        int freeB = TestDevice.wifiManager().getConfiguredNetworks().get(1).networkId;
        assertEquals(freeB, (int) shadowOf(TestDevice.wifiManager()).getLastEnabledNetwork().first);
        int before = TestDevice.wifiManager().getConfiguredNetworks().size();
        row(list.mGroupListView, "PubA").performClick();
        // A saved open network is expected to get one more configuration added on click, not its
        // saved one enabled.
        assertEquals(before + 1, TestDevice.wifiManager().getConfiguredNetworks().size());
    }

    @Test
    public void aPasswordConnectsAndTheRowReadsConnected() {
        TestDevice.scanResults(scanResult("EncA", "[WPA2-PSK-CCMP][ESS]", -45), scanResult("EncB", "[WPA2-PSK-CCMP][ESS]", -65));

        enterPassword("EncA", "secret123");

        assertEquals(list.getString(R.string.wifi_connecting), row(list.mGroupListView, "EncA").getDetailText().toString());
        // The password is stored under the bare SSID, while the configuration keeps the quoted
        // form.
        assertEquals("secret123", PrefsHelper.getMap("MyPassword", "").get("EncA"));
        WifiConfiguration added = TestDevice.wifiManager().getConfiguredNetworks().get(0);
        assertEquals("\"EncA\"", added.SSID);
        assertTrue(shadowOf(TestDevice.wifiManager()).isNetworkEnabled(added.networkId));

        TestDevice.connected("EncA");
        assertEquals(list.getString(R.string.wifi_connected), row(list.mGroupListView, "EncA").getDetailText().toString());
        // Index 1 in the parent's child fragments is taken to be the SecurityFragment, which must
        // show the connected SSID.
        SecurityFragment security = (SecurityFragment) list.getParentFragment().getChildFragmentManager().getFragments().get(1);
        assertEquals("EncA", security.mWifiName.getText().toString());
    }

    @Test
    public void aShortPasswordIsRefused() {
        TestDevice.scanResults(scanResult("EncA", "[WPA2-PSK-CCMP][ESS]", -45));

        // Five characters are refused, while the nine-character passwords in the other tests pass.
        enterPassword("EncA", "short");

        assertEquals(list.getString(R.string.wifi_password_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(TestDevice.wifiManager().getConfiguredNetworks().isEmpty());
        // Null means no MyPassword map was stored at all, not just an empty one.
        assertNull(PrefsHelper.getMap("MyPassword", ""));
    }

    @Test
    public void aWrongPasswordIsForgotten() {
        TestDevice.scanResults(scanResult("EncA", "[WPA2-PSK-CCMP][ESS]", -45));
        enterPassword("EncA", "wrongpass");
        assertFalse(TestDevice.wifiManager().getConfiguredNetworks().isEmpty());

        // A supplicant broadcast with an authentication error is how a wrong password reaches the
        // fragment.
        TestDevice.app().sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        TestDevice.idle(0);

        assertEquals(list.getString(R.string.wifi_password_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsHelper.getMap("MyPassword", "").containsKey("EncA"));
        assertTrue(TestDevice.wifiManager().getConfiguredNetworks().isEmpty());
        // Everything from the attempt is undone: saved password, configuration, the connectingWifi
        // field and the row's status text.
        assertNull(list.connectingWifi);
        assertEquals("", row(list.mGroupListView, "EncA").getDetailText().toString());
    }
}
