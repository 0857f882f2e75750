/*
 * Robolectric tests for the Wi-Fi controller. Each test drives the device's broadcasts and scan
 * results through TestDevice and checks the saved Wi-Fi configuration, the stored password map and
 * the list the listener receives.
 */
package app.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.branovan.wifivpn.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PrefsHelper;

import static com.branovan.wifivpn.TestDevice.scanResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiControllerTest {
    private final List<WifiNetworkInfo> heard = new ArrayList<>();

    /**
     * Clears the controller singleton and other leftovers, so getInstance builds a fresh
     * controller bound to this test's application.
     */
    @Before
    public void setUp() {
        TestDevice.reset();
    }

    @Test
    public void connectingWithAPasswordAddsEnablesAndKeepsIt() {
        WifiController controller = WifiControllerImpl.getInstance(TestDevice.app());
        TestDevice.scanResults(scanResult("Home", "[WPA2-PSK-CCMP][ESS]", -40));
        // The scan broadcast has already rebuilt the list, so the single scanned network is at
        // index 0.
        WifiNetworkInfo home = controller.getNetworks().get(0);

        assertTrue(controller.connectWithPassword(home, "secret123"));

        WifiManager wifiManager = TestDevice.wifiManager();
        WifiConfiguration saved = wifiManager.getConfiguredNetworks().get(0);
        assertEquals("\"Home\"", saved.SSID);
        // The key is stored quoted, as WifiConfiguration expects, while the password map keeps it
        // plain under the raw SSID.
        assertEquals("\"secret123\"", saved.preSharedKey);
        assertTrue(shadowOf(wifiManager).isNetworkEnabled(saved.networkId));
        assertEquals("secret123", PrefsHelper.getMap("MyPassword", "").get("Home"));
    }

    @Test
    public void aWepPasswordGoesIntoTheWepKey() {
        WifiController controller = WifiControllerImpl.getInstance(TestDevice.app());
        TestDevice.scanResults(scanResult("Old", "[WEP][ESS]", -40));

        controller.connectWithPassword(controller.getNetworks().get(0), "secret123");

        WifiConfiguration saved = TestDevice.wifiManager().getConfiguredNetworks().get(0);
        // A WEP network's password goes into key slot 0, and the pre-shared key stays null.
        assertEquals("\"secret123\"", saved.wepKeys[0]);
        assertNull(saved.preSharedKey);
    }

    @Test
    public void scanResultsReachTheListenerSortedAndFiltered() {
        // Stored before any scan, so the first rebuild already leaves Blocked out.
        PrefsHelper.putList("blacklist", Arrays.asList("Blocked"));
        WifiController controller = WifiControllerImpl.getInstance(TestDevice.app());
        controller.addNetworkListListener(new NetworkListListener() {
            @Override
            public void onNetworksChanged(List<WifiNetworkInfo> networks) {
                // Each rebuild replaces what was heard, so the asserts see only the list from the
                // last broadcast.
                heard.clear();
                heard.addAll(networks);
            }
        });

        // Of the five results, Blocked is dropped by the blacklist, and the two Strong entries
        // (-30 and -60) become one that keeps -30, leaving three.
        TestDevice.scanResults(scanResult("Weak", "[ESS]", -85), scanResult("Strong", "[WPA2-PSK-CCMP][ESS]", -30),
                scanResult("Cafe", "[ESS]", -70), scanResult("Blocked", "[ESS]", -20), scanResult("Strong", "[WPA2-PSK-CCMP][ESS]", -60));
        // The connected broadcast rebuilds the list with the connection info, so Cafe is flagged
        // and listed first despite its weak -70. Strong at -30 and Weak at -85 follow in order of
        // level.
        TestDevice.connected("Cafe");

        assertEquals(3, heard.size());
        assertEquals("Cafe", heard.get(0).name());
        assertTrue(heard.get(0).isConnected());
        assertEquals("Strong", heard.get(1).name());
        assertEquals(-30, heard.get(1).getLevel());
        assertEquals("Weak", heard.get(2).name());
    }
}
