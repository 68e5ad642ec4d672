/*
 * Gson target holding a user's coin purchases split into last-week purchases and older ones.
 */
package com.lordavex.who.api.coinPurchase

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIUserCoinPurchase

class APICoinPurchaseHistoryResponse {
    /**
     * If the JSON lacks this key, the field stays unset and reading it throws.
     */
    @SerializedName("last_week_purchases")
    lateinit var lastWeekCoinPurchases: List<APIUserCoinPurchase>

    @SerializedName("before_last_week_purchases")
    lateinit var oldCoinPurchases: List<APIUserCoinPurchase>
}
