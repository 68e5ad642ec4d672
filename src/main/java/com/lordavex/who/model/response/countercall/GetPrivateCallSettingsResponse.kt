/*
 * Gson model for the private call settings reply: whether paid calls are active, whether to show
 * the info popup, and earnings per minute. equals, hashCode and toString cover all three values.
 */
package com.lordavex.who.model.response.countercall

import com.google.gson.annotations.SerializedName

class GetPrivateCallSettingsResponse {
    /**
     * Read from the "is_popular_user_start_paid_call_active" key. It is false when that key is
     * missing.
     */
    @SerializedName("is_popular_user_start_paid_call_active")
    val isPaidCallActive: Boolean = false

    @SerializedName("show_info_popup")
    val shouldShowInfoText: Boolean = false

    /**
     * Read from "earning_by_min", and 0 when that key is absent.
     */
    @SerializedName("earning_by_min")
    val earningByMin: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPrivateCallSettingsResponse) return false
        if (isPaidCallActive != other.isPaidCallActive) return false
        if (shouldShowInfoText != other.shouldShowInfoText) return false
        if (earningByMin != other.earningByMin) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isPaidCallActive.hashCode()
        result = 31 * result + shouldShowInfoText.hashCode()
        // The Int is added directly, since an Int's hash is its own value.
        result = 31 * result + earningByMin
        return result
    }

    override fun toString(): String {
        // The earnings value is printed under the shorter label "earning".
        return "GetPrivateCallSettingsResponse(isPaidCallActive=$isPaidCallActive, shouldShowInfoText=$shouldShowInfoText, earning=$earningByMin)"
    }
}
