/*
 * Groups one ad unit per format, and only the native unit is required.
 */
package com.lordavex.who.utilities.advertisement

data class GenericAdUnit(
    val nativeAdUnit: AdUnit,
    val bannerAdUnit: AdUnit?,
    val mrecAdUnit: AdUnit?
)
