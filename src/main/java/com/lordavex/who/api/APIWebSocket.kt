package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * The "websocket" part of the welcome settings: where the socket is, the token that authorizes it
 * and the interval of the client heartbeats.
 */
data class APIWebSocket(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("heartbeatSeconds")
    val heartbeatSeconds: Long = 5,
)
