/*
 * Robolectric tests for the security tab of the Wi-Fi page, the recheck screen it opens, and the
 * speed test that follows. connectTo saves and connects "Home" with the given capability string
 * and switches to the security tab. The tests then read the score, the images, the check items and
 * the measured speed. The speed test serves its download from a local HTTP server, whose address
 * is stored in the "speedTestUrl" preference.
 */
package com.branovan.wifivpn.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.branovan.wifivpn.R;
import com.branovan.wifivpn.TestDevice;
import com.branovan.wifivpn.ui.activity.MainActivity;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import app.util.PrefsHelper;

import static com.branovan.wifivpn.TestDevice.scanResult;
import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.iconOf;
import static com.branovan.wifivpn.ui.fragment.WifiListFragmentTest.saveNetwork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecurityCheckTest {
    private MainActivity activity;
    private WifiFragment wifi;

    @Before
    public void setUp() {
        TestDevice.reset();
        PrefsHelper.putBoolean("isAgree", true);
        activity = TestDevice.startApp();
        // The Wi-Fi page is reached as the parent of the network list fragment; its tab 1 is the
        // security page.
        wifi = (WifiFragment) TestDevice.wifiList(activity).getParentFragment();
    }

    private SecurityFragment connectTo(String capabilities) {
        // The network is saved as secured only when the capability string contains "WPA", so
        // "[ESS]" gives an open network.
        saveNetwork("Home", capabilities.contains("WPA"));
        TestDevice.scanResults(scanResult("Home", capabilities, -40));
        TestDevice.connected("Home");
        wifi.mTabSegment.selectTab(1);
        // Advances 5,000 ms so the security page finishes its check before its views are read.
        TestDevice.idle(5000);
        return (SecurityFragment) wifi.mViewPager.getAdapter().instantiateItem(wifi.mViewPager, 1);
    }

    private static int image(ImageView view) {
        // Returns the resource id the view's drawable was created from, so images can be compared
        // with R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSecureNetworkWithInternetScores90() {
        SecurityFragment security = connectTo("[WPA2-PSK-CCMP][ESS]");

        assertEquals(View.VISIBLE, security.mSecurityCheckLayout.getVisibility());
        assertEquals("Home", security.mWifiName.getText().toString());
        assertEquals(R.drawable.wifi_jcwc1, image(security.mWifiState));
        assertEquals(R.drawable.wifi_anjianbz, image(security.mSecurityImage));
        // A WPA2 network shows the passed state icon (wifi_jcwc1), the wifi_anjianbz security
        // image, and a score of exactly "90".
        assertEquals("90", security.mWifiScore.getText().toString());
    }

    @Test
    public void anOpenNetworkScoresLowWithTheFailedIcons() {
        SecurityFragment security = connectTo("[ESS]");

        // An open network shows wifi_jcwc2 and wifi_anjianbz222 in their place.
        assertEquals(R.drawable.wifi_jcwc2, image(security.mWifiState));
        assertEquals(R.drawable.wifi_anjianbz222, image(security.mSecurityImage));
        int score = Integer.parseInt(security.mWifiScore.getText().toString());
        // Only a range of 30 to 60 inclusive is asserted for the open network's score, not one
        // value.
        assertTrue(score >= 30 && score <= 60);
    }

    @Test
    public void theCheckOfAnOpenNetworkFailsTheEncryptionItem() {
        SecurityFragment security = connectTo("[ESS]");
        // Recheck adds the check screen; idle(0) runs the transaction so it can be found by its
        // tag.
        security.mRecheckButton.performClick();
        TestDevice.idle(0);
        CheckFragment check = (CheckFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckFragment");

        // After 3,000 ms the first three items are done: items 0 and 1 pass with
        // wifi_anjian_duihaowc, and item 2 fails with wifi_jcwc2.
        TestDevice.idle(3000);
        assertEquals(R.drawable.wifi_anjian_duihaowc, iconOf(check.listItems.get(0)));
        assertEquals(R.drawable.wifi_anjian_duihaowc, iconOf(check.listItems.get(1)));
        assertEquals(R.drawable.wifi_jcwc2, iconOf(check.listItems.get(2)));
        TestDevice.idle(100);
        // The further 100 ms lets the check screen's security image switch to the open-network
        // image.
        assertEquals(R.drawable.wifi_anjianbz222, image(check.mSecurityImage));
        QMUICommonListItemView first = check.listItems.get(0);
        assertEquals(activity.getString(R.string.security_wifi_calibration), first.getText().toString());
    }

    @Test
    public void theSpeedTestDownloadsFromALocalServerAndShowsTheRate() throws Exception {
        // Port 0 lets the system pick a free loopback port. The handler sends 80 chunks of 64 KiB,
        // 5,242,880 bytes in all, with that length declared in the response headers.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/5M.iso", exchange -> {
            byte[] chunk = new byte[64 * 1024];
            exchange.sendResponseHeaders(200, 80L * chunk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                for (int i = 0; i < 80; i++) body.write(chunk);
            }
        });
        server.start();
        try {
            // The stored URL is built from the port the server actually received, so the check
            // downloads from this server.
            PrefsHelper.putString("speedTestUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/5M.iso");
            connectTo("[WPA2-PSK-CCMP][ESS]").mRecheckButton.performClick();
            // Advances 8,300 ms on the looper so the check reaches its speed step.
            TestDevice.idle(8300);
            CheckFragment check = (CheckFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckFragment");
            // Waits in real time, up to 100 × 50 ms = 5 s, for speedRate to turn positive. The
            // loop ends early once it does and falls through without failing if it never does.
            for (int i = 0; i < 100 && check.speedRate <= 0; i++) Thread.sleep(50);

            TestDevice.idle(5000);
            SpeedTestFragment result = (SpeedTestFragment) activity.getSupportFragmentManager().findFragmentByTag("SpeedTestFragment");
            assertEquals("Home", result.mWifiName.getText().toString());
            String average = result.mAverage.getText().toString();
            String label = activity.getString(R.string.security_wifi_speed_average) + " ";
            // The average reads as the label, one space, a number, then "Kb/s". For example "label
            // 12.5Kb/s" passes both checks.
            assertTrue(average, average.startsWith(label) && average.endsWith("Kb/s"));
            // Cuts off the label and the four characters of "Kb/s", then requires the remaining
            // number to be above zero.
            assertTrue(average, Float.parseFloat(average.substring(label.length(), average.length() - 4)) > 0);
        } finally {
            // The server is stopped with no delay even when an assertion above fails.
            server.stop(0);
        }
    }
}
