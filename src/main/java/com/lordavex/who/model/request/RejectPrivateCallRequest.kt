/*
 * Plain-class Gson body with a nullable receiver id, session id, Float elapsed time and heads-up
 * notification flag.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

class RejectPrivateCallRequest(
    @SerializedName("receiver_id") val receiverId: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("is_headsup_notification") val isHeadsupNotification: Boolean?
)
