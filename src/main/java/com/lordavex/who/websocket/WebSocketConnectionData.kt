/*
 * Settings a socket connection is built from: service URL, optional device value and heartbeat
 * interval.
 */
package com.lordavex.who.websocket

data class WebSocketConnectionData(
    val serviceUrl: String = "",
    val device: String? = null,
    val heartbeatInterval: Long = 5000
)
