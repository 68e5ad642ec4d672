/*
 * Gson-parsed result of consuming a purchase: a success flag, consumed product details and any
 * match or message allowance offers.
 */
package com.lordavex.who.model.response.purchase

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIMatchAllowanceOffer
import com.lordavex.who.api.APIMessageAllowanceOffer
import com.lordavex.who.api.APIPurchaseConsumeProduct

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor that Gson uses; the
 * product details come from the "products" key.
 */
data class PurchaseConsumeResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("products")
    val purchaseConsumeProduct: APIPurchaseConsumeProduct? = null,
    @SerializedName("match_allowance_offer")
    val matchAllowanceOffer: APIMatchAllowanceOffer? = null,
    @SerializedName("message_allowance_offer")
    var messageAllowanceOffer: APIMessageAllowanceOffer? = null
)
