/*
 * Gson request body for a public-call coin-earning report; it has the four fields of
 * APIEnterConnectionRequest plus call_duration, all nullable.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APICoinEarningPublicCallRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("call_duration") val callDuration: Float?,
    @SerializedName("ask_match_id") val askMatchId: String?,
    @SerializedName("room_id") val roomId: String?
)
