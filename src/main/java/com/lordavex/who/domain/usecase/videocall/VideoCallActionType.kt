/*
 * Selects which backend request VideoCallActionUseCase sends, with one branch there for each
 * constant.
 */
package com.lordavex.who.domain.usecase.videocall

enum class VideoCallActionType {
    PRIVATE_CALL_UI_SHOWN,
    LIKE_DISLIKE_USER,
    COIN_EARNING_REQUEST,
    MESSAGE_LISTENED
}
