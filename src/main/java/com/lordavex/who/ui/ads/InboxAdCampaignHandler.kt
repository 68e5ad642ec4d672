package com.lordavex.who.ui.ads

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.lordavex.who.api.APIAdFormat
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.databinding.ListitemInboxNativeAdContainerBinding
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.advertisement.AdCampaignType
import com.lordavex.who.utilities.advertisement.AdMediationManager
import com.lordavex.who.utilities.advertisement.AdMediationManager.GenericAdListener
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import timber.log.Timber

/**
 * One instance is shared across the activity's configuration changes, so the listener and ad state
 * outlive a single screen rotation.
 */
@ActivityRetainedScoped
class InboxAdCampaignHandler @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val adManager: AdMediationManager
) {

    /**
     * Receives callbacks forwarded from the mediation manager; null means load results are
     * dropped.
     */
    var listener: GenericAdListener? = null

    private val adAvailable: Boolean
        get() = adManager.adInfo.hasAd(AdCampaignType.INBOX)

    val adView: View?
        get() = adManager.adInfo.getAdView(AdCampaignType.INBOX)

    /**
     * Relays through this wrapper so the current listener is read at callback time, not when the
     * load started.
     */
    private fun registerAdListener() = adManager.loadGenericAd(
        AdCampaignType.INBOX,
        object : GenericAdListener {
            override fun onAdFailedToLoad(message: String) {
                listener?.onAdFailedToLoad(message)
            }

            override fun onAdLoaded(view: View) {
                listener?.onAdLoaded(view)
            }
        }
    )

    /**
     * Missing welcome settings or ad settings disable ads on every screen.
     */
    private fun isAdEnabledForScreen(screenType: InboxAdCampaignScreens): Boolean {
        appSessionManager.getWelcomeSettings()?.getAdSettings()?.let {
            return when (screenType) {
                InboxAdCampaignScreens.BLOCKED_USERS -> it.showOnBlockedUsers
                InboxAdCampaignScreens.INBOX -> it.showOnInbox
                InboxAdCampaignScreens.FAVOURITE_USERS -> it.showOnFavoriteUsers
                // the old favourite users screen shares the favourite users setting
                InboxAdCampaignScreens.OLD_FAVOURITE_USERS -> it.showOnFavoriteUsers
            }
        }
        return false
    }

    /**
     * The container is shown before the check, so it becomes visible even when no ad view exists
     * yet.
     */
    fun loadAdIntoContainer(adContainerBinding: ListitemInboxNativeAdContainerBinding) {
        adContainerBinding.adContainer.show()
        val adView: View? = adView
        val adContainer = adContainerBinding.adContainer

        // adContainer is where we will show the ad
        // check if adContainer already has the ad view which we just get from the ad service
        if (adContainer.indexOfChild(adView) != -1) {
            // no need to add ad view multiple times, no need to continue this process
            Timber.d("loadAdIntoViewGroup Holder already has the view no need to change it")
            return
        }
        Timber.d("loadAdIntoViewGroup Just reusing holder, changing content")

        // for native ads, clear whatever the container currently holds
        if (adManager.getPreferredAdFormat() == APIAdFormat.NATIVE) {
            // Native ads replace the container contents; other formats keep existing children
            // alongside the new view.
            adContainer.removeAllViews()
        }

        if (adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            adContainer.addView(adView)

            // in case the layout params are RelativeLayout params, add the CENTER_IN_PARENT rule to make the view centered
            (adView.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        // show ad indicator only when an ad appears
        adContainerBinding.textViewAdIndicator.setVisible(adView != null)
    }

    /**
     * Asks the manager to destroy the stored INBOX ad.
     */
    fun destroyAd() = adManager.destroyNativeAd(AdCampaignType.INBOX)

    /**
     * Only hides the container; the ad view stays attached as a child.
     */
    fun clearAdContainer(adContainerBinding: ListitemInboxNativeAdContainerBinding) {
        adContainerBinding.adContainer.hide()
    }

    /**
     * A load is requested only when this screen allows ads and none is cached yet.
     */
    fun onScreenShown(screen: InboxAdCampaignScreens) {
        if (isAdEnabledForScreen(screen)) {
            if (!adAvailable) {
                registerAdListener()
            }
        }
    }

    /**
     * Re-delivers an already cached ad to the listener; does nothing when no ad view is available.
     */
    fun notifyScreenAdLoaded(screen: InboxAdCampaignScreens) {
        if (isAdEnabledForScreen(screen)) {
            adView?.let { adView ->
                listener?.onAdLoaded(adView)
            }
        }
    }
}
