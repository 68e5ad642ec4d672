/*
 * Describes one audio message: its conversation, receiver and audio reference, plus the shared_id
 * and dev_payload strings.
 */
package com.lordavex.who.model.request.message

import com.google.gson.annotations.SerializedName

data class SendAudioMessageRequest(
    @SerializedName("conversation_id")
    val conversationId: String?,
    @SerializedName("audio")
    val audioPath: String?,
    @SerializedName("receiver_id")
    val receiverUid: String?,
    @SerializedName("shared_id")
    val sharedId: String?,
    @SerializedName("dev_payload")
    val devPayload: String?
)
