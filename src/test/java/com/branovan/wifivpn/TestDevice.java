/*
 * Stands in for the device in Robolectric tests. It resets the app's singletons, advances the main
 * looper in frame-sized steps and finds pages inside the running MainActivity. It also feeds Wi-Fi
 * scan results and state broadcasts into the application. Each broadcast helper idles the looper
 * afterwards, so registered receivers have run before it returns.
 */
package com.branovan.wifivpn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.branovan.wifivpn.ui.activity.MainActivity;
import com.branovan.wifivpn.ui.fragment.HomeFragment;
import com.branovan.wifivpn.ui.fragment.VpnFragment;
import com.branovan.wifivpn.ui.fragment.WifiFragment;
import com.branovan.wifivpn.ui.fragment.WifiListFragment;
import com.jallenex.core.mainlib;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.activity.ActivityTracker;
import app.ads.AdAnalytics;
import app.ads.AdManager;
import app.wifi.WifiControllerImpl;
import de.blinkt.openvpn.VpnProfile;
import vpn.engine.core.internal.VpnProfileManager;

import static org.robolectric.Shadows.shadowOf;

/** The device's part in the tests: Wi-Fi broadcasts, scan results and the app's start. */
public class TestDevice {

    /**
     * Drops the singletons an earlier test's application left, and lets frames wait for the
     * clock, so that the app's endless animations run only while a test idles.
     */
    public static void reset() {
        // With the Choreographer paused, frames are produced only while the looper is idled, one
        // every 16 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        WifiControllerImpl.instance = null;
        AdManager.instance = null;
        mainlib.initialized = false;
        AdAnalytics.events.clear();
        ActivityTracker.activities.clear();
        VpnProfileManager profiles = VpnProfileManager.getInstance(app());
        // Looks up the profile again after each removal, so every profile named after Build.MODEL
        // is removed, duplicates included.
        for (VpnProfile profile; (profile = profiles.getProfileByName(Build.MODEL)) != null; ) {
            profiles.removeProfile(app(), profile);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Runs the main looper for this long, in steps as the clock would go, and for one frame at
     * least (a frame lifts a layout's barrier).
     */
    public static void idle(long millis) {
        // Steps of 20 ms. idle(0) runs one step, idle(30) runs two and idle(200) runs ten.
        for (long done = 0; done < Math.max(millis, 20); done += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(200);
        return activity;
    }

    public static HomeFragment home(MainActivity activity) {
        // Finds the page by the tag MainActivity gave it.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    public static WifiListFragment wifiList(MainActivity activity) {
        HomeFragment home = home(activity);
        // Asks the home pager's adapter for page 0, the Wi-Fi page, then asks that page's own
        // pager for its page 0.
        WifiFragment wifi = (WifiFragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 0);
        return (WifiListFragment) wifi.mViewPager.getAdapter().instantiateItem(wifi.mViewPager, 0);
    }

    /** The Vpn tab's page, after selecting the tab. */
    public static VpnFragment vpn(MainActivity activity) {
        HomeFragment home = home(activity);
        // Selects the second tab, then idles a full second so the switch finishes before the page
        // is fetched.
        home.mTabSegment.selectTab(1);
        idle(1000);
        return (VpnFragment) home.mViewPager.getAdapter().instantiateItem(home.mViewPager, 1);
    }

    public static ScanResult scanResult(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        // ssid.hashCode() % 256 may be negative, so abs keeps it within 0 to 255. It is printed as
        // two hex digits, so a value of 10 gives "0a", and the same SSID always gets the same
        // BSSID.
        result.BSSID = "02:00:00:00:00:" + String.format("%02x", Math.abs(ssid.hashCode() % 256));
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    public static void scanResults(ScanResult... results) {
        shadowOf(wifiManager()).setScanResults(Arrays.asList(results));
        // The broadcast is delivered on the main looper, so idle(0) lets the receiver rebuild the
        // list before this returns.
        app().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(0);
    }

    public static void wifiState(int state) {
        app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        idle(0);
    }

    /** The device joins the network with this SSID and reports it. */
    public static void connected(String ssid) {
        // The connection info is set before the broadcast, so the rebuild that CONNECTED triggers
        // already sees this SSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifiManager()).setConnectionInfo(info);
        networkState(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
    }

    public static void networkState(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        // Network type 1 is ConnectivityManager.TYPE_WIFI, with subtype 0 and marked available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(detailed, 1, 0, true, state);
        app().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle(0);
    }
}
