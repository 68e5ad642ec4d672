/*
 * Pairs a tab title resource with a leaderboard interval, exposed through a getter.
 */
package com.lordavex.who.customviews.roundedtablayout

data class LeaderboardIntervalTabItem(
    override val titleRes: Int,
    private val type: LeaderboardIntervalType,
) : RoundedTabItem {

    fun getType(): LeaderboardIntervalType = type
}
