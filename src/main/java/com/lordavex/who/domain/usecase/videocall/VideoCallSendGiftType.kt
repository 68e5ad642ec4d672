/*
 * Marks a VideoCallSendGiftParam as a private-call or public-call gift.
 */
package com.lordavex.who.domain.usecase.videocall

enum class VideoCallSendGiftType {
    PRIVATE_CALL_GIFT,
    PUBLIC_CALL_GIFT
}
