/*
 * Gson payload of a conversation's id and unseen count, both defaulting to null.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class ConversationStatusResponse(
    @SerializedName("conversation_id") val conversationId: String? = null,
    @SerializedName("unseen_count") val unseenCount: Int? = null,
)
