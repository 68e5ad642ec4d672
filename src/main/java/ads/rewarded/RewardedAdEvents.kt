/*
 * Mirrors the interstitial handlers for rewarded ads: four static entry points with empty bodies
 * that accept a nullable rewarded listener and return nothing.
 */
package ads.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

/** No-op default handlers for rewarded ad listener callbacks. */
object RewardedAdEvents {

    @JvmStatic
    fun onAdLoaded(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Takes the error before the ad info, matching the interstitial handler rather than the banner
     * one.
     */
    @JvmStatic
    fun onAdLoadFailed(listener: LevelPlayRewardedAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    @JvmStatic
    fun onAdClicked(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
