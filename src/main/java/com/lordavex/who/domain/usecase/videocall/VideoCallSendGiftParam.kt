/*
 * Holds the inputs for sending a gift during a call; only type is required, and every other field
 * defaults to null.
 */
package com.lordavex.who.domain.usecase.videocall

data class VideoCallSendGiftParam(
    val type: VideoCallSendGiftType,
    val otherUserId: String? = null,
    val elapsedTime: Float? = null,
    val callDuration: Float? = null,
    val askMatchId: String? = null,
    val roomId: String? = null,
    val guid: String? = null,
    val giftId: Int? = null,
    val sessionId: String? = null,
)
