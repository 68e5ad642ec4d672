/*
 * Copies each field of a parsed entry one to one into a new view state.
 */
package com.lordavex.who.ui.leaderboard.model

fun APILeaderboardItem.toViewState() = APILeaderboardItemViewState(
    ranking = ranking,
    userName = userName,
    countryData = countryData,
    coins = coins,
    ppImageURL = ppImageURL,
    ppThumbnailURL = ppThumbnailURL
)
