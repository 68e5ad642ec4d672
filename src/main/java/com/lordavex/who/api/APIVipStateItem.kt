package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIVIPState

/**
 * API response model for VIP state item
 */
data class APIVipStateItem(
    @SerializedName("state")
    val state: APIVIPState,
    @SerializedName("amount")
    val amount: Int
)
