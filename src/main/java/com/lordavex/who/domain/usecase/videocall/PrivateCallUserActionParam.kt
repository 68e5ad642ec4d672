/*
 * Payload for a private-call user action selected by PrivateCallUserActionType. Every field
 * besides the type is nullable and defaults to null, so callers set only what their action needs.
 */
package com.lordavex.who.domain.usecase.videocall

data class PrivateCallUserActionParam(
    val type: PrivateCallUserActionType,
    val sessionId: String? = null,
    val otherUserId: String? = null,
    val elapsedTime: Float? = null,
    val callDuration: Float? = null,
    val askMatchId: String? = null,
    val roomId: String? = null,
    val leaveReason: Int? = null,
    val leaveErrorAgoraParam: Int? = null,
    val isFaceDetected: Boolean? = null,
    val isLike: Boolean? = null,
    val reasonText: String? = null,
    val receiverId: String? = null,
    val isHeadsupNotification: Boolean? = null,
)
