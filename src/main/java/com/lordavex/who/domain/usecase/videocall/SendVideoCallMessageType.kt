package com.lordavex.who.domain.usecase.videocall

/**
 * Distinguishes the two kinds of video call message, private-call and public-call.
 */
enum class SendVideoCallMessageType {
    PRIVATE_CALL_MESSAGE,
    PUBLIC_CALL_MESSAGE
}
