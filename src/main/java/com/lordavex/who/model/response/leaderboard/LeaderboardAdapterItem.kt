package com.lordavex.who.model.response.leaderboard

/**
 * An item of the leaderboard podium: a user, or a Placeholder that keeps an empty rank's slot.
 */
sealed class LeaderboardAdapterItem {

    object Placeholder : LeaderboardAdapterItem()
}
