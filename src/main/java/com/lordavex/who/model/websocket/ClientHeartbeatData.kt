/*
 * Gson heartbeat payload with a state string and an optional nested HeartbeatRequest. Both have
 * defaults, so either may be left out when building one.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.function.heartbeat.HeartbeatRequest

data class ClientHeartbeatData(
    @SerializedName("state")
    val state: String = "",
    @SerializedName("heartbeat")
    val heartbeat: HeartbeatRequest? = null
)
