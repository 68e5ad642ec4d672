/*
 * Describes one text message: the text, a nullable Boolean for translation and the conversation
 * and receiver ids.
 */
package com.lordavex.who.model.request.message

import com.google.gson.annotations.SerializedName

/**
 * shouldTranslate is a Boolean? rather than a Boolean, so it can be true, false or null.
 */
data class SendTextMessageRequest(
    @SerializedName("should_translate")
    val shouldTranslate: Boolean?,
    @SerializedName("conversation_id")
    val conversationId: String?,
    @SerializedName("receiver_id")
    val receiverUid: String?,
    @SerializedName("message_text")
    val messageText: String?,
    @SerializedName("shared_id")
    val sharedId: String?,
    @SerializedName("dev_payload")
    val devPayload: String?
)
