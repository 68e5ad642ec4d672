/*
 * Identifies a conversation by receiver id and conversation id, and adds next and update strings.
 * Gson maps each property to the snake_case key in its annotation.
 */
package com.lordavex.who.model.request.message

import com.google.gson.annotations.SerializedName

data class GetConversationMessagesRequest(
    @SerializedName("receiver_id")
    val receiverUid: String?,
    @SerializedName("conversation_id")
    val conversationId: String?,
    @SerializedName("next")
    val next: String?,
    @SerializedName("update")
    val update: String?
)
