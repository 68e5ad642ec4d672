// Stand-in for AppLovin MAX's MaxAdViewAdListener (com.applovin.mediation): banner and MREC events.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
