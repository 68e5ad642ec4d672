/*
 * Holds the optional inputs for leaving a video call; every field defaults to null and is
 * forwarded unchanged.
 */
package com.lordavex.who.domain.usecase.videocall

data class LeaveVideoCallParam(
    val otherUserId: String? = null,
    val elapsedTime: Float? = null,
    val callDuration: Float? = null,
    val askMatchId: String? = null,
    val roomId: String? = null,
    val leaveReason: Int? = null,
    val leaveErrorAgoraParam: Int? = null,
    val isFaceDetected: Boolean? = null
)
