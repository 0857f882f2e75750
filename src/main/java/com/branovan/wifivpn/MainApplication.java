/*
 * Sets up the VPN app process at startup. After the VPN base class runs, onCreate keeps the
 * application context in a static field, hands the launcher icon and MainActivity to that base
 * class, and starts bootstrap, app info, settings, activity tracking, logging and analytics. Ad
 * unit IDs are set before mainlib.init, and the two asset files are read last. Other classes read
 * the context, language and adConfig through public static fields.
 */
package com.branovan.wifivpn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.jallenex.core.mainlib;
import com.branovan.wifivpn.ui.activity.MainActivity;
import com.branovan.wifivpn.ui.fragment.VpnFragment;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import app.activity.ActivityTracker;
import app.ads.AdAnalytics;
import app.base.Logger;
import app.base.setup.Bootstrap;
import app.util.AppInfo;
import app.util.Settings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainApplication extends ICSOpenVPNApplication {

    /**
     * Holds the application context rather than an activity; it is null until onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static String language = "EN";



    /**
     * Holds the text of adconfig.json once loadAdConfig succeeds, and stays empty if the asset
     * cannot be read.
     */
    public static String adConfig ="";

    public final void loadTestConfig(){
        // Reads test.ovpn line by line, adding a newline after each line, then passes the text
        // through VpnFragment.base64Encode twice; any error, including a missing asset, is
        // swallowed.
        try (InputStream in = getAssets().open("test.ovpn")) {
            //Test config from ovpn file
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            String ovpnConfig = "";
            while ((line = bufferedReader.readLine()) != null) {
                ovpnConfig += line + '\n';
            }
            bufferedReader.readLine();

            // Encode file
            VpnFragment.base64Encode(VpnFragment.base64Encode(ovpnConfig));
        } catch (Throwable ignored) {}
    }

    /**
     * Reads the VPN server list (the adconfig.json asset) into adConfig.
     */
    public final void loadAdConfig() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("adconfig.json")))) {
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
            // Each line keeps its own newline, so a two-line file gives text ending in a newline.
            adConfig = text.toString();
        } catch (java.io.IOException e) {
            // On a read failure the error is logged and adConfig keeps its earlier value.
            Log.e("MainApplication", "adconfig.json", e);
        }
    }

    /* Call this function when our Application instance is starting up  */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // Assigns the launcher icon resource and the MainActivity class to static fields of the
        // VPN base class.
        ICSOpenVPNApplication.d = R.mipmap.ic_launcher;
        ICSOpenVPNApplication.e = MainActivity.class;

        Bootstrap.init(this);

        AppInfo.init(appContext, getString(R.string.app_name), 0);
        Settings.init(appContext);

        ActivityTracker.getInstance().register(this);

        // Only warnings and errors reach Logcat, with the message passed as it is and args not
        // applied; exception, info and debug calls are dropped.
        Logger.setDelegate(new Logger.Delegate() {
            @Override
            public void warn(String tag, String msg, Object... args) {
                Log.w(tag,msg);
            }

            @Override
            public void exception(String tag, Throwable throwable, String msg, Object... args) {

            }

            @Override
            public void info(String tag, String msg, Object... args) {

            }

            @Override
            public void error(String tag, String msg, Object... args) {
                Log.e(tag,msg);
            }

            @Override
            public void debug(String tag, String msg, Object... args) {

            }
        });



        AdAnalytics.initAnalytics(this);

        // If Play services are disabled, invalid, missing or out of date, a gpserr event is logged
        // and no ad IDs are set; any other status, such as success, sets the interstitial and
        // native IDs.
        int gmsStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // ad units are only set when Play services are usable
        if (gmsStatus == ConnectionResult.SERVICE_DISABLED
                || gmsStatus == ConnectionResult.SERVICE_INVALID
                || gmsStatus == ConnectionResult.SERVICE_MISSING
                || gmsStatus == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            AdAnalytics.logEvent("gpserr");
        }
        else {
            mainlib.setAdId(mainlib.AdIdType.InterstitialAd,"YOUR_INTERSTITIAL_AD_UNIT_ID");
            mainlib.setAdId(mainlib.AdIdType.Nattive,"YOUR_NATIVE_AD_UNIT_ID");
        }

        // Comes after setAdId, which writes the IDs into the same AdManager singleton that init
        // starts.
        mainlib.init(this);

        loadAdConfig();

        loadTestConfig();
    }
}
