/*
 * Gson request body with at_sec, status, receiver_id and session_id, plus an other_agora_id that
 * may be null.
 */
package com.lordavex.who.function.heartbeat

import com.google.gson.annotations.SerializedName

data class PrivateCallHeartbeatRequest(
    @SerializedName("at_sec") val atSec: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("receiver_id") val receiverId: String,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("other_agora_id") val otherAgoraId: Long?,
)
