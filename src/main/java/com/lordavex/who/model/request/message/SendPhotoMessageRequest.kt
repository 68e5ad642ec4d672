/*
 * Describes one photo message: an Int photo mode, the photo reference (sent as photo) and the
 * conversation fields that the other send requests also use.
 */
package com.lordavex.who.model.request.message

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so Gson builds a body from whatever values are set, and copy() can
 * change one field.
 */
data class SendPhotoMessageRequest(
    @SerializedName("photo_mode")
    val photoMode: Int?,
    @SerializedName("conversation_id")
    val conversationId: String?,
    @SerializedName("photo")
    val photoPath: String?,
    @SerializedName("receiver_id")
    val receiverUid: String?,
    @SerializedName("shared_id")
    val sharedId: String?,
    @SerializedName("dev_payload")
    val devPayload: String?
)
