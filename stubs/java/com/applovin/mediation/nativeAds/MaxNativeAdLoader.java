// Stand-in for AppLovin MAX's MaxNativeAdLoader (com.applovin.mediation.nativeAds): loads at once into the given view; the ad has no assets since nothing is fetched.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.ads.MaxAds;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        MaxAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (view == null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxAds.error("No view to render the native ad into."));
            } else {
                listener.onNativeAdLoaded(view, MaxAds.ad(adUnitId, null));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
