/*
 * Presence states for the online heartbeat, each with an Int value.
 */
package com.lordavex.who.domain.heartbeat

enum class OnlineHeartbeatType(val value: Int) {
    FREE(0), HIDDEN(1), ASKING_PUBLIC_CALL(2),
    IN_PUBLIC_CALL(3), IN_PRIVATE_CALL(4),
}
