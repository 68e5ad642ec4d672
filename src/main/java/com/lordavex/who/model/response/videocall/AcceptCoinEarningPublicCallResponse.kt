/*
 * Gson model of the reply after accepting a coin-earning public call; missing JSON keys leave
 * fields null.
 */
package com.lordavex.who.model.response.videocall

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class AcceptCoinEarningPublicCallResponse(
    @SerializedName("coin_info")
    val coinInfo: APICoinInfo?,
    @SerializedName("show_popular_rating")
    val showPopularRating: Boolean?
)
