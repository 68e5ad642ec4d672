/*
 * Gson request body for accepting a private call; every field is nullable and keyed by its
 * @SerializedName snake_case name.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APIAcceptPrivateCallRequest(
    @SerializedName("receiver_id") val receiverId: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("is_headsup_notification") val isHeadsupNotification: Boolean?
)
