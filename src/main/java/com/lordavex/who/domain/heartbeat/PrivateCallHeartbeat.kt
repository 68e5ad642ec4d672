/*
 * Heartbeat payload for a private call session with another user.
 */
package com.lordavex.who.domain.heartbeat

data class PrivateCallHeartbeat(
    val status: Int,
    val receiverId: String,
    val sessionId: String,
    val otherAgoraId: Long?
) : BaseHeartbeat
