/*
 * Gathers what a user card's preview needs: name, picture, profile videos and live stream state,
 * built from a following-list or a discover-list model. Each query method turns nullable fields
 * into a plain boolean, with null counting as false. isStreamPreviewPending is true only while the
 * stream is live and isStreamPreviewWatched is still false.
 */
package com.lordavex.who.stream.preview

import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel
import com.lordavex.who.ui.main.favorites.FollowingUserUiModel

data class CardPreviewData(
    val uid: String,
    val name: String?,
    val profilePicture: String?,
    val profileVideos: List<CardPreviewVideo>?,

    var streamBriefData: APILivestreamBriefData?,
    var isStreamPreviewWatched: Boolean = false
) {
    fun hasProfilePicture(): Boolean {
        return !profilePicture.isNullOrEmpty()
    }

    fun isStreamLive(): Boolean {
        return streamBriefData?.isAgoraConfigured() == true
    }

    fun hasUnwatchedVideos(): Boolean {
        return profileVideos?.any { it.state == PreviewVideoItemState.Unwatched } == true
    }

    fun isStreamPreviewPending(): Boolean {
        return isStreamLive() && !isStreamPreviewWatched
    }

    companion object {
        fun fromFollowingUser(
            following: FollowingUserUiModel,
        ) = with(following) {
            CardPreviewData(
                uid = uid,
                name = userFirst.redactedName,
                profilePicture = userSecond.ppImageURL,
                profileVideos = userSecond.ppVideos?.filterNotNull()?.map { media -> CardPreviewVideo(media.url) },
                streamBriefData = liveStreamBriefData,
            )
        }

        fun fromDiscoverUser(
            user: DiscoverPopularUserUiModel,
            shouldDisplayGoddessStories: Boolean,
        ) = with(user) {
            // The picture falls back in order: a non-empty ppImageUrl, then the first story's
            // picture when goddess stories are shown, else null. For example, an empty ppImageUrl
            // with a first story that is a video gives its thumbnailUrl.
            val profilePictureUrl = if (!ppImageUrl.isNullOrEmpty()) {
                ppImageUrl
            } else if (shouldDisplayGoddessStories && !stories.isNullOrEmpty()) {
                // Video stories provide a separate picture url
                stories.firstOrNull()?.let { story ->
                    if (story.isVideo) story.thumbnailUrl else story.url
                }
            } else {
                null
            }

            CardPreviewData(
                uid = uid,
                name = name,
                profilePicture = profilePictureUrl,
                profileVideos = stories?.filter { it.isVideo }?.map { CardPreviewVideo(it.url) },
                streamBriefData = livestreamBriefData,
            )
        }
    }
}
