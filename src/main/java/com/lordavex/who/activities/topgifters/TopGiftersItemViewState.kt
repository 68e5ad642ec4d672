/*
 * Holds the display state of one top-gifter row and the two comparisons that the adapter's
 * DiffUtil callback uses.
 */
package com.lordavex.who.activities.topgifters

import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.stream.model.APIVIPState

data class TopGiftersItemViewState(
    val userId: String,
    val rank: Int,
    val name: String,
    val coinCount: Int,
    val imageUrl: String,
    val thumbnailUrl: String?,
    val liveStreamId: String,
    var favorite: Boolean,
    val vipState: APIVIPState?,
    val shouldListenOnlineStatus: Boolean?,
    var onlineStatus: APIInboxOnlineStatus?
) {

    // False while the favorite button shows its loading indicator
    var favoriteIdle: Boolean = true

    /**
     * Only the listed fields are compared. Differences in onlineStatus, thumbnailUrl or
     * shouldListenOnlineStatus do not mark the row as changed, so online status reaches the screen
     * through the adapter's updateOnlineStatus.
     */
    fun hasSameContent(newItem: TopGiftersItemViewState): Boolean {
        return name == newItem.name &&
                coinCount == newItem.coinCount &&
                imageUrl == newItem.imageUrl &&
                liveStreamId == newItem.liveStreamId &&
                favorite == newItem.favorite &&
                favoriteIdle == newItem.favoriteIdle &&
                vipState == newItem.vipState
    }

    fun isSameItem(newItem: TopGiftersItemViewState): Boolean {
        return userId == newItem.userId && rank == newItem.rank
    }
}
