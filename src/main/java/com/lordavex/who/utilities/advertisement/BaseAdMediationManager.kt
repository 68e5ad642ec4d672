/*
 * Resolves which ad unit ID and ad format to use for the inbox or search placement. Both formats
 * are read once from the welcome settings when the manager is built, defaulting to MREC for search
 * and BANNER for inbox.
 */
package com.lordavex.who.utilities.advertisement

import com.lordavex.who.api.APIAdFormat
import com.lordavex.who.utilities.AppSessionManager
import timber.log.Timber

abstract class BaseAdMediationManager(
    appSessionManager: AppSessionManager
) : AdMediationManager {

    private val primaryAdFormat = appSessionManager.getWelcomeSettings()?.searchAdFormat ?: APIAdFormat.MREC
    private val secondaryAdFormat = appSessionManager.getWelcomeSettings()?.inboxAdFormat ?: APIAdFormat.BANNER
    /**
     * This is the one backing value for both getAdIndex/setAdIndex and loadRetryCount, so writing
     * through either one changes what the other returns.
     */
    private var adIndex = 0

    protected fun getAdIndex() = adIndex

    // The load retry counter of the subclasses, kept in adIndex.
    protected var loadRetryCount: Int
        get() = adIndex
        set(value) {
            adIndex = value
        }
    override fun getAdFormat() = primaryAdFormat
    override fun getPreferredAdFormat() = secondaryAdFormat

    /**
     * Defaults to the unit's release ID, and subclasses may override it to choose a different ID.
     */
    open fun getAdUnitId(adUnit: AdUnit): String = adUnit.release

    protected fun setAdIndex(index: Int) {
        adIndex = index
    }

    open fun resolveAdUnitAndFormat(layoutType: AdCampaignType): Pair<String?, APIAdFormat> {
        val (genericAdUnit, adFormat) = when (layoutType) {
            AdCampaignType.INBOX -> adUnitData.inboxAdUnit to getPreferredAdFormat()
            AdCampaignType.SEARCH -> adUnitData.searchAdUnit to getAdFormat()
        }

        // The unit is picked by format: for example, INBOX with no inboxAdFormat setting gives
        // BANNER, so bannerAdUnit is used.
        val adUnit = when (adFormat) {
            APIAdFormat.NATIVE -> genericAdUnit.nativeAdUnit
            APIAdFormat.BANNER -> genericAdUnit.bannerAdUnit
            APIAdFormat.MREC -> genericAdUnit.mrecAdUnit
        }

        // Only the banner and MREC units can be null here. The resolved format is still returned
        // alongside the null ID.
        if (adUnit == null) {
            Timber.e(
                "BaseAdMediationManager::getNativeLayoutUnitId ad unit null.\n" +
                        "Layout type: $layoutType\n" +
                        "Generic Ad Unit: $genericAdUnit\n" +
                        "Ad Format: $adFormat"
            )
            return null to adFormat
        }

        return getAdUnitId(adUnit) to adFormat
    }

    companion object
}
