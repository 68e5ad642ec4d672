/*
 * Holds one user card's display data for the discover list, along with the hooks a diff utility
 * uses to compare old and new lists. Item identity is the uid alone, while content equality
 * compares most fields one by one. Preview data is created lazily and cached on the instance once
 * it is first requested.
 */
package com.lordavex.who.ui.discover.list

import com.lordavex.who.api.APICountryData
import com.lordavex.who.api.APIGoddessInfo
import com.lordavex.who.api.APIGoddessStory
import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.api.APIUserVideo
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.preview.CardPreviewData
import com.lordavex.who.stream.preview.CardPreviewModel

data class DiscoverPopularUserUiModel(
    val uid: String,
    val name: String,
    val age: Int,
    val ppImageUrl: String?,
    val ppImageThumbnailUrl: String?,
    val vipState: APIVIPState,
    val isVerified: Boolean,
    val livestreamBriefData: APILivestreamBriefData?,
    val shouldListenInboxOnlineStatus: Boolean,
    var inboxOnlineStatus: APIInboxOnlineStatus?,
    val stories: List<APIGoddessStory>?,
    val goddessInfo: APIGoddessInfo?,
    val countryData: APICountryData?,
    val popularity: Int,
    var likeCount: Int,
    var favoriteCount: Int,
    var isFavorite: Boolean,
    val profileVideoUrls: List<APIUserVideo>?,
) : DiscoverListBaseViewType(),
    BaseDiffUtil<DiscoverPopularUserUiModel>,
    CardPreviewModel {
    /**
     * Two models count as the same item whenever their uid matches, even if every other field
     * differs.
     */
    override fun isSameItem(newItem: DiscoverPopularUserUiModel): Boolean =
        uid == newItem.uid

    /**
     * likeCount and favoriteCount are not compared, so a change in only those two is not reported
     * as a content change.
     */
    override fun isSameContent(newItem: DiscoverPopularUserUiModel): Boolean {
        return (
            uid == newItem.uid &&
                popularity == newItem.popularity &&
                name == newItem.name &&
                age == newItem.age &&
                ppImageUrl == newItem.ppImageUrl &&
                ppImageThumbnailUrl == newItem.ppImageThumbnailUrl &&
                vipState == newItem.vipState &&
                isVerified == newItem.isVerified &&
                livestreamBriefData == newItem.livestreamBriefData &&
                shouldListenInboxOnlineStatus == newItem.shouldListenInboxOnlineStatus &&
                inboxOnlineStatus == newItem.inboxOnlineStatus &&
                isFavorite == newItem.isFavorite &&
                stories == newItem.stories &&
                goddessInfo == newItem.goddessInfo &&
                countryData == newItem.countryData &&
                profileVideoUrls == newItem.profileVideoUrls
            )
    }

    /**
     * Because it is declared outside the primary constructor, the data class equals, hashCode and
     * copy ignore it; a copy starts with no cached preview.
     */
    private var cardPreviewData: CardPreviewData? = null

    fun getCardPreviewData(): CardPreviewData? = cardPreviewData

    /**
     * Only the first call's isStreamPreviewWatched takes effect. Later calls return the cached
     * value whatever flag they pass.
     */
    fun getOrCreateCardPreviewData(isStreamPreviewWatched: Boolean): CardPreviewData? {
        if (cardPreviewData == null) {
            cardPreviewData = CardPreviewData.fromDiscoverUser(this, isStreamPreviewWatched)
        }
        return cardPreviewData
    }
}
