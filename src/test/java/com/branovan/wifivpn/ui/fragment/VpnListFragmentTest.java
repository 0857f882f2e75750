package com.branovan.wifivpn.ui.fragment;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branovan.wifivpn.R;
import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.util.PrefsHelper;
import de.blinkt.openvpn.VpnProfile;
import vpn.engine.core.internal.VpnProfileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VpnListFragmentTest {
    private MainActivity activity;
    private VpnFragment vpn;

    @Before
    public void setUp() {
        TestDevice.reset();
        PrefsHelper.putBoolean("isAgree", true);
        activity = TestDevice.startApp();
        vpn = TestDevice.vpn(activity);
    }

    private VpnListFragment openList() {
        // Opened through the VPN page's button as a user would; null comes back if no fragment was
        // added under the tag.
        vpn.mVpnListButton.performClick();
        TestDevice.idle(100);
        return (VpnListFragment) activity.getSupportFragmentManager().findFragmentByTag("VpnListFragment");
    }

    private static List<String> countries(VpnListFragment list) {
        List<String> countries = new ArrayList<>();
        // Reads only rows currently attached to the RecyclerView, in child order, so positions
        // here are child indexes.
        for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
            countries.add(((TextView) list.mRecyclerView.getChildAt(i).findViewById(R.id.mCountryName)).getText().toString());
        }
        return countries;
    }

    private static View row(VpnListFragment list, String country) {
        // A country not shown gives index -1, and getChildAt then gives null.
        return list.mRecyclerView.getChildAt(countries(list).indexOf(country));
    }

    private static int selectIcon(View row) {
        // Robolectric's shadow records the resource a drawable was loaded from, so icons are
        // compared by drawable id.
        return shadowOf(((ImageView) row.findViewById(R.id.mSelect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theListHasOneRowPerCountryWithTheFirstMarked() {
        VpnListFragment list = openList();

        List<String> countries = countries(list);
        assertEquals(3, countries.size());
        assertTrue(countries.containsAll(java.util.Arrays.asList("USA", "Japan", "Germany")));
        assertEquals(R.drawable.clean_vpn_noad_selected, selectIcon(list.mRecyclerView.getChildAt(0)));
        assertEquals(R.drawable.clean_vpn_noad_notselected, selectIcon(list.mRecyclerView.getChildAt(1)));
        ImageView flag = list.mRecyclerView.getChildAt(0).findViewById(R.id.mCountryIcon);
        // The flag is looked up by the lowercased country name as a drawable name, so USA gives
        // usa.
        int expected = activity.getResources().getIdentifier(countries.get(0).toLowerCase(), "drawable", activity.getPackageName());
        assertEquals(expected, shadowOf(flag.getDrawable()).getCreatedFromResId());

        list.mBackButton.performClick();
        TestDevice.idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VpnListFragment"));
        // Leaving the list must record vpnlistback as the interstitial placement.
        assertEquals("vpnlistback", AdManager.getInstance().interstitialPlacement);
    }

    @Test
    public void choosingACountryUpdatesTheVpnPageAndTheNextConnect() {
        VpnListFragment list = openList();

        row(list, "Japan").findViewById(R.id.mButton).performClick();

        // Rows are looked up again after the click, so the icons are read as the rows are now
        // bound.
        assertEquals(R.drawable.clean_vpn_noad_selected, selectIcon(row(list, "Japan")));
        assertEquals(R.drawable.clean_vpn_noad_notselected, selectIcon(row(list, "USA")));
        assertEquals("Japan", vpn.mCountryName.getText().toString());
        assertEquals(R.drawable.japan, shadowOf(vpn.mCountryIcon.getDrawable()).getCreatedFromResId());
        vpn.mConnectButton.performClick();
        VpnProfile profile = VpnProfileManager.getInstance(TestDevice.app()).getProfileByName(Build.MODEL);
        // Japan's address and port, proving the click changed what the next connect saves.
        assertEquals("127.0.0.2", profile.mServerName);
        assertEquals("1195", profile.mServerPort);
    }

    @Test
    public void theChoiceSurvivesANewVpnPage() {
        VpnListFragment list = openList();
        row(list, "Germany").findViewById(R.id.mButton).performClick();

        // The choice must outlive TestDevice.reset() and a new MainActivity, so it cannot live
        // only in the old fragment.
        TestDevice.reset();
        activity = TestDevice.startApp();
        vpn = TestDevice.vpn(activity);

        assertEquals("Germany", vpn.mCountryName.getText().toString());
        assertEquals(R.drawable.germany, shadowOf(vpn.mCountryIcon.getDrawable()).getCreatedFromResId());
        vpn.mConnectButton.performClick();
        VpnProfile profile = VpnProfileManager.getInstance(TestDevice.app()).getProfileByName(Build.MODEL);
        assertEquals("127.0.0.3", profile.mServerName);
        assertEquals("1196", profile.mServerPort);
        // The reopened list must mark the remembered country rather than the first row.
        list = openList();
        assertEquals(R.drawable.clean_vpn_noad_selected, selectIcon(row(list, "Germany")));
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnChoice() {
        VpnListFragment list = openList();
        View selected = list.mRecyclerView.getChildAt(0);

        // Rebinds the marked first row's holder to position 1; it must switch to the not-selected
        // icon, so binding has to set the icon in both states.
        list.mRecyclerView.getAdapter().bindViewHolder(list.mRecyclerView.getChildViewHolder(selected), 1);

        assertEquals(R.drawable.clean_vpn_noad_notselected, selectIcon(selected));
    }
}
