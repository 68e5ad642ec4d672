/*
 * Gson body for a like or dislike of another user in a room, with a reason text that may be null.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APILikeDislikeRequest(
    @SerializedName("other_uid") val otherUid: String?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("is_like") val isLike: Boolean?,
    @SerializedName("reason_text") val reasonText: String?
)
