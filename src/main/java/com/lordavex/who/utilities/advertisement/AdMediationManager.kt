package com.lordavex.who.utilities.advertisement

import android.app.Activity
import android.view.View
import com.lordavex.who.api.APIAdFormat
import java.util.Hashtable

interface AdMediationManager {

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
         * Receives the ready View for the campaign passed to loadGenericAd.
         */
        fun onAdLoaded(adView: View)
    }

    val adUnitData: AdUnitData

    fun getPreferredAdFormat(): APIAdFormat

    var adInfo: AdInfo

    /**
     * Called before any load or show method.
     */
    fun initialize2()

    fun preloadAd(adCampaignType: AdCampaignType)

    fun loadInterstitialAd(activity: Activity)

    fun loadGenericAd(
        adCampaignType: AdCampaignType,
        listener: GenericAdListener
    )

    fun showInterstitialAd(
        activity: Activity,
        listener: InterstitialAdListener
    )

    /**
     * Same as the two-argument form, plus extra key-value data whose values may be null.
     */
    fun showInterstitialAd(
        activity: Activity,
        listener: InterstitialAdListener,
        extras: Hashtable<*, *>?
    )

    fun release()

    fun onPause(activity: Activity)

    fun destroy()

    fun getAdFormat(): APIAdFormat
}
