/*
 * Robolectric tests that tap VpnFragment's controls and follow the connect path: a VPN profile
 * saved under the device model, LaunchVPN started with its UUID, OpenVPNService run, then the
 * state text, success page and stop. setUp makes binding to OpenVPNService return the binder of
 * one service the test created, so the fragment and the assertions share it. runTunnel must follow
 * a connect click, as it consumes the LaunchVPN activity that click started.
 */
package com.branovan.wifivpn.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdAnalytics;
import app.ads.AdManager;
import app.util.PrefsHelper;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;
import vpn.engine.core.internal.VpnProfileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VpnFragmentTest {
    private MainActivity activity;
    private VpnFragment vpn;
    private OpenVPNService service;

    @Before
    public void setUp() {
        TestDevice.reset();
        // Stored before startApp, so it is already in preferences when MainActivity is created.
        PrefsHelper.putBoolean("isAgree", true);
        service = Robolectric.buildService(OpenVPNService.class).create().get();
        // Any bindService for OpenVPNService now gets this instance's binder, which is why
        // isStoppedBySelf can later be checked on service.
        shadowOf(TestDevice.app()).setComponentNameAndServiceForBindService(
                new ComponentName(TestDevice.app(), OpenVPNService.class),
                service.onBind(new Intent(OpenVPNService.START_SERVICE)));
        activity = TestDevice.startApp();
        vpn = TestDevice.vpn(activity);
    }

    private VpnProfile savedProfile() {
        // Null when no profile is saved under Build.MODEL, as checked after a stop.
        return VpnProfileManager.getInstance(TestDevice.app()).getProfileByName(Build.MODEL);
    }

    /** The device's part after the app starts LaunchVPN: the launcher starts the service. */
    private void runTunnel() {
        Intent launch = shadowOf(TestDevice.app()).getNextStartedActivity();
        Robolectric.buildActivity(LaunchVPN.class, launch).create();
        Intent start = shadowOf(TestDevice.app()).getNextStartedService();
        // Started services are only recorded, so the loop skips intents with an action and keeps
        // the first without one, the kind LaunchVPN sends.
        while (start.getAction() != null) {
            start = shadowOf(TestDevice.app()).getNextStartedService();
        }
        // Delivered by hand, with flags 0 and start id 1.
        service.onStartCommand(start, 0, 1);
        TestDevice.idle(100);
    }

    @Test
    public void connectSavesTheProfileAndLaunchesIt() {
        vpn.mConnectButton.performClick();

        assertEquals("Connecting", vpn.mConnectState.getText().toString());
        assertEquals(View.VISIBLE, vpn.mAnimationView.getVisibility());
        VpnProfile profile = savedProfile();
        assertEquals(vpn.serverIp, profile.mServerName);
        assertEquals(vpn.serverPort, profile.mServerPort);
        Intent launch = shadowOf(TestDevice.app()).peekNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
        // Same key as LaunchVPN.EXTRA_KEY, so the launcher gets this exact profile.
        assertEquals(profile.getUUID().toString(), launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));

        // The peek above left the first launch queued; taking it and then finding null shows that
        // a click while connecting launches nothing more.
        vpn.mConnectButton.performClick();
        shadowOf(TestDevice.app()).getNextStartedActivity();
        assertNull(shadowOf(TestDevice.app()).getNextStartedActivity());
    }

    @Test
    public void connectionsThatEndedWithoutStopDoNotRedirectTheNext() {
        for (int server = 1; server <= 6; server++) {
            vpn.setVpnInfo("{\"country\": \"USA\", \"ip\": \"127.0.0." + server + "\", \"port\": \"1194\"}");
            vpn.mConnectButton.performClick();
            Intent launch = shadowOf(TestDevice.app()).getNextStartedActivity();
            String uuid = launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID");
            assertEquals("127.0.0." + server, VpnProfileManager.get(TestDevice.app(), uuid).mServerName);
            // Ends the tunnel with no stop call before the next pass connects.
            VpnStatus.updateStateString("NOTCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        }
    }

    @Test
    public void theTunnelsConnectedStateOpensTheSuccessPage() {
        vpn.mConnectButton.performClick();
        runTunnel();

        assertEquals("Connected", vpn.mConnectState.getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VpnConnectSuccessFragment"));
    }

    @Test
    public void tappingTheAnimationStopsTheVpn() {
        vpn.mConnectButton.performClick();
        runTunnel();

        vpn.mAnimationView.performClick();
        TestDevice.idle(0);

        assertEquals("Not Connect", vpn.mConnectState.getText().toString());
        assertNull(savedProfile());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(AdAnalytics.events.contains("errvp"));
    }

    @Test
    public void theSuccessPageShowsTheSpeedsAndGoesBack() {
        vpn.mConnectButton.performClick();
        runTunnel();
        VpnConnectSuccessFragment success = (VpnConnectSuccessFragment)
                activity.getSupportFragmentManager().findFragmentByTag("VpnConnectSuccessFragment");

        // The expected text is the change per update: after the (0, 0) baseline this call adds 999
        // in and 1,000,000 out, shown as 999 Bit/s and 1000 KB/s.
        VpnStatus.updateByteCount(0, 0);
        VpnStatus.updateByteCount(999, 1000000);
        assertEquals("999 Bit/s", success.mDownload.getText().toString());
        assertEquals("1000 KB/s", success.mUpload.getText().toString());
        // Changes of 2,500,000 in and 1000 out, shown as 2 MB/s with the half dropped and 1 KB/s;
        // totals would have given 1001 KB/s.
        VpnStatus.updateByteCount(999 + 2500000, 1000000 + 1000);
        assertEquals("2 MB/s", success.mDownload.getText().toString());
        assertEquals("1 KB/s", success.mUpload.getText().toString());

        success.mBackButton.performClick();
        TestDevice.idle(0);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VpnConnectSuccessFragment"));
        assertEquals("vpnconnectback", AdManager.getInstance().interstitialPlacement);
    }
}
