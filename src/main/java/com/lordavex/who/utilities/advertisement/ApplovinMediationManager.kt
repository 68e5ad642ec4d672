/*
 * Runs AppLovin MAX ads for the app: SDK start-up, banner and MREC views, native ads drawn into a
 * layout chosen by campaign, and full-screen rewarded and interstitial ads. Banner, MREC and
 * native loads share the per-campaign map in adInfo.adsByCampaign. Each pair in it holds the
 * created view first and, once a load succeeds, the view given to the caller second. Native loads
 * also keep their loader in nativeAdLoaders, and destroyNativeAd clears both. Rewarded and
 * interstitial ads are stored on the ApplovinAdInfo in adInfo and shown later by the show methods,
 * so a load has to come before a show. Requests, fills, clicks, shows and failures go to
 * AnalyticsEventManager, and full-screen failures are retried against the shared loadRetryCount.
 */
package com.lordavex.who.utilities.advertisement

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.analytics.AdEventAction
import com.lordavex.who.analytics.AdEventFailure
import com.lordavex.who.analytics.AdEventType
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.APIAdFormat
import com.lordavex.who.utilities.AppSessionManager
import java.util.Hashtable
import timber.log.Timber

/**
 * Built by injection with the application context, which is used for the SDK instance and for the
 * banner, MREC and native views. Full-screen ads use the Activity passed to each load call
 * instead.
 */
class ApplovinMediationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    appSessionManager: AppSessionManager,
    private val analyticsEventManager: AnalyticsEventManager,
) : BaseAdMediationManager(appSessionManager) {
    /**
     * Starts as the AppLovin-specific info object. Because it is a var of the base AdInfo type,
     * applovinAdInfo checks the type again on each access.
     */
    override var adInfo: AdInfo = AdInfo.ApplovinAdInfo()
    /**
     * Ad unit ids come from the build configuration, so they are fixed for each build. getAdUnitId
     * picks the id used from each unit.
     */
    override val adUnitData: AdUnitData = BuildConfig.APP.adUnitInfo.applovinUnitData
    /**
     * Holds the loader from the latest loadNativeAd for each campaign. destroyNativeAd destroys it
     * and removes it.
     */
    private val nativeAdLoaders = hashMapOf<AdCampaignType, MaxNativeAdLoader>()
    /**
     * Null whenever adInfo holds another AdInfo subtype. In that case the full-screen load, show
     * and destroy methods skip their ad work, but load and show still log their analytics event.
     */
    private val applovinAdInfo
        get() = adInfo as? AdInfo.ApplovinAdInfo

    init {
        Timber.d("ApplovinMediationManager class init method is called!")
    }

    companion object {
        private fun logSdkInitialized(configuration: AppLovinSdkConfiguration) {
            Timber.d("AppLovinSdk initialized: $configuration")
        }
    }

    /** Initialization related methods */

    fun isSdkInitialized() = AppLovinSdk.getInstance(context).isInitialized

    /**
     * Despite its name, this tears down a campaign's banner, MREC or native state. The loader is
     * destroyed and dropped, then the stored pair is removed. Only a MaxAdView in the first slot
     * is destroyed, so a native campaign's MaxNativeAdView is just released from the map. A
     * campaign with no entry is left alone.
     */
    override fun destroyNativeAd(adCampaignType: AdCampaignType) {
        Timber.d("Destroy generic ad")

        nativeAdLoaders[adCampaignType]?.destroy()
        nativeAdLoaders.remove(adCampaignType)

        val adPair = adInfo.adsByCampaign[adCampaignType]
        if (adPair != null) {
            adPair.first?.let { it as? MaxAdView }?.destroy()
            adInfo.adsByCampaign.remove(adCampaignType)
        }
    }

    /**
     * Always returns the release id of the unit, whatever the build type.
     */
    override fun getAdUnitId(adUnit: AdUnit): String {
        return adUnit.release
    }

    /**
     * Entry point for banner, MREC and native slots. The base class resolves the campaign to an id
     * and a format. A native format takes the native loader path; banner and MREC take the
     * MaxAdView path with the matching MaxAdFormat.
     */
    override fun loadGenericAd(
        adCampaignType: AdCampaignType,
        adListener: AdMediationManager.GenericAdListener,
    ) {
        val adData = resolveAdUnitAndFormat(adCampaignType)

        // A null id means the unit has no slot for this format (resolveAdUnitAndFormat logs it).
        val adId = adData.first ?: return
        val adFormat = adData.second

        when (adFormat) {
            APIAdFormat.NATIVE -> {
                loadNativeAd(
                    adId,
                    adCampaignType,
                    adListener
                )
            }
            APIAdFormat.BANNER -> {
                loadGenericAd(
                    adId,
                    adCampaignType,
                    MaxAdFormat.BANNER,
                    adListener
                )
            }
            APIAdFormat.MREC -> {
                loadGenericAd(
                    adId,
                    adCampaignType,
                    MaxAdFormat.MREC,
                    adListener
                )
            }
        }
    }

    /**
     * Creates a new MaxAdView on every call, registers it, and then starts the load. Results reach
     * the caller only through adListener. On success the pair becomes the view paired with itself.
     * A load failure leaves the new view registered next to the previous second half, and banner
     * and MREC loads are never retried here.
     */
    private fun loadGenericAd(
        adId: String,
        adCampaignType: AdCampaignType,
        adFormat: MaxAdFormat,
        adListener: AdMediationManager.GenericAdListener,
    ) {
        Timber.d("loadGenericAd")

        // The request is logged before the view exists, so every call counts as a request even
        // when it later fails.
        analyticsEventManager.logAdEvent(
            description = adCampaignType.name,
            eventType = AdEventType.GENERIC,
            eventAction = AdEventAction.AD_REQUEST
        )

        // Built on the application context, not on an Activity.
        val adView = MaxAdView(adId, adFormat, context)

        val adPair = adInfo.adsByCampaign[adCampaignType]
        val adContainer = adPair?.second
        // The view is registered before loading so destroyNativeAd can destroy it even if no callback
        // has come back yet. The previous second half is carried over until the load finishes.
        adInfo.adsByCampaign.set(adCampaignType, adView to adContainer)

        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                Timber.d("loadGenericAd::onAdLoaded ad $maxAd")

                analyticsEventManager.logAdEvent(
                    description = adCampaignType.name,
                    eventType = AdEventType.GENERIC,
                    eventAction = AdEventAction.AD_FILL_RATE
                )

                // Both halves now point at the loaded view, which replaces any earlier value in
                // the second slot.
                adInfo.adsByCampaign[adCampaignType] = adView to adView
                adListener.onAdLoaded(adView)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                val errorMessage =
                    "loadGenericAd::onAdLoadFailed " +
                            "adId: $adUnitId " +
                            "adFormat: $adFormat " +
                            "error: ${error.message}"
                Timber.w(errorMessage)

                analyticsEventManager.logAdFailure(
                    failureEvent = AdEventFailure.AD_LOAD_FAIL,
                    message = adCampaignType.name,
                    eventType = AdEventType.GENERIC,
                    eventAction = AdEventAction.AD_LOAD_FAIL,
                )

                adListener.onAdFailedToLoad(errorMessage)
            }

            // A display failure is only logged and sent to analytics; the caller's listener is not
            // told.
            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                val errorMessage =
                    "loadGenericAd::onAdDisplayFailed " +
                            "adId: $adId " +
                            "adFormat: $adFormat " +
                            "error: ${error.message}"
                Timber.w(errorMessage)

                analyticsEventManager.logAdFailure(
                    failureEvent = AdEventFailure.AD_SHOW_FAIL,
                    message = adCampaignType.name,
                    eventType = AdEventType.GENERIC,
                    eventAction = AdEventAction.AD_SHOW_FAIL,
                )
            }

            override fun onAdClicked(ad: MaxAd) {
                analyticsEventManager.logAdEvent(
                    description = adCampaignType.name,
                    eventType = AdEventType.GENERIC,
                    eventAction = AdEventAction.AD_CLICK
                )

                Timber.d("loadGenericAd::onAdClicked ad $ad")
            }

            // Display and hide events are neither logged nor passed to the caller.
            override fun onAdDisplayed(maxAd: MaxAd) {}

            override fun onAdExpanded(maxAd: MaxAd) {
                Timber.d("loadGenericAd::onAdExpanded ad $maxAd")
            }

            override fun onAdCollapsed(maxAd: MaxAd) {
                Timber.d("loadGenericAd::onAdCollapsed ad $maxAd")
            }

            override fun onAdHidden(maxAd: MaxAd) {}
        })

        // The listener is set before loadAd, so every callback of this load reaches it.
        adView.loadAd()
    }

    /**
     * Renders a native ad into a layout chosen by campaign. The loader is kept per campaign so
     * destroyNativeAd can destroy it later.
     */
    private fun loadNativeAd(
        adId: String,
        adCampaignType: AdCampaignType,
        adListener: AdMediationManager.GenericAdListener
    ) {
        Timber.d("loadNativeAd")

        analyticsEventManager.logAdEvent(
            description = adCampaignType.name,
            eventType = AdEventType.NATIVE,
            eventAction = AdEventAction.AD_REQUEST
        )

        // The binder chosen for the campaign decides which layout and view ids the SDK fills.
        val nativeAdView = MaxNativeAdView(
            createNativeAdViewBinder(
                adCampaignType
            ),
            context
        )

        val adPair = adInfo.adsByCampaign[adCampaignType]
        val adContainer = adPair?.second
        // As in the banner path, the empty native view is registered before loading with the
        // previous second half kept. This lets destroyNativeAd find the campaign while the load is
        // still running.
        adInfo.adsByCampaign.set(adCampaignType, nativeAdView to adContainer)

        // Replaces any loader already stored for this campaign. The replaced loader is not
        // destroyed here.
        nativeAdLoaders[adCampaignType] = MaxNativeAdLoader(adId, context).apply {
            setNativeAdListener(
                object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(
                        loadedAdView: MaxNativeAdView?,
                        ad: MaxAd
                    ) {
                        super.onNativeAdLoaded(loadedAdView, ad)

                        // A non-null view is the bound layout filled with the ad. It is logged as
                        // an impression, stored as the second half, and passed to the caller.
                        if (loadedAdView != null) {
                            analyticsEventManager.logAdEvent(
                                description = adCampaignType.name,
                                eventType = AdEventType.NATIVE,
                                eventAction = AdEventAction.AD_IMPRESSION
                            )

                            adInfo.adsByCampaign[adCampaignType] = nativeAdView to loadedAdView
                            adListener.onAdLoaded(loadedAdView)
                        } else {
                            // A null view counts as a load failure. The empty view registered
                            // earlier stays in the map until destroyNativeAd runs.
                            analyticsEventManager.logAdFailure(
                                failureEvent = AdEventFailure.AD_LOAD_FAIL,
                                message = adCampaignType.name,
                                eventType = AdEventType.NATIVE,
                                eventAction = AdEventAction.AD_LOAD_FAIL
                            )

                            adListener.onAdFailedToLoad("nativeAdView is null")
                        }
                    }

                    override fun onNativeAdLoadFailed(
                        adUnitID: String,
                        error: MaxError
                    ) {
                        super.onNativeAdLoadFailed(adUnitID, error)
                        analyticsEventManager.logAdFailure(
                            failureEvent = AdEventFailure.AD_LOAD_FAIL,
                            message = adCampaignType.name,
                            eventType = AdEventType.NATIVE,
                            eventAction = AdEventAction.AD_LOAD_FAIL
                        )
                        // A null SDK message becomes an empty string.
                        adListener.onAdFailedToLoad(error.message ?: "")

                        // A failed native load is followed by the same teardown destroyNativeAd
                        // performs: the loader is destroyed and the campaign's entry is removed,
                        // so the next request starts from nothing.
                        destroyNativeAd(adCampaignType = adCampaignType)
                    }
                }
            )

            // Loads into the view built above, so the SDK renders into that view's binder layout.
            loadAd(nativeAdView)
        }
    }

    /**
     * Each campaign type gets its own binder. The when is used as an expression with no else, so a
     * new AdCampaignType constant will not compile until it has a branch here.
     */
    private fun createNativeAdViewBinder(adCampaignType: AdCampaignType): MaxNativeAdViewBinder {
        return when (adCampaignType) {
            AdCampaignType.INBOX -> {
                createInboxNativeAdViewBinder()
            }
            AdCampaignType.SEARCH -> {
                createSearchNativeAdViewBinder()
            }
        }
    }

    /**
     * Binds the search layout. It includes a media view group, and ad_privacy holds the options
     * content.
     */
    private fun createSearchNativeAdViewBinder(): MaxNativeAdViewBinder {
        return MaxNativeAdViewBinder.Builder(R.layout.custom_layout_applovin_native_ad)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.native_ad_body)
            .setAdvertiserTextViewId(R.id.native_ad_sponsored_label)
            .setIconImageViewId(R.id.native_ad_icon)
            .setMediaContentViewGroupId(R.id.framelayout_native_ad_media)
            .setOptionsContentViewGroupId(R.id.ad_privacy)
            .setCallToActionButtonId(R.id.native_ad_call_to_action)
            .build()
    }

    /**
     * Binds the inbox list item layout. No media view group is set, so the ad fills only the
     * title, body, attribution, icon, options and call-to-action views.
     */
    private fun createInboxNativeAdViewBinder(): MaxNativeAdViewBinder {
        return MaxNativeAdViewBinder.Builder(R.layout.listitem_inbox_applovin_native_ad)
            .setTitleTextViewId(R.id.ad_headline)
            .setBodyTextViewId(R.id.ad_body)
            .setAdvertiserTextViewId(R.id.ad_attribution)
            .setIconImageViewId(R.id.ad_app_icon)
            .setOptionsContentViewGroupId(R.id.ad_privacy)
            .setCallToActionButtonId(R.id.ad_call_to_action)
            .build()
    }

    /**
     * Destroys the stored rewarded ad and clears the field. Until the next loadRewardedAd,
     * showRewardedAd only logs.
     */
    override fun destroyRewardedAd() {
        applovinAdInfo?.rewardedAd?.destroy()
        applovinAdInfo?.rewardedAd = null
    }

    /**
     * Once the SDK reports that it is initialized, later calls return at once. The completion
     * callback only logs the configuration and does not notify callers.
     */
    override fun initialize() {
        if (isSdkInitialized()) {
            return
        }

        Timber.d("Initializing ApplovinSdk")

        val initConfig =
            AppLovinSdkInitializationConfiguration
                .builder("YOUR_APPLOVIN_SDK_KEY", context)
                .setMediationProvider("max")
                .build()
        AppLovinSdk.getInstance(context).initialize(
            initConfig
        ) { configuration -> logSdkInitialized(configuration) }
    }

    /**
     * The show event is logged even when no rewarded ad is stored; in that case nothing is shown.
     * The activity's class name is used as the analytics description.
     */
    override fun showRewardedAd(activity: Activity) {
        val activityViewLogName = activity::class.java.name

        analyticsEventManager.logAdEvent(
            description = activityViewLogName,
            eventType = AdEventType.REWARDED,
            eventAction = AdEventAction.AD_SHOW
        )

        applovinAdInfo?.rewardedAd?.showAd(activity)
    }

    /**
     * Works like showRewardedAd for the stored interstitial: it logs first, then shows the ad only
     * if one is stored.
     */
    override fun showInterstitialAd(activity: Activity) {
        val activityViewLogName = activity::class.java.name

        analyticsEventManager.logAdEvent(
            description = activityViewLogName,
            eventType = AdEventType.INTERSTITIAL,
            eventAction = AdEventAction.AD_SHOW
        )

        applovinAdInfo?.interstitialAd?.showAd(activity)
    }

    /**
     * After this call, showInterstitialAd only logs until loadInterstitialAd stores a new
     * instance.
     */
    override fun destroyInterstitialAd() {
        applovinAdInfo?.interstitialAd?.destroy()
        applovinAdInfo?.interstitialAd = null
    }

    /**
     * The hashtable argument is not read. The listener maps MAX rewarded callbacks onto the
     * caller's InterstitialAdListener. The new instance is stored right after loadAd and stored
     * again when it loads.
     */
    override fun loadRewardedAd(
        activity: Activity,
        adListener: AdMediationManager.InterstitialAdListener,
        hashtable: Hashtable<*, *>?,
    ) {
        val activityViewLogName = activity::class.java.name

        analyticsEventManager.logAdEvent(
            description = activityViewLogName,
            eventType = AdEventType.REWARDED,
            eventAction = AdEventAction.AD_REQUEST
        )
        applovinAdInfo?.let { applovinInfo ->
            val rewardedAd =
                MaxRewardedAd.getInstance(
                    getAdUnitId(adUnitData.rewarded),
                    activity
                )

            rewardedAd.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    Timber.d("RewardedAd was loaded.")
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_FILL_RATE
                    )

                    // This counter is shared with the interstitial listener, so one success gives
                    // both ad types a fresh set of retries.
                    loadRetryCount = 0

                    // Stored again because a failed attempt during retries sets the field to null.
                    applovinInfo.rewardedAd = rewardedAd
                    adListener.onAdLoaded()
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_IMPRESSION
                    )

                    adListener.onAdShown()
                }

                override fun onAdHidden(ad: MaxAd) {
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_DISMISS
                    )

                    adListener.onAdDismissed()
                }

                override fun onAdClicked(ad: MaxAd) {
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_CLICK
                    )

                    adListener.onAdClicked()
                }

                // For rewarded load failures, the SDK message is sent as the analytics message,
                // where the other events use the activity name.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    Timber.d(error.toString())
                    analyticsEventManager.logAdFailure(
                        failureEvent = AdEventFailure.AD_LOAD_FAIL,
                        message = error.message ?: "",
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_LOAD_FAIL
                    )

                    // The instance is cleared before the retry, so calls that show the rewarded ad
                    // find nothing to show until a retry loads it again or the next
                    // loadRewardedAd call stores a new one.
                    applovinAdInfo?.rewardedAd = null

                    // The counter grows on every failure; loading is retried while it was below three
                    if (loadRetryCount++ < 3) {
                        Timber.d("onAdLoadFailed, retrying to load rewarded ad.")
                        rewardedAd.loadAd()
                    } else {
                        adListener.onAdFailedToLoad(error.message ?: "")
                    }
                }

                // A display failure starts a new load instead of a second show, and it counts
                // against the same limit as load failures. The caller hears onAdFailedToShow only
                // after that limit. Unlike a load failure, it does not clear the stored ad.
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    analyticsEventManager.logAdFailure(
                        failureEvent = AdEventFailure.AD_SHOW_FAIL,
                        message = error.message ?: "",
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_SHOW_FAIL
                    )

                    if (loadRetryCount++ < 3) {
                        Timber.d("onAdDisplayFailed, retrying to load rewarded ad.")
                        rewardedAd.loadAd()
                    } else {
                        adListener.onAdFailedToShow(error.message ?: "")
                    }
                }

                // A reward is passed to the caller as onAdImpressed, after a reward-earn attempt
                // is logged.
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.REWARDED,
                        eventAction = AdEventAction.AD_REWARD_EARN_ATTEMPT
                    )

                    adListener.onAdImpressed()
                }
            })
            // Storing the ad right after loadAd lets showRewardedAd reach the instance even before
            // onAdLoaded. A load failure clears it again.
            rewardedAd.loadAd()
            applovinInfo.rewardedAd = rewardedAd
        }
    }

    /**
     * Same flow as loadRewardedAd but for an interstitial, with no reward callback. The instance
     * is stored only after loadAd and is kept even when loading fails.
     */
    override fun loadInterstitialAd(
        activity: Activity,
        adListener: AdMediationManager.InterstitialAdListener,
    ) {
        val activityViewLogName = activity::class.java.name

        analyticsEventManager.logAdEvent(
            description = activityViewLogName,
            eventType = AdEventType.INTERSTITIAL,
            eventAction = AdEventAction.AD_REQUEST
        )

        applovinAdInfo?.let { applovinInfo ->
            val interstitialAd =
                MaxInterstitialAd(
                    getAdUnitId(adUnitData.interstitial),
                    activity
                )

            interstitialAd.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    Timber.d("InterstitialAd was loaded.")
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.INTERSTITIAL,
                        eventAction = AdEventAction.AD_FILL_RATE
                    )

                    // Unlike the rewarded path, the instance is not stored again here, because no
                    // failure clears it.
                    loadRetryCount = 0

                    adListener.onAdLoaded()
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.INTERSTITIAL,
                        eventAction = AdEventAction.AD_IMPRESSION
                    )

                    adListener.onAdShown()
                }

                override fun onAdHidden(ad: MaxAd) {
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.INTERSTITIAL,
                        eventAction = AdEventAction.AD_DISMISS
                    )

                    adListener.onAdDismissed()
                }

                override fun onAdClicked(ad: MaxAd) {
                    analyticsEventManager.logAdEvent(
                        description = activityViewLogName,
                        eventType = AdEventType.INTERSTITIAL,
                        eventAction = AdEventAction.AD_CLICK
                    )

                    adListener.onAdClicked()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    analyticsEventManager.logAdFailure(
                        failureEvent = AdEventFailure.AD_LOAD_FAIL,
                        message = error.message ?: "",
                        eventType = AdEventType.INTERSTITIAL,
                        eventAction = AdEventAction.AD_LOAD_FAIL
                    )

                    // The post-increment compares the old value. Starting from 0, the first three
                    // failures see 0, 1 and 2 and retry, and the fourth sees 3 and reports to the
                    // caller. The counter then stays at 4 or more until some load succeeds, so a
                    // later failure of either ad type reports at once with no retry.
                    if (loadRetryCount++ < 3) {
                        Timber.d("onAdLoadFailed, retrying to load rewarded ad.")
                        interstitialAd.loadAd()
                    } else {
                        adListener.onAdFailedToLoad(error.message ?: "")
                    }
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    analyticsEventManager.logAdFailure(
                        failureEvent = AdEventFailure.AD_SHOW_FAIL,
                        message = error.message ?: "",
                        eventType = AdEventType.INTERSTITIAL,
                        eventAction = AdEventAction.AD_SHOW_FAIL
                    )

                    // A display failure starts a new load of the same interstitial rather than a
                    // second show attempt.
                    if (loadRetryCount++ < 3) {
                        Timber.d("onAdDisplayFailed, retrying to load rewarded ad.")
                        interstitialAd.loadAd()
                    } else {
                        adListener.onAdFailedToShow(error.message ?: "")
                    }
                }
            })
            interstitialAd.loadAd()
            applovinInfo.interstitialAd = interstitialAd
        }
    }
}
