/*
 * Request body naming a message by message_id for translation; it defaults to null.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APILiveStreamTranslateTextMessageRequest(
        @SerializedName("message_id")
        val messageId: Int? = null
)
