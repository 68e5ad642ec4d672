/*
 * Gson-mapped reward for connecting a phone, holding a popup flag and a raw coin count.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIPhoneConnectReward(
    @SerializedName("show_popup") var shouldShowPopup: Boolean?,
    @SerializedName("coin_amount") var coinRewardAmountRaw: Int?
) {
    /**
     * Returns null when no amount came, otherwise, for example, 50 gives "+50".
     */
    val formattedCoinAmount: String? get() = if (coinRewardAmountRaw != null) "+$coinRewardAmountRaw" else null
}
