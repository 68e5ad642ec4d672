/*
 * Carries the inputs for one connection request; type picks the request, and every other field
 * defaults to null.
 */
package com.lordavex.who.domain.usecase.videocall

data class VideoCallConnectionParam(
    val type: VideoCallConnectionType,
    val sessionId: String? = null,
    val otherUserId: String? = null,
    val elapsedTime: Float? = null,
    val askMatchId: String? = null,
    val roomId: String? = null
)
