/*
 * Gson body for leaving a match; it repeats the coin-earning fields and adds a leave reason, an
 * error parameter and a face-detected flag.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

/**
 * leave_reason and leave_error_agora_param are raw Int codes; nothing here maps or checks them.
 */
data class APILeaveMatchRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("call_duration") val callDuration: Float?,
    @SerializedName("ask_match_id") val askMatchId: String?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("leave_reason") val leaveReason: Int?,
    @SerializedName("leave_error_agora_param") val leaveErrorAgoraParam: Int?,
    @SerializedName("is_face_detected") val isFaceDetected: Boolean?
)
