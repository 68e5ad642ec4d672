/*
 * Wraps a followed user's two profile parts, optional online status, livestream brief and earnings
 * as a list item that a diff-based list can compare and a card preview can show. Identity is the
 * uid alone, while content equality checks the uid, selected profile fields, the livestream brief
 * and the online status, so a change to any of those redraws the row. The preview data is built
 * once, when the item is constructed.
 */
package com.lordavex.who.ui.main.favorites

import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.model.response.FollowingUserFirst
import com.lordavex.who.model.response.FollowingUserSecond
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.preview.CardPreviewData
import com.lordavex.who.stream.preview.CardPreviewModel

data class FollowingUserUiModel(
    val shouldListenInboxOnlineStatus: Boolean,
    val uid: String,
    val userFirst: FollowingUserFirst,
    val userSecond: FollowingUserSecond,
    var onlineStatus: APIInboxOnlineStatus?,
    val liveStreamBriefData: APILivestreamBriefData?,
    val earnings: Int?
) : BaseDiffUtil<FollowingUserUiModel>, CardPreviewModel {

    /**
     * Built from this instance at construction and returned as-is by getPreviewData on every call.
     */
    private var previewData: CardPreviewData = CardPreviewData.fromFollowingUser(this)
    private fun contentsEqual(model: FollowingUserUiModel): Boolean {
        // Earnings, userFirst and shouldListenInboxOnlineStatus are not compared, so a change to
        // only those does not count as new content.
        return uid == model.uid && userSecond.name == model.userSecond.name && userSecond.ppImageURL == model.userSecond.ppImageURL && userSecond.ppThumbnailURL == model.userSecond.ppThumbnailURL && userSecond.ppVideos == model.userSecond.ppVideos && liveStreamBriefData == model.liveStreamBriefData && onlineStatus == model.onlineStatus
    }

    override fun isSameContent(newItem: FollowingUserUiModel): Boolean {
        return contentsEqual(newItem)
    }

    override fun isSameItem(newItem: FollowingUserUiModel): Boolean {
        return uid == newItem.uid
    }


    override fun getPreviewData(): CardPreviewData {
        return previewData;
    }
}
