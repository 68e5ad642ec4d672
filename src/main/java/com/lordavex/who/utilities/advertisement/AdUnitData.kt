/*
 * Groups the ad unit IDs for the interstitial, rewarded, search and inbox placements.
 */
package com.lordavex.who.utilities.advertisement

data class AdUnitData(
    val interstitial: AdUnit,
    val rewarded: AdUnit,
    val searchAdUnit: GenericAdUnit,
    val inboxAdUnit: GenericAdUnit,
)
