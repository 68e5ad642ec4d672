package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIVIPState

/**
 * API response model for VIP state details
 */
data class APIVipStateDetails(
    @SerializedName("calculated_days")
    val calculatedDays: Int,
    @SerializedName("current_state")
    val currentState: APIVIPState,
    @SerializedName("current_coins")
    val currentCoins: Int,
    @SerializedName("items")
    val items: List<APIVipStateItem>,
    @SerializedName("show_purchase_history")
    val showPurchaseHistory: Boolean,
    @SerializedName("privileges")
    val privileges: APIVipPrivileges
)
