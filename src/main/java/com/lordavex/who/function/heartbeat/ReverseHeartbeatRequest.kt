/*
 * Gson request body with at_sec, a Float elapsed_time, match_ask_id and an integer leave_reason
 * under snake_case keys.
 */
package com.lordavex.who.function.heartbeat

import com.google.gson.annotations.SerializedName

data class ReverseHeartbeatRequest(
    @SerializedName("at_sec") val atSec: Long,
    @SerializedName("elapsed_time") val elapsedTime: Float,
    @SerializedName("match_ask_id") val matchAskId: String,
    @SerializedName("leave_reason") val leaveReason: Int,
)
