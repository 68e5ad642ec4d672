/*
 * Gson model of a top-gifters response: a success flag, total coins and the gifter list, which is
 * empty by default.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIUserTopGiftersResponse {
    @SerializedName("success")
    var success: Boolean? = false

    @SerializedName("total_coins")
    var totalCoins: Int? = 0

    @SerializedName("gifters")
    var gifters = ArrayList<APIUserTopGifter>()
}
