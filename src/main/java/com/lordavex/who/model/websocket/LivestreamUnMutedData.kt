/*
 * Gson-mapped payload pairing a livestream id with a required unmute timestamp.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class LivestreamUnMutedData(
    @SerializedName("livestream_id") val livestreamId: String,
    @SerializedName("timestamp") val timestamp: Long
)
