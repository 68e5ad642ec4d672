/*
 * Parameter keys for an ad event's type and action.
 */
package com.lordavex.who.analytics

enum class AdEventDetail(val value: String) {
    AD_TYPE("ad_type"),
    AD_ACTION("ad_action"),
}
