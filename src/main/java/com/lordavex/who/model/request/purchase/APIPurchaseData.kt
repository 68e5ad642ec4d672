/*
 * Pairs a page enum and meta id with a price in micros and a currency code; PurchaseConsumeRequest
 * nests one for each of coin, match allowance and message allowance.
 */
package com.lordavex.who.model.request.purchase

import com.google.gson.annotations.SerializedName

data class APIPurchaseData(
    @SerializedName("page_enum")
    val pageEnum: Int?,
    @SerializedName("meta_id")
    val metaId: String?,
    @SerializedName("price_amount_micros")
    val priceAmountMicros: String?,
    @SerializedName("price_currency_code")
    val priceCurrencyCode: String?
)
