/*
 * Message kinds a send request can carry: text, photo, video, audio, gift.
 */
package com.lordavex.who.domain.usecase.message

enum class SendMessageRequestType {
	SEND_TEXT_MESSAGE,
	SEND_PHOTO_MESSAGE,
	SEND_VIDEO_MESSAGE,
	SEND_AUDIO_MESSAGE,
	SEND_GIFT_MESSAGE,
}
