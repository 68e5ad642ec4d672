/*
 * Bundles a purchase token, payload and product SKU with optional APIPurchaseData for coin, match
 * allowance and message allowance, plus a Firebase Analytics id.
 */
package com.lordavex.who.model.request.purchase

import com.google.gson.annotations.SerializedName

/**
 * devPayload is sent under the key developer_payload, while UpdateSubscriptionRequest uses
 * dev_payload.
 */
data class PurchaseConsumeRequest(
    @SerializedName("token")
    val token: String?,
    @SerializedName("developer_payload")
    val devPayload: String?,
    @SerializedName("product_sku")
    val productSku: String?,
    @SerializedName("coin")
    val coin: APIPurchaseData?,
    @SerializedName("match_allowance")
    val matchAllowance: APIPurchaseData?,
    @SerializedName("message_allowance")
    val messageAllowance: APIPurchaseData?,
    @SerializedName("firebase_analytics_id")
    val firebaseAnalyticsId: String?
)
