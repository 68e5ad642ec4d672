/*
 * Gson model of one coin purchase; since both fields have defaults, missing keys stay zero.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIUserCoinPurchase(
        @SerializedName("coins")
        var coins: Int = 0,

        @SerializedName("timestamp")
        var timestamp: Long = 0
)
