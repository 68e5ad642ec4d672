/*
 * Pairs a string code with an integer filter, compared by value as a data class.
 */
package com.lordavex.who.ui.discover.leaderboard

data class DiscoverLeaderboardCacheConfig(
    val code: String,
    val filter: Int
)
