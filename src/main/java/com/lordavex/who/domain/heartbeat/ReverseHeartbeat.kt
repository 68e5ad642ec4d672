/*
 * Single heartbeat sent on leaving a match request, with its reason.
 */
package com.lordavex.who.domain.heartbeat

data class ReverseHeartbeat(
    val askForMatchStartTime: Double,
    val leaveReason: Int,
    val matchAskId: String
) : BaseHeartbeat
