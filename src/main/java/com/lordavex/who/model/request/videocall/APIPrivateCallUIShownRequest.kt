/*
 * Gson body with only session and other user ids for the private-call UI-shown request.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APIPrivateCallUIShownRequest(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("other_user_id") val otherUserId: String?
)
