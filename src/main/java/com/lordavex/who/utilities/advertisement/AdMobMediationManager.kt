/*
 * Wraps the Google Mobile Ads SDK to load and show interstitial, rewarded and native ads, and logs
 * each request, fill, click, impression, dismissal and failure to the analytics manager. Loaded
 * full-screen ads are kept on the AdMobAdInfo held in adInfo, so a load must succeed before the
 * matching show call has anything to display, and the destroy methods clear those slots.
 * Full-screen loads and show failures retry through the loadRetryCount counter before the caller's
 * listener hears of a failure. Native ads are loaded per AdCampaignType, bound into an inflated
 * layout, and cached with their view in adsByCampaign until destroyNativeAd releases them.
 */
package com.lordavex.who.utilities.advertisement

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.lordavex.who.BuildConfig
import com.lordavex.who.analytics.AdEventAction
import com.lordavex.who.analytics.AdEventFailure
import com.lordavex.who.analytics.AdEventType
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.APIAdFormat
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.CustomLayoutNativeAdBinding
import com.lordavex.who.databinding.ListitemInboxNativeAdBinding
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.advertisement.AdMediationManager.GenericAdListener
import com.lordavex.who.utilities.advertisement.AdMediationManager.InterstitialAdListener
import java.util.Hashtable
import timber.log.Timber

/**
 * Hilt supplies the application context, so every SDK load and layout inflation uses it. The
 * Activity passed to the load and show methods is used only for analytics names, for passing on to
 * retries and for the SDK show calls.
 */
class AdMobMediationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appSessionManager: AppSessionManager,
    private val analyticsEventManager: AnalyticsEventManager
) : BaseAdMediationManager(appSessionManager) {
    /**
     * Starts as an AdMobAdInfo. If another AdInfo subtype were assigned, the adMobAdInfo cast
     * below would yield null and every full-screen slot access through it would be skipped.
     */
    override var adInfo: AdInfo = AdInfo.AdMobAdInfo()
    /**
     * Read once at construction. The interstitial and rewarded entries go through getAdUnitId
     * before each load.
     */
    override val adUnitData: AdUnitData = BuildConfig.APP.adUnitInfo.adMobUnitData
    /**
     * Both this and getPreferredAdFormat report NATIVE, whichever full-screen format is being
     * loaded.
     */
    override fun getAdFormat(): APIAdFormat = APIAdFormat.NATIVE
    override fun getPreferredAdFormat(): APIAdFormat = getAdFormat()
    val adMobAdInfo: AdInfo.AdMobAdInfo? get() = adInfo as? AdInfo.AdMobAdInfo
    /**
     * Set only by loadRewardedAd and read by its callbacks and by the reward lambda in
     * showRewardedAd. The interstitial path uses the listener passed to each call instead. A later
     * loadRewardedAd call replaces it, so callbacks from an earlier rewarded ad then notify the
     * newer listener.
     */
    private var interstitialAdListener: InterstitialAdListener? = null

    init {
        Timber.i("AdMob class init method is called!")
    }

    // True as soon as at least one mediation adapter reports READY.
    fun isInitialized(): Boolean {
        // A null status, an empty adapter map and an IllegalStateException from the SDK all count
        // as not initialized.
        return try {
            val initializationStatus = MobileAds.getInitializationStatus()
            initializationStatus?.let {
                val statusMap = it.adapterStatusMap
                statusMap.isNotEmpty() && statusMap.any { (_, adapterStatus) ->
                    adapterStatus.initializationState == AdapterStatus.State.READY
                }
            } ?: false
        } catch (ex: IllegalStateException) {
            false
        }
    }

    /**
     * Only the stored reference is cleared, so showInterstitialAd does nothing until another load
     * succeeds.
     */
    override fun destroyInterstitialAd() {
        adMobAdInfo?.apply {
            this.interstitialAd = null
        }
    }

    /**
     * Requests an interstitial, stores it in adMobAdInfo.interstitialAd on success, and attaches a
     * FullScreenContentCallback that passes click, dismiss, show and show-failure events to
     * listener. Failures retry by calling this method again with the same activity and listener.
     */
    override fun loadInterstitialAd(
        activity: Activity,
        listener: InterstitialAdListener
    ) {
        Timber.i("loadInterstitialAd")
        analyticsEventManager.logAdEvent(
            activity.javaClass.name,
            AdEventType.INTERSTITIAL,
            AdEventAction.AD_REQUEST
        )
        // A new request with no extra parameters is built for every attempt, including each retry.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            getAdUnitId(adUnitData.interstitial),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.i(adError.toString())
                    analyticsEventManager.logAdFailure(
                        failureEvent = AdEventFailure.AD_LOAD_FAIL,
                        message = adError.message,
                        eventType = AdEventType.INTERSTITIAL,
                        eventAction = AdEventAction.AD_LOAD_FAIL
                    )
                    // Clears any earlier interstitial, so a later showInterstitialAd cannot show
                    // an old ad after a failed reload.
                    adMobAdInfo?.apply {
                        this.interstitialAd = null
                    }
                    // loadRetryCount is shared by interstitial and rewarded loads and is never reset on
                    // failure paths, so "loadRetryCount++ < 3" allows at most four attempts in total
                    // (values 0, 1, 2, 3) before the listener hears of the failure. A success
                    // resets it to 0, which gives each later load a fresh set of retries.
                    if (loadRetryCount++ < 3) {
                        // The retry starts straight from the SDK callback, with no delay between
                        // attempts.
                        loadInterstitialAd(activity, listener)
                    } else {
                        listener.onAdFailedToLoad(adError.message)
                    }
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.i("InterstitialAd was loaded.")
                    analyticsEventManager.logAdEvent(
                        activity.javaClass.name,
                        AdEventType.INTERSTITIAL,
                        AdEventAction.AD_FILL_RATE
                    )
                    loadRetryCount = 0
                    adMobAdInfo?.apply {
                        this.interstitialAd = ad
                    }
                    // The ad is read back through adMobAdInfo, so the callback is attached only
                    // when adInfo is an AdMobAdInfo. listener.onAdLoaded fires after this block in
                    // either case, so a show started from onAdLoaded already has the callback in
                    // place.
                    adMobAdInfo?.interstitialAd?.apply {
                        fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                Timber.i("onAdClicked")
                                super.onAdClicked()
                                analyticsEventManager.logAdEvent(
                                    activity.javaClass.name,
                                    AdEventType.INTERSTITIAL,
                                    AdEventAction.AD_CLICK
                                )
                                listener.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Timber.i("onAdDismissedFullScreenContent")
                                super.onAdDismissedFullScreenContent()
                                analyticsEventManager.logAdEvent(
                                    activity.javaClass.name,
                                    AdEventType.INTERSTITIAL,
                                    AdEventAction.AD_DISMISS
                                )
                                listener.onAdDismissed()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when ad fails to show.
                                Timber.i("onAdFailedToShowFullScreenContent")
                                super.onAdFailedToShowFullScreenContent(adError)
                                analyticsEventManager.logAdFailure(
                                    failureEvent = AdEventFailure.AD_SHOW_FAIL,
                                    message = adError.message,
                                    eventType = AdEventType.INTERSTITIAL,
                                    eventAction = AdEventAction.AD_SHOW_FAIL
                                )
                                // A show failure starts a new load rather than a second show
                                // attempt. The caller then hears onAdLoaded again, or
                                // onAdFailedToShow once the counter is used up. Example: with
                                // loadRetryCount at 3, the check compares 3 < 3, which fails,
                                // raises the counter to 4 and reports the failure.
                                if (loadRetryCount++ < 3) {
                                    loadInterstitialAd(activity, listener)
                                } else {
                                    listener.onAdFailedToShow(adError.message)
                                }
                            }

                            override fun onAdShowedFullScreenContent() {
                                Timber.i("onAdShowedFullScreenContent")
                                super.onAdShowedFullScreenContent()
                                analyticsEventManager.logAdEvent(
                                    activity.javaClass.name,
                                    AdEventType.INTERSTITIAL,
                                    AdEventAction.AD_IMPRESSION
                                )
                                listener.onAdShown()
                            }
                        }
                    }
                    listener.onAdLoaded()
                }
            }
        )
    }

    /**
     * AD_SHOW is logged even when no ad is stored. In that case the show step is skipped and no
     * listener callback follows.
     */
    override fun showInterstitialAd(activity: Activity) {
        Timber.i("showInterstitialAd")
        analyticsEventManager.logAdEvent(
            activity.javaClass.name,
            AdEventType.INTERSTITIAL,
            AdEventAction.AD_SHOW
        )
        adMobAdInfo?.interstitialAd?.apply {
            show(activity)
        }
    }

    /**
     * Follows the same load, store and retry pattern as loadInterstitialAd. Events go to the
     * interstitialAdListener field set below rather than straight to the listener parameter, and
     * verification options are added when rewardedAdCustomData is non-null.
     */
    override fun loadRewardedAd(
        activity: Activity,
        listener: InterstitialAdListener,
        rewardedAdCustomData: Hashtable<*, *>?
    ) {
        analyticsEventManager.logAdEvent(
            activity.javaClass.name,
            AdEventType.REWARDED,
            AdEventAction.AD_REQUEST
        )
        // Stored before the load starts, so the load, show and reward callbacks can all reach it,
        // including the one registered later in showRewardedAd.
        this.interstitialAdListener = listener
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            getAdUnitId(adUnitData.rewarded),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.i(adError.toString())
                    analyticsEventManager.logAdFailure(
                        failureEvent = AdEventFailure.AD_LOAD_FAIL,
                        message = adError.message,
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_LOAD_FAIL
                    )
                    // Clears any earlier rewarded ad, so showRewardedAd does nothing after a
                    // failed reload.
                    adMobAdInfo?.apply {
                        this.rewardedAd = null
                    }
                    // Retries reuse the same listener and custom data. Since loadRetryCount is shared
                    // with the interstitial path, earlier interstitial failures shorten the retry
                    // budget left here.
                    if (loadRetryCount++ < 3) {
                        loadRewardedAd(activity, listener, rewardedAdCustomData)
                    } else {
                        // This goes through the field. It is the same object as listener unless
                        // another loadRewardedAd call replaced the field in the meantime.
                        interstitialAdListener?.onAdFailedToLoad(adError.message)
                    }
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    Timber.i("RewardedAd was loaded.")
                    analyticsEventManager.logAdEvent(
                        activity.javaClass.name,
                        AdEventType.REWARDED,
                        AdEventAction.AD_FILL_RATE
                    )
                    loadRetryCount = 0
                    adMobAdInfo?.apply {
                        this.rewardedAd = ad
                    }
                    // As with interstitials, the callback is attached only when adInfo is an
                    // AdMobAdInfo.
                    adMobAdInfo?.rewardedAd?.apply {
                        fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                                analyticsEventManager.logAdEvent(
                                    activity.javaClass.name,
                                    AdEventType.REWARDED,
                                    AdEventAction.AD_CLICK
                                )
                                interstitialAdListener?.onAdClicked()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                analyticsEventManager.logAdEvent(
                                    activity.javaClass.name,
                                    AdEventType.REWARDED,
                                    AdEventAction.AD_DISMISS
                                )
                                interstitialAdListener?.onAdDismissed()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                analyticsEventManager.logAdFailure(
                                    failureEvent = AdEventFailure.AD_SHOW_FAIL,
                                    message = adError.message,
                                    eventType = AdEventType.REWARDED,
                                    eventAction = AdEventAction.AD_SHOW_FAIL,
                                )
                                // As with interstitials, a show failure reloads the rewarded ad.
                                // Once loadRetryCount passes 3, onAdFailedToShow reaches the listener
                                // instead.
                                if (loadRetryCount++ < 3) {
                                    loadRewardedAd(
                                        activity,
                                        listener,
                                        rewardedAdCustomData
                                    )
                                } else {
                                    interstitialAdListener?.onAdFailedToShow(adError.message)
                                }
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                analyticsEventManager.logAdEvent(
                                    activity.javaClass.name,
                                    AdEventType.REWARDED,
                                    AdEventAction.AD_IMPRESSION
                                )
                                interstitialAdListener?.onAdShown()
                            }
                        }
                    }
                    // Verification is set only when custom data is given and the user profile has
                    // a uid. With no profile or no uid, run yields null and null is passed to
                    // setServerSideVerificationOptions. The custom data is sent as
                    // Hashtable.toString() output, for example {k=v}.
                    rewardedAdCustomData?.let {
                        val serverSideVerificationOptions =
                            appSessionManager.getUserProfile()?.uid?.run {
                                ServerSideVerificationOptions.Builder()
                                    .setUserId(this)
                                    .setCustomData(rewardedAdCustomData.toString())
                                    .build()
                            }

                        adMobAdInfo?.rewardedAd?.setServerSideVerificationOptions(
                            serverSideVerificationOptions
                        )
                    }
                    // Fires after the full-screen callback and any verification options are in
                    // place, so a show started here has both.
                    interstitialAdListener?.onAdLoaded()
                }
            }
        )
    }

    /**
     * Logs AD_SHOW even when no rewarded ad is stored, in which case nothing is shown.
     */
    override fun showRewardedAd(activity: Activity) {
        analyticsEventManager.logAdEvent(
            activity.javaClass.name,
            AdEventType.REWARDED,
            AdEventAction.AD_SHOW
        )
        adMobAdInfo?.rewardedAd?.apply {
            // The reward lambda logs AD_REWARD_EARN_ATTEMPT and calls onAdImpressed. It does not
            // read the reward's type or amount.
            show(activity) { reward ->
                analyticsEventManager.logAdEvent(
                    activity.javaClass.name,
                    AdEventType.REWARDED,
                    AdEventAction.AD_REWARD_EARN_ATTEMPT
                )
                // The class label is needed because inside apply the receiver is the RewardedAd.
                this@AdMobMediationManager.interstitialAdListener?.onAdImpressed()
            }
        }
    }

    /**
     * Only the reference is cleared. A new loadRewardedAd is required before showRewardedAd shows
     * anything.
     */
    override fun destroyRewardedAd() {
        adMobAdInfo?.apply {
            this.rewardedAd = null
        }
    }

    /**
     * Loads one native ad for the campaign. resolveAdUnitAndFormat returns a pair: the first value
     * is the ad unit id, and the second is the format, which is used here only in the error log.
     * When the id is null, the method logs an error and an analytics failure, and the listener
     * receives neither callback.
     */
    override fun loadGenericAd(adCampaignType: AdCampaignType, listener: GenericAdListener) {
        analyticsEventManager.logAdEvent(
            adCampaignType.name,
            AdEventType.NATIVE,
            AdEventAction.AD_REQUEST
        )
        val adData = resolveAdUnitAndFormat(adCampaignType)
        val adId = adData.first
        val adFormat = adData.second
        adId?.let {
            AdLoader.Builder(context, adId)
                .forNativeAd { ad: NativeAd -> // Build the ad view and hand it to the listener.
                    analyticsEventManager.logAdEvent(
                        adCampaignType.name,
                        AdEventType.NATIVE,
                        AdEventAction.AD_IMPRESSION
                    )
                    val adView = getCampaignView(adCampaignType, ad)
                    // Storing the NativeAd with its view lets destroyNativeAd release it later.
                    // This assignment replaces any earlier entry for the same campaign.
                    adInfo.adsByCampaign[adCampaignType] = ad to adView
                    listener.onAdLoaded(adView)
                }
                .withAdListener(object : AdListener() {
                    // The analytics message is the campaign name. The SDK's error text goes only
                    // to Timber and the listener.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Log the failure and pass it to the listener.
                        analyticsEventManager.logAdFailure(
                            failureEvent = AdEventFailure.AD_LOAD_FAIL,
                            message = adCampaignType.name,
                            eventType = AdEventType.NATIVE,
                            eventAction = AdEventAction.AD_LOAD_FAIL
                        )
                        Timber.i("onAdFailedToLoad: $adError")
                        listener.onAdFailedToLoad(adError.message)
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build().apply {
                    // Create an ad request.
                    val adRequest = AdRequest.Builder().build()
                    // Start loading the ad now.
                    loadAd(adRequest)
                }

        } ?: run {
            Timber.e(Exception("AdMobMediationManager::loadNativeAd ad id null. layout: $adCampaignType adFormat: $adFormat"))
            analyticsEventManager.logAdFailure(
                failureEvent = AdEventFailure.AD_LOAD_FAIL,
                message = "AdMobMediationManager::loadNativeAd ad id null.",
                eventType = AdEventType.NATIVE,
                eventAction = AdEventAction.AD_LOAD_FAIL
            )
        }
    }

    /**
     * Returns early when the campaign has no entry. If the first element is not a NativeAd, the
     * entry is still removed, just without a destroy call.
     */
    override fun destroyNativeAd(adCampaignType: AdCampaignType) {
        val adEntry = adInfo.adsByCampaign[adCampaignType] ?: return
        (adEntry.first as? NativeAd)?.destroy()
        adInfo.adsByCampaign.remove(adCampaignType)
    }

    /**
     * Skips startup when an adapter already reports READY. Otherwise MobileAds.initialize runs,
     * and its completion callback only logs adapter statuses, so isInitialized can return false
     * until an adapter reports READY.
     */
    override fun initialize() {
        if (isInitialized()) return
        MobileAds.initialize(context) { initialisationStatus: InitializationStatus ->
            logAdapterStatuses(initialisationStatus)
        }
    }

    /**
     * The when covers every AdCampaignType constant, so adding a constant will not compile until
     * it gets a branch here.
     */
    private fun getCampaignView(
        adCampaignType: AdCampaignType,
        nativeAd: NativeAd
    ): View = when (adCampaignType) {
        AdCampaignType.INBOX -> inflateInboxAdView(nativeAd)
        AdCampaignType.SEARCH -> inflateSearchAdView(nativeAd)
    }

    companion object {
        /**
         * Runs on each MobileAds.initialize completion and writes one line per adapter. The status
         * is fetched by key, so its fields are read with ?.
         */
        private fun logAdapterStatuses(initializationStatus: InitializationStatus) {
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Timber.i(
                    "Adapter name: "
                        + adapterClass
                        + ", Description: "
                        + status?.description
                        + ", Latency: "
                        + status?.latency
                )
            }
        }
    }

    /**
     * Inflates the search layout without a parent. Headline, body and call to action are always
     * bound. The icon and advertiser are bound when present and hidden otherwise, and media is
     * bound only when present. Each asset view is registered on the NativeAdView before
     * setNativeAd, so the SDK can tie interactions with those views to the ad.
     */
    private fun inflateSearchAdView(nativeAd: NativeAd): View {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val binding = CustomLayoutNativeAdBinding.inflate(inflater)

        val adView = binding.nativeAdView

        // Set the headline view.
        binding.nativeAdTitle
            .text = nativeAd.headline
        adView.headlineView = binding.nativeAdTitle

        // Set the body view.
        binding.nativeAdBody
            .text = nativeAd.body
        adView.bodyView = binding.nativeAdBody

        // Set the call to action view.
        binding.nativeAdCallToAction
            .text = nativeAd.callToAction
        adView.callToActionView = binding.nativeAdCallToAction

        // Set the icon view.
        if (nativeAd.icon == null) {
            binding.nativeAdIcon.hide()
        } else {
            binding.nativeAdIcon.show()
            binding.nativeAdIcon
                .setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView = binding.nativeAdIcon
        }

        // Set the secondary view.
        if (nativeAd.advertiser == null) {
            binding.nativeAdSponsoredLabel.hide()
        } else {
            binding.nativeAdSponsoredLabel.show()
            binding.nativeAdSponsoredLabel.text = nativeAd.advertiser
            adView.advertiserView = binding.nativeAdSponsoredLabel
        }

        // Set the media view.
        val mediaContent: MediaContent? = nativeAd.mediaContent
        // With no media content, the media views keep their layout defaults and no mediaView is
        // registered. When content exists, mainImage fills the image view and the MediaView gets
        // the full content.
        mediaContent?.let {
            binding.nativeAdMedia.setImageDrawable(
                mediaContent.mainImage
            )
            binding.nativeAdMediaView.mediaContent = mediaContent
            adView.mediaView = binding.nativeAdMediaView
        }

        // Call the NativeAdView's setNativeAd  method to register the
        // NativeAdObject.
        adView.setNativeAd(nativeAd)
        return binding.root
    }

    /**
     * Binds the inbox list-item layout the same way as inflateSearchAdView, except that this
     * layout has no media views, so media content is never bound here.
     */
    private fun inflateInboxAdView(nativeAd: NativeAd): View {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val binding = ListitemInboxNativeAdBinding.inflate(inflater)

        val adView = binding.nativeAdView

        // Set the headline view.
        binding.adHeadline
            .text = nativeAd.headline
        adView.headlineView = binding.adHeadline

        // Set the body view.
        binding.adBody
            .text = nativeAd.body
        adView.bodyView = binding.adBody

        // Set the call to action view.
        binding.adCallToAction
            .text = nativeAd.callToAction
        adView.callToActionView = binding.adCallToAction

        // Set the icon view.
        if (nativeAd.icon == null) {
            binding.adAppIcon.hide()
        } else {
            binding.adAppIcon.show()
            binding.adAppIcon
                .setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView = binding.adAppIcon
        }

        // Set the secondary view.
        if (nativeAd.advertiser == null) {
            binding.adAttribution.hide()
        } else {
            binding.adAttribution.show()
            binding.adAttribution.text = nativeAd.advertiser
            adView.advertiserView = binding.adAttribution
        }

        // Call the NativeAdView's setNativeAd  method to register the
        // NativeAdObject.
        adView.setNativeAd(nativeAd)
        return binding.root
    }
}
