/*
 * Gson model of a coin update that pairs the coin_info object with a Long timestamp.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class GeneralCoinUpdateData(
    @SerializedName("coin_info")
    var coinInfo: APICoinInfo,

    @SerializedName("timestamp")
    var timestamp: Long
)
