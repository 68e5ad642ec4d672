/*
 * Holds an error payload that Gson fills from JSON. It adds a mode number and coin info to the
 * code and message every FunctionError shares.
 */
package com.lordavex.who.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class CoinFunctionError(
    @SerializedName("mode")
    val mode: Int?,
    @SerializedName("coin_info")
    val coinInfo: APICoinInfo?,
    @SerializedName("api_error_code")
    override val apiErrorCode: Int?,
    @SerializedName("message_tr")
    override val message: String?,
) : FunctionError
