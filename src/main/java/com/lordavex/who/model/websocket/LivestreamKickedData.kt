/*
 * Gson-mapped kick payload: livestream id, required timestamp and optional refund flag.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class LivestreamKickedData(
    @SerializedName("livestream_id") val livestreamId: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("is_refunded") val isRefunded: Boolean?,
)
