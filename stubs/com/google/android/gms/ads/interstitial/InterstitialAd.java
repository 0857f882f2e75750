// Stand-in for the ad SDK (an ad service is not rebuilt): an interstitial ad. A request is filled
// when its unit id is set, and fails when it is empty; show() puts a plain full-screen dialog over
// the activity. No network is contacted.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad(String error);
    }

    private final String unitId;

    private InterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    /** Answers on the main thread, after the call returns, as a network request would. */
    public static void load(Context context, final String unitId, final LoadCallback callback) {
        // Fills any non-empty id without a request; the SDK asks the ad server.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    callback.onAdFailedToLoad("no unit id");
                } else {
                    callback.onAdLoaded(new InterstitialAd(unitId));
                }
            }
        });
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad · " + unitId);
        dialog.setContentView(text);
        dialog.show();
    }
}
