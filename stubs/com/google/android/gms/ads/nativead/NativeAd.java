// Stand-in for the ad SDK (an ad service is not rebuilt): a native ad. A request is filled when
// its unit id is set, and fails when it is empty; no network is contacted.
package com.google.android.gms.ads.nativead;

import android.content.Context;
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

    public static void load(Context context, String unitId, LoadCallback callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onAdFailedToLoad("no unit id");
        } else {
            callback.onAdLoaded(new NativeAd(unitId));
        }
    }

    public String getHeadline() {
        return "Ad · " + unitId;
    }
}
