/*
 * Request body for a text message sent within a private call, keyed by session_id and serialized
 * through the Gson annotations.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

/**
 * The property messageText goes out under the JSON key text, and shouldTranslate under
 * should_translate.
 */
data class APISendPrivateCallMessageRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("call_duration") val callDuration: Float?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("dev_payload") val devPayload: String?,
    @SerializedName("text") val messageText: String?,
    @SerializedName("should_translate") val shouldTranslate: Boolean?
)
