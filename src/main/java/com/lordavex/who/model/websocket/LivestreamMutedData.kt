/*
 * Gson-mapped payload pairing a livestream id with a required mute timestamp.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class LivestreamMutedData(
    @SerializedName("livestream_id") val livestreamId: String,
    @SerializedName("timestamp") val timestamp: Long,
)
