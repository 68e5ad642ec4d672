/*
 * Holds a leaderboard response as Gson parses it: the caller's own entry and a top list, for both
 * a weekly and a daily period, each part nullable.
 */
package com.lordavex.who.ui.leaderboard.model

import com.google.gson.annotations.SerializedName

data class APILeaderboard(
    @SerializedName("weekly_own")
    val weeklyOwnBoard: APILeaderboardItem? = null,
    @SerializedName("weekly_top")
    val weeklyTopList: ArrayList<APILeaderboardItem>? = null,
    @SerializedName("daily_own")
    val dailyOwnBoard: APILeaderboardItem? = null,
    @SerializedName("daily_top")
    val dailyTopList: ArrayList<APILeaderboardItem>? = null
)
