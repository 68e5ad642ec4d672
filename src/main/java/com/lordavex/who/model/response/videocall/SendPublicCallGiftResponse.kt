/*
 * Gson model of the reply to sending a gift during a public call.
 */
package com.lordavex.who.model.response.videocall

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class SendPublicCallGiftResponse(
    @SerializedName("coin_info")
    val coinInfo: APICoinInfo?
)
