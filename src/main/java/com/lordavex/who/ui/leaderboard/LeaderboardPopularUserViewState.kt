/*
 * Immutable state holding the list on screen; withLeaderboard returns a copy with only that list
 * replaced, and null clears it.
 */
package com.lordavex.who.ui.leaderboard

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.ui.leaderboard.model.APILeaderboardItem

data class LeaderboardPopularUserViewState(
    val currentLeaderboard: ArrayList<APILeaderboardItem>? = null
) : ViewState {

    fun withLeaderboard(leaderboardList: ArrayList<APILeaderboardItem>?)
            : LeaderboardPopularUserViewState =
        copy(currentLeaderboard = leaderboardList)
}
