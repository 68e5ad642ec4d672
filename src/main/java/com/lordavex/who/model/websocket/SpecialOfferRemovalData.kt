/*
 * Gson-mapped payload carrying the optional numeric id of one offer.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class SpecialOfferRemovalData(
    @SerializedName("offer_id") val offerId: Int?
)
