/*
 * Gson request body; the code property is sent as selected_section_code, next to interval.
 */
package com.lordavex.who.model.request.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardRequest(
    @SerializedName("interval") val interval: Int,
    @SerializedName("selected_section_code") val code: String
)
