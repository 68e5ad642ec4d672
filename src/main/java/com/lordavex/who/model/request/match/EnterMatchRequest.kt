/*
 * Carries the other user's id, an elapsed time, an ask id and a room id as one Gson-serialized
 * body.
 */
package com.lordavex.who.model.request.match

import com.google.gson.annotations.SerializedName

/**
 * The ask id goes out as ask_match_id here, whereas AskForMatchRequest uses match_ask_id.
 */
data class EnterMatchRequest(
    @SerializedName("other_user_id")
    val otherUserId: String?,
    @SerializedName("elapsed_time")
    val elapsedTime: Float?,
    @SerializedName("ask_match_id")
    val askMatchId: String?,
    @SerializedName("room_id")
    val roomId: String?
)
