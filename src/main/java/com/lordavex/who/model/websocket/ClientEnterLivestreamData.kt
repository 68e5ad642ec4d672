/*
 * Gson payload that names the livestream being entered by its livestream_id.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class ClientEnterLivestreamData(
    @SerializedName("livestream_id")
    val livestreamId: String
)
