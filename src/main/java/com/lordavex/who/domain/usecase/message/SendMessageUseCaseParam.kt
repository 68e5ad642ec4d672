/*
 * Holds every input any send path may need, with Gson key names on the optional fields. Only the
 * request type and the analytics bundle are required; each SendMessageUseCase helper reads just
 * its own subset, and anything it does not need stays null.
 */
package com.lordavex.who.domain.usecase.message

import android.os.Bundle
import com.google.gson.annotations.SerializedName

data class SendMessageUseCaseParam(
    val sendMessageRequestType: SendMessageRequestType,
    val analyticsBundle: Bundle,
    @SerializedName("should_translate") val shouldTranslate: Boolean? = null,
    @SerializedName("conversation_id") val conversationId: String? = null,
    @SerializedName("receiver_id") val receiverUid: String? = null,
    @SerializedName("message_text") val messageText: String? = null,
    @SerializedName("shared_id") val sharedId: String? = null,
    @SerializedName("dev_payload") val devPayload: String? = null,
    @SerializedName("video_mode") val videoMode: Int? = null,
    @SerializedName("thumbnail") val thumbnailUrl: String? = null,
    @SerializedName("video") val videoServerPath: String? = null,
    @SerializedName("photo_mode") val photoMode: Int? = null,
    @SerializedName("photo") val photoServerPath: String? = null,
    @SerializedName("audio") val audioServerPath: String? = null,
    @SerializedName("guid") val randomGeneratedUid: String? = null,
    @SerializedName("gift_id") val giftId: Int? = null,
) {
    /**
     * Computed on each read with no backing field, so Gson's field-based serialization leaves it
     * out.
     */
    val isVideoMessage: Boolean
        get() = sendMessageRequestType == SendMessageRequestType.SEND_VIDEO_MESSAGE
}
