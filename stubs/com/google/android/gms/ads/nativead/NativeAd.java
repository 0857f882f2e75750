// Stand-in for the ad SDK (an ad service is not rebuilt): a native ad. A request is filled when
// its unit id is set, and fails when it is empty; no network is contacted.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class NativeAd {
    public interface LoadCallback {
        void onAdLoaded(NativeAd ad);

        void onAdFailedToLoad(String error);
    }

    private final String unitId;

    private NativeAd(String unitId) {
        this.unitId = unitId;
    }

    /** Answers on the main thread, after the call returns, as a network request would. */
    public static void load(Context context, final String unitId, final LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    callback.onAdFailedToLoad("no unit id");
                } else {
                    callback.onAdLoaded(new NativeAd(unitId));
                }
            }
        });
    }

    /**
     * Built from the unit id; the SDK returns the served ad's headline.
     */
    public String getHeadline() {
        return "Ad · " + unitId;
    }
}
