/*
 * Result of rating a paid call with a popular user: a success flag plus optional coin info.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class RatePopularUserPaidCallResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("coin_info") var coinInfo: APICoinInfo?
)
