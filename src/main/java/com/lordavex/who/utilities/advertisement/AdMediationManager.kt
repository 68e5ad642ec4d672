/*
 * Defines the contract for an ad provider. It loads, shows and destroys interstitial, rewarded and
 * campaign-keyed generic ads, and reports results through listener callbacks. It also exposes the
 * provider's current AdInfo and its ad unit configuration.
 */
package com.lordavex.who.utilities.advertisement

import android.app.Activity
import android.view.View
import com.lordavex.who.api.APIAdFormat
import java.util.Hashtable

interface AdMediationManager {

    /**
     * Also serves as the listener for rewarded loads, so its callbacks cover both ad kinds.
     */
    interface InterstitialAdListener {

        fun onAdFailedToLoad(errorMessage: String)

        fun onAdLoaded()

        fun onAdClicked()

        fun onAdDismissed()

        fun onAdShown()

        fun onAdImpressed()

        fun onAdFailedToShow(errorMessage: String)
    }

    interface GenericAdListener {

        fun onAdFailedToLoad(errorMessage: String)

        /**
         * The loaded view is handed to the caller directly.
         */
        fun onAdLoaded(adView: View)
    }

    val adUnitData: AdUnitData

    fun getPreferredAdFormat(): APIAdFormat

    var adInfo: AdInfo

    fun destroyRewardedAd()

    /**
     * Takes the same campaign type used in loadGenericAd to pick which native ad to release.
     */
    fun destroyNativeAd(adCampaignType: AdCampaignType)

    fun showRewardedAd(activity: Activity)

    fun loadGenericAd(
        adCampaignType: AdCampaignType,
        listener: GenericAdListener
    )

    fun loadInterstitialAd(
        activity: Activity,
        listener: InterstitialAdListener
    )

    /**
     * As loadInterstitialAd, for a rewarded ad, plus extra key-value data whose values may be null.
     */
    fun loadRewardedAd(
        activity: Activity,
        listener: InterstitialAdListener,
        extras: Hashtable<*, *>?
    )

    fun initialize()

    fun showInterstitialAd(activity: Activity)

    fun destroyInterstitialAd()

    fun getAdFormat(): APIAdFormat
}
