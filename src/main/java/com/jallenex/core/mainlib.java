/*
 * Static entry point to the ad layer, wrapping the AdManager singleton. Callers set unit IDs with
 * setAdId, start ads with init, then show interstitial or native ads by placement. Show calls run
 * on the main thread: directly when already on it, otherwise posted through a main-looper Handler.
 * Readiness is checked only at the moment of showing. Static fields share the context, the enabled
 * flag and the init guard, and analytics calls record no-fill cases and custom events.
 */
package com.jallenex.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.etlib.ad.lib.R;
import com.google.android.ads.nativetemplates.TemplateView;

import app.ads.AdAnalytics;
import app.ads.AdManager;
import app.ads.AdPrefs;
import app.ads.MainThreads;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Locale;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public class mainlib {


    /**
     * Starts true and is replaced by the stored AdPrefs value during the first init; it stays true
     * if initAds throws first.
     */
    public static boolean enabled = true;
    public static boolean isEnabled(){return enabled;}

    public static Context appContext;
    public static boolean debugLogging = false;



    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the default locale's country code, or the text default if reading it throws.
     */
    public static String getCountry2(){
        String country = "default";
        try {
            country =   Locale.getDefault().getCountry();
        } catch (Throwable ignored) {}
        return country;
    }

    /**
     * Reads the language from appContext's configuration; before init sets appContext the call
     * throws and is caught, so the result is default.
     */
    public static String getLanguage() {
        String deviceLanguage = "default";
        try {
            deviceLanguage = appContext.getResources().getConfiguration().locale.getLanguage();

        } catch (Throwable ignored) {}

        return deviceLanguage;
    }

    public static boolean initialized = false;

    public static boolean ready = false;
    public static boolean isReady(){ return ready;}


    /**
     * Replaces appContext on every call, but starts the ad manager only on the first call. Because
     * initialized is set before initAds, a first attempt that throws is never retried, and every
     * error is swallowed.
     */
    public static void init(Context context) {

        appContext = context;
        try {
            if (!initialized) {
                initialized = true;

                AdManager.getInstance().initAds();
                enabled = AdPrefs.isAdEnabled(appContext);

            }
        } catch (Throwable ignored) {
        }



    }



    public static boolean isInterstitialReady()
    {
        return AdManager.getInstance().isInterstitialReady();
    }

    public static boolean isNativeReady()
    {
        return AdManager.getInstance().isNativeReady();
    }


    public enum AdIdType {
        Banner,
        Nattive,
        InterstitialAd,
        RewardedAd
    }



    /**
     * Writes the value into the matching AdManager field; a null type matches no branch and
     * changes nothing.
     */
    public static void setAdId(AdIdType type,String value)
    {
        if (type == AdIdType.Banner)
        {
            AdManager.getInstance().bannerId = value;
        } else if (type == AdIdType.Nattive)
        {
            AdManager.getInstance().nativeId = value;
        }
        else if (type == AdIdType.InterstitialAd)
        {
            AdManager.getInstance().interstitialId = value;
        }
        else if (type == AdIdType.RewardedAd)
        {
            AdManager.getInstance().rewardedId = value;
        }

    }



    public static void showInterstitial(String placement)
    {

        // The placement is stored before any thread hop, so it is already set when the ad is
        // shown, even on the posted path.
        AdManager.getInstance().interstitialPlacement = placement;
        if (MainThreads.isMainThread()) {
            if (isInterstitialReady())
            {
                AdManager.getInstance().showInterstitial();
            }
            else {logDebug("showint null");
                // With no interstitial ready, the placement is logged as a no-fill and passed as
                // both arguments.
                AdAnalytics.logInterstitialNoFill(placement,placement);}
        } else {
            // Off the main thread, the same check and show are posted to the main looper, so the
            // call returns before anything is shown.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isInterstitialReady())
                    {
                        AdManager.getInstance().showInterstitial();
                    }
                    else {
                        logDebug("showint null");
                        AdAnalytics.logInterstitialNoFill(placement, placement);
                    }
                }
            });
        }

    }

    public static void logEvent(String tag, Bundle bundle)
    {
        AdAnalytics.logEventWithBundle(tag,bundle);
    }

    /**
     * Writes at error level under the tag CoreMain, and only when debugLogging is true.
     */
    public static void logDebug(String message)
    {
        if (debugLogging) Log.e("CoreMain",message);
    }

    public enum AdSizeType {
        Size_50,Size_90,Size_250
    }


    /**
     * Follows the same main-thread pattern as showInterstitial. A ready native ad is bound to a
     * template inflated without a parent, and the container is made visible and holds only that
     * template.
     */
    public static void showNativeAd(String placement, final Activity activity, final FrameLayout container, final AdSizeType size)
    {
        AdManager.getInstance().nativePlacement = placement;
        if (MainThreads.isMainThread()) {
            if (isNativeReady())
            {
                NativeAd nativeAd = AdManager.getInstance().showNative();

                // If the ad is reported ready but showNative returns null, the container is left
                // untouched and nothing is logged.
                if (nativeAd != null)
                {
                    TemplateView template;
                    // Size_90 picks adm_ad_m, Size_250 picks adm_ad_l, and Size_50 or a null size
                    // falls through to adm_ad_s.
                    if (size == AdSizeType.Size_90) template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.adm_ad_m, null);
                    else if (size == AdSizeType.Size_250) template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.adm_ad_l, null);
                    else template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.adm_ad_s, null);
                    template.setStyles(new NativeTemplateStyle.Builder().build());
                    template.setNativeAd(nativeAd);

                    container.setVisibility(View.VISIBLE);
                    // Clearing the container first stops earlier ads from stacking, so repeated
                    // calls leave one template.
                    container.removeAllViews();
                    container.addView(template);
                }
            }
            else {AdAnalytics.logNativeNoFill(placement, placement);}
        } else {
            // The posted task captures the final activity and container and repeats the readiness
            // check when it runs on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isNativeReady())
                    {
                        NativeAd nativeAd =     AdManager.getInstance().showNative();

                        if (nativeAd != null)
                        {
                            TemplateView template;
                            if (size == AdSizeType.Size_90) template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.adm_ad_m, null);
                            else if (size == AdSizeType.Size_250) template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.adm_ad_l, null);
                            else template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.adm_ad_s, null);

                            template.setStyles(new NativeTemplateStyle.Builder().build());
                            template.setNativeAd(nativeAd);

                            container.setVisibility(View.VISIBLE);
                            container.removeAllViews();
                            container.addView(template);
                        }
                    }
                    else {AdAnalytics.logNativeNoFill(placement, placement);}
                }
            });
        }

    }


}
