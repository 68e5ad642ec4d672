/*
 * Maps ten message events to string keys, with one attempt entry and one success entry for each of
 * text, audio, photo, video and gift.
 */
package com.lordavex.who.ui.message.model

enum class MessageEventDescription(val key: String) {

    TRY_SENDING_TEXT_MESSAGE("try_text"),
    TRY_SENDING_AUDIO_MESSAGE("try_audio"),
    TRY_SENDING_PHOTO_MESSAGE("try_photo"),
    TRY_SENDING_VIDEO_MESSAGE("try_video"),
    TRY_SENDING_GIFT_MESSAGE("try_gift"),
    SUCCESS_SENDING_TEXT_MESSAGE("send_text"),
    SUCCESS_SENDING_AUDIO_MESSAGE("send_audio"),
    SUCCESS_SENDING_PHOTO_MESSAGE("send_photo"),
    SUCCESS_SENDING_VIDEO_MESSAGE("send_video"),
    SUCCESS_SENDING_GIFT_MESSAGE("send_gift")
}
