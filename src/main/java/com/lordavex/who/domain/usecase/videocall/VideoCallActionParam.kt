/*
 * Input for VideoCallActionUseCase: type picks the action, which reads only its own subset of the
 * other fields, and unused fields default to null.
 */
package com.lordavex.who.domain.usecase.videocall

data class VideoCallActionParam(
    val type: VideoCallActionType,
    val sessionId: String? = null,
    val otherUserId: String? = null,
    val elapsedTime: Float? = null,
    val callDuration: Float? = null,
    val askMatchId: String? = null,
    val roomId: String? = null,
    val isLike: Boolean? = null,
    val reasonText: String? = null,
    val url: String? = null
)
