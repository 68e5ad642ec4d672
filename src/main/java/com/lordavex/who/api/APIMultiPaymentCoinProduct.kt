/*
 * Gson-mapped coin product with its SKU, amount, tag and per-provider payment options. Gson can
 * leave non-null fields null when their keys are missing.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIMultiPaymentCoinProduct(
    @SerializedName("sku") var sku: String,
    @SerializedName("amount") var amount: Int,
    @SerializedName("tag") var tag: APICoinProductTag,
    @SerializedName("discount") var discount: Int?,
    @SerializedName("icon_url") var iconUrl: String,
    @SerializedName("payment_types") var paymentTypes: List<APIPaymentTypeInfo>
)
