/*
 * Failure reasons for ad events. logAdFailure logs value as the failure_reason parameter.
 */
package com.lordavex.who.analytics

enum class AdEventFailure(val value: String) {
    AD_REWARDED_REQUEST_FAIL("checkRewardedVideoAdReward response is not success"),
    AD_REWARDED_REQUEST_NULL("checkRewardedVideoAdReward response is null"),
    AD_REWARDED_REQUEST_ERROR("checkRewardedVideoAdReward response returns error"),
    AD_LOAD_FAIL("loading ad is failed"),
    AD_SHOW_FAIL("showing ad is failed"),
}
