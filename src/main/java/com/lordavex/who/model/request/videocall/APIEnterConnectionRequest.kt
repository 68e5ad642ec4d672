/*
 * Gson body for entering a connection, keyed by other user, ask match and room ids plus elapsed
 * time.
 */
package com.lordavex.who.model.request.videocall

import com.google.gson.annotations.SerializedName

data class APIEnterConnectionRequest(
    @SerializedName("other_user_id") val otherUserId: String?,
    @SerializedName("elapsed_time") val elapsedTime: Float?,
    @SerializedName("ask_match_id") val askMatchId: String?,
    @SerializedName("room_id") val roomId: String?
)
