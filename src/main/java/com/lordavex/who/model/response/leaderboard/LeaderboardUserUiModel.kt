/*
 * Pairs a LeaderboardUser with its placement text, so both fill one adapter item.
 */
package com.lordavex.who.model.response.leaderboard

data class LeaderboardUserUiModel(
    val user: LeaderboardUser,
    val placement: String
) : LeaderboardAdapterItem()
