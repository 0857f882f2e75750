/*
 * Keeps one lazily created manager that loads one interstitial and one native ad from the
 * configured unit ids, and hands out each loaded ad once. Load callbacks store the ad or clear the
 * slot on failure, and the ready checks only test whether a slot is filled. Showing takes the
 * stored ad, empties the slot, logs a show event with the placement and starts the next load at
 * once. The ids, and the placements used in event names, must be set before initAds or a show for
 * anything to load or be named.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.jallenex.core.mainlib;

import java.util.List;

import app.activity.ActivityTracker;

/**
 * Holds the ad unit ids and one loaded ad of each kind; showing an ad requests the next one.
 */
public class AdManager {
    /**
     * Public and non-final, so tests can set it to null and force a fresh manager on the next
     * getInstance.
     */
    public static AdManager instance;

    /**
     * An empty id, which is the default, makes loadInterstitial and loadNative return without
     * sending a request.
     */
    public String bannerId = "";
    public String nativeId = "";
    public String interstitialId = "";
    public String rewardedId = "";
    /**
     * Appended to the show event names by string concatenation, so an unset placement produces
     * "int_show_null".
     */
    public String interstitialPlacement;
    public String nativePlacement;

    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    /**
     * Created on the first call. The method is synchronized so that concurrent first calls share
     * one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /** Requests the ads whose unit ids are set. */
    public void initAds() {
        loadInterstitial();
        loadNative();
    }

    private Context context() {
        return mainlib.getAppContext();
    }

    private void loadInterstitial() {
        if (TextUtils.isEmpty(interstitialId)) return;
        // The callback replaces the slot. A failed load leaves it null until initAds or a later
        // show starts another load.
        InterstitialAd.load(context(), interstitialId, new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                interstitialAd = null;
            }
        });
    }

    private void loadNative() {
        if (TextUtils.isEmpty(nativeId)) return;
        NativeAd.load(context(), nativeId, new NativeAd.LoadCallback() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                nativeAd = ad;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                nativeAd = null;
            }
        });
    }

    public boolean isInterstitialReady() {
        return interstitialAd != null;
    }

    public boolean isNativeReady() {
        return nativeAd != null;
    }

    /** Shows the ready interstitial over the current activity, then requests a new one. */
    public void showInterstitial() {
        List<Activity> activities = ActivityTracker.activities;
        // An ad is shown only when one is ready and an activity is tracked. The last tracked
        // activity hosts it.
        if (interstitialAd == null || activities.isEmpty()) return;
        InterstitialAd ad = interstitialAd;
        // The slot is cleared before showing, so isInterstitialReady turns false at once and a
        // second call cannot show the same ad again.
        interstitialAd = null;
        ad.show(activities.get(activities.size() - 1));
        AdAnalytics.logEvent("int_show_" + interstitialPlacement);
        loadInterstitial();
    }

    /** Hands out the ready native ad and requests a new one. */
    public NativeAd showNative() {
        // Gives null when no ad is ready, but still starts a load. Repeated calls therefore keep
        // retrying the load.
        NativeAd ad = nativeAd;
        nativeAd = null;
        if (ad != null) AdAnalytics.logEvent("nat_show_" + nativePlacement);
        loadNative();
        return ad;
    }
}
