/*
 * Names each ad lifecycle step, from request through show and reward to dismissal and failure.
 * logAdEvent passes these constants on as ad event parameters.
 */
package com.lordavex.who.analytics

enum class AdEventAction(val value: String) {
    AD_REQUEST("ad_request"),
    AD_FILL_RATE("ad_fill_rate"),
    AD_BUTTON_CLICK("ad_button_click"),
    AD_IMPRESSION("ad_impression"),
    AD_CLICK("ad_click"),
    AD_SHOW("ad_show"),
    AD_REWARD_EARN_ATTEMPT("ad_reward_earn_attempt"),
    AD_REWARD_EARN_SUCCESS("ad_reward_earn_success"),
    AD_REWARD_EARN_FAIL("ad_reward_earn_fail"),
    AD_DISMISS("ad_dismiss"),
    AD_LOAD_FAIL("ad_failed_to_load"),
    AD_SHOW_FAIL("ad_failed_to_show")
}
