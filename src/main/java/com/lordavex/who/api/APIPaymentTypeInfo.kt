/*
 * Gson-mapped payment option for one provider. A provider code outside APIPaymentProvider
 * deserializes as null despite the non-null type, and other missing keys likewise leave declared
 * non-null fields null.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIPaymentTypeInfo(
    @SerializedName("payment_provider") var paymentProvider: APIPaymentProvider,
    @SerializedName("code") var code: String?,
    @SerializedName("icon_url") var iconUrl: String,
    @SerializedName("payment_price") var paymentPrice: APIPaymentPriceInfo,
    @SerializedName("name") var name: String,
    @SerializedName("sub_text") var subText: String,
    @SerializedName("is_available") var isAvailable: Boolean
)
