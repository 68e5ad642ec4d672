/*
 * Gson body naming another user, a room and a url; all three are nullable strings.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APIMessageListenedRequest(
    @SerializedName("other_uid") val otherUid: String?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("url") val url: String?
)
