/*
 * Describes one gift message: it names the gift by Int id instead of a media reference, and it
 * carries the same conversation, receiver, shared_id and dev_payload fields.
 */
package com.lordavex.who.model.request.message

import com.google.gson.annotations.SerializedName

/**
 * randomGeneratedUid is sent as guid, and since giftId is nullable, the type itself allows a body
 * without a gift.
 */
data class SendGiftMessageRequest(
    @SerializedName("guid")
    val randomGeneratedUid: String?,
    @SerializedName("conversation_id")
    val conversationId: String?,
    @SerializedName("receiver_id")
    val receiverUid: String?,
    @SerializedName("gift_id")
    val giftId: Int?,
    @SerializedName("shared_id")
    val sharedId: String?,
    @SerializedName("dev_payload")
    val devPayload: String?
)
