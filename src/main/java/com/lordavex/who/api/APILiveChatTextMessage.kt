package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * A text message sent in a public call: who sent it (an APIConversationMessage owner value), its
 * text and the language it is written in.
 */
data class APILiveChatTextMessage(
    @SerializedName("owner")
    val owner: Int = 0,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("language")
    val language: String? = null,
)
