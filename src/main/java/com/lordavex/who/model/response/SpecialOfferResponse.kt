package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Null when the response has no "data" key, meaning no offer to show.
 */
data class SpecialOfferResponse(
    @SerializedName("data")
    var specialOfferData: SpecialOfferData?
)
