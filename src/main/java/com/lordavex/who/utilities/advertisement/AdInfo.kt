/*
 * Holds the ad objects loaded through one of two SDKs, Google Mobile Ads or AppLovin MAX, as two
 * data-class variants. Each variant has an optional interstitial ad and an optional rewarded ad
 * and decides in its own way whether they are ready. A shared map keyed by campaign type holds the
 * other ads.
 */
package com.lordavex.who.utilities.advertisement

import android.view.View
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

sealed class AdInfo {

    /**
     * The map is declared in the class body, not in the constructor, so the generated equals,
     * hashCode and copy ignore it, and a copy starts with an empty map.
     */
    val adsByCampaign = HashMap<AdCampaignType, Pair<*, *>>()

    fun getAdView(adCampaignType: AdCampaignType): View? {
        // Throws ClassCastException if the second element is not null and not a View.
        return adsByCampaign[adCampaignType]?.second as View?
    }

    fun hasAd(adCampaignType: AdCampaignType): Boolean {
        // Checks only the first element, so a pair with a view but a null first element counts as
        // no ad.
        return adsByCampaign[adCampaignType]?.first != null
    }

    abstract fun isInterstitialReady(): Boolean

    abstract fun isRewardedReady(): Boolean

    data class AdMobAdInfo(
        var interstitialAd: InterstitialAd? = null,
        var rewardedAd: RewardedAd? = null,
    ) : AdInfo() {
        override fun isInterstitialReady(): Boolean = interstitialAd != null

        override fun isRewardedReady(): Boolean = rewardedAd != null
    }

    data class ApplovinAdInfo(
        var interstitialAd: MaxInterstitialAd? = null,
        var rewardedAd: MaxRewardedAd? = null,
    ) : AdInfo() {
        /**
         * AppLovin readiness comes from the ad's own isReady flag, whereas the AdMob variant
         * treats any non-null ad as ready.
         */
        override fun isInterstitialReady(): Boolean = interstitialAd?.isReady ?: false

        override fun isRewardedReady(): Boolean = rewardedAd?.isReady ?: false
    }
}
