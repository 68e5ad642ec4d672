/*
 * A display copy of a leaderboard entry that list diffing compares through isSameItem and
 * isSameContent, both backed by one check over all fields.
 */
package com.lordavex.who.ui.leaderboard.model

import com.lordavex.who.api.APICountryData
import com.lordavex.who.core.recyclerview.BaseDiffUtil

data class APILeaderboardItemViewState(
    val ranking: Int?,
    val userName: String?,
    var countryData: APICountryData?,
    var coins: Int?,
    var ppImageURL: String?,
    var ppThumbnailURL: String?
) : BaseDiffUtil<APILeaderboardItemViewState> {
    /**
     * Checks all six fields, the same fields that data class equality compares.
     */
    private fun hasSameContent(newItem: APILeaderboardItemViewState) =
        ranking == newItem.ranking &&
                userName == newItem.userName &&
                countryData == newItem.countryData &&
                coins == newItem.coins &&
                ppImageURL == newItem.ppImageURL &&
                ppThumbnailURL == newItem.ppThumbnailURL

    override fun isSameContent(newItem: APILeaderboardItemViewState): Boolean {
        return hasSameContent(newItem)
    }

    /**
     * Identity uses the full content check too, so two entries that differ in any field, such as
     * coins, are never counted as the same item.
     */
    override fun isSameItem(newItem: APILeaderboardItemViewState): Boolean {
        return hasSameContent(newItem)
    }
}
