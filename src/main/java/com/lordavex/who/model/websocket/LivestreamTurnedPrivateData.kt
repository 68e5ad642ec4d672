/*
 * Gson-mapped payload holding a livestream id and an optional gift read from
 * private_livestream_gift.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIGift

data class LivestreamTurnedPrivateData(
    @SerializedName("livestream_id") val livestreamId: String,
    @SerializedName("private_livestream_gift") val privateLivestreamGift: APIGift?
)
