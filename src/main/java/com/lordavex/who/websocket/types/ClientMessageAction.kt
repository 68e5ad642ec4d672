/*
 * Six enum constants, each bound to the fixed lowercase string exposed through type.
 */
package com.lordavex.who.websocket.types

enum class ClientMessageAction(val type: String) {
    ENTER_LIVESTREAM("enter_livestream"),
    LEAVE_LIVESTREAM("leave_livestream"),
    HEARTBEAT("heartbeat"),
    HEARTBEAT_GENERAL("general"),
    HEARTBEAT_LIVESTREAM("livestream"),
    HEARTBEAT_PUBLIC_CALL("public_call")
}
