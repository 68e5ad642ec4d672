/*
 * Public-call counterpart of the private gift request: it carries room_id and ask_match_id where
 * the private one has session_id.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

/**
 * For positional construction, roomId comes before askMatchId, with both placed between giftId and
 * callDuration.
 */
data class APISendPublicCallGiftRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("gift_id") val giftId: Int?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("ask_match_id") val askMatchId: String?,
    @SerializedName("call_duration") val callDuration: Float?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("guid") val guid: String?
)
