// Stand-in for AppLovin MAX's MaxAdView (com.applovin.mediation.ads): a banner or MREC slot; loads at once with no creative, so it stays empty.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills once, at once, with an empty ad and fires loaded then displayed, unlike real MAX,
     * which fetches from its server and refreshes banners.
     */
    public void loadAd() {
        MaxAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            MaxAd ad = MaxAds.ad(adUnitId, adFormat);
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
