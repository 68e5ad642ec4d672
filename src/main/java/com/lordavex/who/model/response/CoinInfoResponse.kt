package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

/**
 * Reply that carries only the user's updated coin info, e.g. after accepting a free coin offer.
 */
data class CoinInfoResponse(
    @SerializedName("coin_info")
    val coinInfo: APICoinInfo?
)
