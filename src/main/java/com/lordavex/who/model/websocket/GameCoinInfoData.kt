/*
 * Gson model that wraps a nullable coin_info object.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class GameCoinInfoData(
    @SerializedName("coin_info")
    var coinInfo: APICoinInfo?
)
