/*
 * Gson body carrying only the receiver and session ids, both nullable.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APIEndPrivateCallRequest(
    @SerializedName("receiver_id") val receiverId: String?,
    @SerializedName("session_id") val sessionId: String?
)
