/*
 * Heartbeat payload for the current match, keyed by its match id.
 */
package com.lordavex.who.domain.heartbeat

data class MatchHeartbeat(
    val status: Int,
    val otherAgoraId: Long?,
    val matchAskId: String
) : BaseHeartbeat
