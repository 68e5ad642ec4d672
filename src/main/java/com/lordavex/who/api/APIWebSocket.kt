package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * The "websocket" part of the welcome settings: where the socket is, the token that authorizes it
 * and the interval of the client heartbeats.
 */
data class APIWebSocket(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("heartbeatSeconds")
    val heartbeatSeconds: Long = 5,
) {
    // Drops the endpoint (after the server rejected the socket token), so no connection is tried
    // until new welcome settings bring one
    fun setEndpoint(endpoint: String?) {
        url = endpoint
    }
}
