// Stand-in part of AppLovin MAX (com.applovin.mediation.ads): the load/show/destroy cycle interstitial and rewarded ads share.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class MaxFullScreenAd {
    private final String adUnitId;
    private final String formatLabel;
    private MaxAdListener listener;
    private MaxAd loadedAd;
    private boolean destroyed;

    MaxFullScreenAd(String adUnitId, String formatLabel) {
        this.adUnitId = adUnitId;
        this.formatLabel = formatLabel;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    MaxAdListener getAdListener() {
        return listener;
    }

    public boolean isReady() {
        return loadedAd != null && !destroyed;
    }

    public void loadAd() {
        MaxAds.post(() -> {
            if (destroyed) {
                return;
            }
            loadedAd = MaxAds.ad(adUnitId, null);
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    /** A ready ad is displayed, completed and hidden; it must be loaded again before the next show. */
    public void showAd(Activity activity) {
        MaxAds.post(() -> {
            MaxAd ad = loadedAd;
            if (listener == null) {
                loadedAd = null;
                return;
            }
            if (ad == null || destroyed) {
                listener.onAdDisplayFailed(MaxAds.ad(adUnitId, null),
                        MaxAds.error("The " + formatLabel + " ad is not ready."));
                return;
            }
            loadedAd = null;
            listener.onAdDisplayed(ad);
            onWatched(ad);
            listener.onAdHidden(ad);
        });
    }

    /** What happens between display and hide. */
    void onWatched(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loadedAd = null;
    }
}
