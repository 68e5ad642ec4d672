/*
 * Same four fields and JSON keys as APIEnterConnectionRequest, kept as a separate request type.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APIMatchCameraOpenRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("ask_match_id") val askMatchId: String?,
    @SerializedName("room_id") val roomId: String?
)
