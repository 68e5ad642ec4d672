/*
 * Holds the heartbeat request body, which Gson serialises into the snake_case keys named in the
 * SerializedName annotations.
 */
package com.lordavex.who.function.heartbeat

import com.google.gson.annotations.SerializedName

data class HeartbeatRequest(
    @SerializedName(value = "at_sec")
    val atSec: Long,
    @SerializedName(value = "status")
    val status: Int,
    @SerializedName(value = "match_ask_id")
    val matchAskId: String,
    @SerializedName(value = "other_agora_id")
    val otherAgoraId: Long?
)
