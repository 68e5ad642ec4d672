/*
 * Gson model of the reply to a public call chat message, holding the sent message and a success
 * flag.
 */
package com.lordavex.who.model.response.videocall

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APILiveChatTextMessage

data class SendPublicCallMessageResponse(
    @SerializedName("message")
    val message: APILiveChatTextMessage?,
    @SerializedName("success")
    val success: Boolean?
)
