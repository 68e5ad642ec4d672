/*
 * Request body for sending a gift during a private call; Gson writes each property under the
 * snake_case key in its SerializedName annotation.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a caller may leave any of them unset.
 */
data class APISendPrivateCallGiftRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("gift_id") val giftId: Int?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("call_duration") val callDuration: Float?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("guid") val guid: String?
)
