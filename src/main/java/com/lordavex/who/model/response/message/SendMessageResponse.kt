/*
 * Carries the server's reply to a sent message as Gson reads it: identifiers plus the updated
 * message allowance and coin info.
 */
package com.lordavex.who.model.response.message

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIMessageAllowance

/**
 * All fields are nullable and stay null when the key is absent.
 */
data class SendMessageResponse(
    @SerializedName("message_id")
    var messageId: String?,
    @SerializedName("dev_payload")
    var devPayload: String?,
    @SerializedName("conversation_id")
    var conversationId: String?,
    @SerializedName("message_allowance")
    var messageAllowance: APIMessageAllowance?,
    @SerializedName("coin_info")
    var coinInfo: APICoinInfo?
)
