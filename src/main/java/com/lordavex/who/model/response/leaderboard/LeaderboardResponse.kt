package com.lordavex.who.model.response.leaderboard

import com.google.gson.annotations.SerializedName

/**
 * Reply of getLeaderboardForNonPopularUser: the ranked users, first place first.
 */
data class LeaderboardResponse(
    @SerializedName("users")
    val users: List<LeaderboardUser> = emptyList(),
)
