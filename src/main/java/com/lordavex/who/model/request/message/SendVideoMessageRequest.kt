/*
 * Describes one video message and has the most fields of the send requests: an Int video mode, a
 * thumbnail reference, the video reference and the conversation fields.
 */
package com.lordavex.who.model.request.message

import com.google.gson.annotations.SerializedName

/**
 * thumbnailUrl goes out as thumbnail and videoPath as video, so Kotlin names do not match the wire
 * keys.
 */
data class SendVideoMessageRequest(
    @SerializedName("video_mode")
    val videoMode: Int?,
    @SerializedName("thumbnail")
    val thumbnailUrl: String?,
    @SerializedName("conversation_id")
    val conversationId: String?,
    @SerializedName("video")
    val videoPath: String?,
    @SerializedName("receiver_id")
    val receiverUid: String?,
    @SerializedName("shared_id")
    val sharedId: String?,
    @SerializedName("dev_payload")
    val devPayload: String?
)
