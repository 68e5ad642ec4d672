/*
 * Carries the action type plus every optional field any private-call action might use.
 * PrivateCallEnterActionUseCase reads only the fields its chosen branch needs, and unset fields
 * default to null.
 */
package com.lordavex.who.domain.usecase.videocall

data class PrivateCallParam(
    val type: PrivateCallActionType,
    val receiverId: String? = null,
    val sessionId: String? = null,
    val elapsedTime: Float? = null,
    val isHeadsUpNotification: Boolean? = null,
    val otherUserId: String? = null,
    val leaveReason: Int? = null,
    val leaveErrorAgoraParam: Int? = null,
    val callDuration: Float? = null,
    val isFaceDetected: Boolean? = null,
    val sharedId: String? = null,
    val pageEnum: Int? = null,
    val goddessSectionCode: String? = null,
    val isPaidEarning: Boolean? = null,
    val leaderboardSectionCode: String? = null
)
