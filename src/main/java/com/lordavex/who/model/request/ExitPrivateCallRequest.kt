/*
 * Gson body sent on leaving a private call: other user, session, elapsed time and call duration as
 * floats, leave reason and error codes, and whether a face was detected.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

class ExitPrivateCallRequest(
	@SerializedName("other_user_id")
	val otherUserId: String?,
	@SerializedName("session_id")
	val sessionId: String?,
	@SerializedName("elapsed_time")
	val elapsedTime: Float?,
	@SerializedName("leave_reason")
	val leaveReason: Int?,
	@SerializedName("leave_error_agora_param")
	val leaveErrorAgoraParam: Int?,
	@SerializedName("call_duration")
	val callDuration: Float?,
	@SerializedName("is_face_detected")
	val isFaceDetected: Boolean?,
)
