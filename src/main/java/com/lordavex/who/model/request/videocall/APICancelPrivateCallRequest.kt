/*
 * Gson request body naming receiver, session and elapsed time for cancelling a private call; all
 * fields are nullable.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APICancelPrivateCallRequest(
    @SerializedName("receiver_id") val receiverId: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?
)
