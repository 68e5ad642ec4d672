/*
 * Request body for a text message in a public call, identified by room_id and ask_match_id instead
 * of a session.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

/**
 * Unlike the private message request, elapsedTime comes before callDuration here, so positional
 * calls must follow this order; named arguments avoid swapping the two Floats.
 */
data class APISendPublicCallMessageRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("call_duration") val callDuration: Float?,
    @SerializedName("ask_match_id") val askMatchId: String?,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("dev_payload") val devPayload: String?,
    @SerializedName("text") val messageText: String?,
    @SerializedName("should_translate") val shouldTranslate: Boolean?
)
