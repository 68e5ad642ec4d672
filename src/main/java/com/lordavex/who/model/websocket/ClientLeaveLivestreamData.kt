/*
 * Gson payload that names the livestream being left by its livestream_id.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class ClientLeaveLivestreamData(
    @SerializedName("livestream_id")
    val livestreamId: String
)
