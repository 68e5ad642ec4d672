/*
 * Private-call counterpart of APIEnterConnectionRequest: it sends session_id where that body sends
 * ask_match_id and room_id.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APIEnterPrivateCallConnectionRequest(
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("other_user_id") val otherUserId: String?
)
