// Stand-in for AppLovin MAX's MaxInterstitialAd (com.applovin.mediation.ads): loads at once with no creative; showing runs displayed then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullScreenAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, "interstitial");
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }
}
