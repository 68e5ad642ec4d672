package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * A leaderboard tab offered by the welcome settings: its title and the code requested for it.
 */
data class APILeaderboardSection(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("code")
    val code: String = "",
)
