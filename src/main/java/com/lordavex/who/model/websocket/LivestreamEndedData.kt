/*
 * Gson-mapped payload describing an ended livestream: its id, restriction type, text and details,
 * and nullable totals for viewers, coins, duration and refund state.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIRestrictDetails

data class LivestreamEndedData(
    @SerializedName("livestream_id") val livestreamId: String,
    @SerializedName("restrict_type") val restrictType: Int?,
    @SerializedName("restrict_text") val restrictText: String,
    @SerializedName("restrict_details") val restrictDetails: APIRestrictDetails?,
    @SerializedName("overall_viewer_count") val overallViewerCount: Int?,
    @SerializedName("coin_count") val coinCount: Int?,
    @SerializedName("total_duration") val totalDuration: Float?,
    @SerializedName("is_refunded") val isRefunded: Boolean?
)
