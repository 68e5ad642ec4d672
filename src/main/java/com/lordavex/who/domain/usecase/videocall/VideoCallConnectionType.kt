/*
 * Names the three requests VideoCallConnectionUseCase can send, each with its own branch.
 */
package com.lordavex.who.domain.usecase.videocall

enum class VideoCallConnectionType {
    ENTER_CONNECTION,
    MATCH_CAMERA_OPEN,
    ENTER_PRIVATE_CALL_CONNECTION
}
