/*
 * Gson payload from claiming premium media, in which every field, including coin info and message
 * allowance, is nullable.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIMessageAllowance

/**
 * Unlike its neighbours it is a plain class, so instances compare by reference.
 */
class ClaimPremiumMediaResponse(
    @SerializedName("message_id") val messageId: String?,
    @SerializedName("dev_payload") val devPayload: String?,
    @SerializedName("conversation_id") val conversationId: String?,
    @SerializedName("coin_info") val coinInfo: APICoinInfo?,
    @SerializedName("message_allowance") val messageAllowance: APIMessageAllowance?,
)
