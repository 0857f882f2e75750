/*
 * Records analytics events as plain strings. Every logging method ends in logEvent, which appends
 * the string to the shared events list and writes the same string to Logcat under TAG. The no-fill
 * helpers build the event name from a fixed prefix and the placement.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's analytics events: each is logged and kept in events, in order.
 */
public class AdAnalytics {
    public static final String TAG = "AdAnalytics";
    /**
     * A CopyOnWriteArrayList, so readers iterate over a snapshot while other threads add to it.
     * Tests clear it between runs.
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    public static Context context;

    public static void initAnalytics(Context context) {
        AdAnalytics.context = context;
    }

    public static void logEvent(String name) {
        events.add(name);
        Log.i(TAG, name);
    }

    public static void logEventWithBundle(String name, Bundle bundle) {
        // A null bundle logs the bare name. Otherwise the Bundle's toString is appended after one
        // space.
        logEvent(bundle == null ? name : name + " " + bundle);
    }

    public static void logInterstitialNoFill(String placement, String source) {
        // The name is the prefix plus the placement, so placement "home" gives "int_nofill_home".
        logEvent("int_nofill_" + placement);
    }

    public static void logNativeNoFill(String placement, String source) {
        logEvent("nat_nofill_" + placement);
    }
}
