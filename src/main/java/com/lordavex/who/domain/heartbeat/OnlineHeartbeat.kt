/*
 * Online-presence heartbeat payload carrying the current presence type.
 */
package com.lordavex.who.domain.heartbeat

data class OnlineHeartbeat(
    val type: OnlineHeartbeatType
) : BaseHeartbeat
