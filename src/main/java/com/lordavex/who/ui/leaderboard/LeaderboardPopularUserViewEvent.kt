/*
 * Interval selection events for the leaderboard screen, each sent as a ViewEvent.
 */
package com.lordavex.who.ui.leaderboard

import com.lordavex.who.core.model.ViewEvent

sealed class LeaderboardPopularUserViewEvent {

    data object SetLast24HoursRanking : ViewEvent

    data object SetThisWeekRanking : ViewEvent
}
