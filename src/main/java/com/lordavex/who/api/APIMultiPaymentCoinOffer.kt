/*
 * Gson-mapped coin offer. base_offer_index and selected_offer_index point into products, so
 * readers must keep them within 0 until products.size.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APIMultiPaymentCoinOffer(
    @SerializedName("meta_id") var metaId: String,
    @SerializedName("products") var products: List<APIMultiPaymentCoinProduct>,
    @SerializedName("base_offer_index") var baseOfferIndex: Int,
    @SerializedName("selected_offer_index") var selectedOfferIndex: Int
)
