/*
 * Gson model of an external payment success message, carrying the payment source, updated VIP
 * state details, consumed products and a timestamp.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIPurchaseConsumeProduct
import com.lordavex.who.api.APIVipStateDetails

data class ExternalPaymentSucceededData(
    @SerializedName("source")
    var source: String,

    @SerializedName("vip_state_details")
    var vipStateDetails: APIVipStateDetails,

    @SerializedName("products")
    var purchaseConsumeProduct: APIPurchaseConsumeProduct,

    @SerializedName("timestamp")
    var timestamp: Long
)
