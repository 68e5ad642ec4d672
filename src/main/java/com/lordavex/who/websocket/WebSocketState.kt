/*
 * Lists the lifecycle states a socket connection can be in.
 */
package com.lordavex.who.websocket

enum class WebSocketState {
    NotConnected,
    Connecting,
    WaitingToRetry,
    Connected
}
