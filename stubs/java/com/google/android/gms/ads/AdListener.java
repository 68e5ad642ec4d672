// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): events of a native ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
