/*
 * Builds a parcelable summary of one livestream, with stream figures and streamer details, from
 * four kinds of source data. Each factory copies the id, type, viewer count and earnings from the
 * stream data and the name, image and VIP state from a profile-like source. Each factory returns
 * null when its stream data is null.
 */
package com.lordavex.who.stream.watcher

import android.os.Parcelable

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.customviews.virtualpager.VirtualViewPagerItem
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.SuggestedUser
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class LivestreamBriefUIModel(
    val id: String,
    private var type: APIStreamType,
    val viewerCount: Int,
    val totalEarnings: Int,
    val name: String?,
    val profileImageUrl: String?,
    val vipState: APIVIPState,
) : VirtualViewPagerItem(id), Parcelable {
    companion object {
        /**
         * The profile is optional. Without it, name and image are null and VIP state falls back to
         * NONE, while the stream fields still come from the brief.
         */
        fun fromBriefAndProfile(livestreamBriefData: APILivestreamBriefData?, streamerProfile: APIUserProfile? = null): LivestreamBriefUIModel? =
            livestreamBriefData?.let {
                LivestreamBriefUIModel(
                    id = it.id,
                    type = it.type,
                    viewerCount = it.viewerCount,
                    totalEarnings = it.totalEarnings,
                    name = streamerProfile?.name,
                    profileImageUrl = streamerProfile?.ppImageUrl,
                    vipState = streamerProfile?.vipState ?: APIVIPState.NONE
                )
            }

        /**
         * The suggested user must be non-null, but its userPrivate may be null. In that case name
         * and image become null and VIP state becomes NONE.
         */
        fun fromBriefAndSuggestedUser(livestreamBriefData: APILivestreamBriefData?, suggestedUser: SuggestedUser): LivestreamBriefUIModel? =
            livestreamBriefData?.let {
                LivestreamBriefUIModel(
                    id = it.id,
                    type = it.type,
                    viewerCount = it.viewerCount,
                    totalEarnings = it.totalEarnings,
                    name = suggestedUser.userPrivate?.name,
                    profileImageUrl = suggestedUser.userPrivate?.ppImageUrl,
                    vipState = suggestedUser.userPrivate?.vipState ?: APIVIPState.NONE
                )
            }

        /**
         * Returns null if either the UI model or its livestreamBriefData is null. VIP state is
         * copied as is, with no fallback.
         */
        fun fromDiscoverPopularUser(userUiModel: DiscoverPopularUserUiModel?): LivestreamBriefUIModel? = userUiModel?.livestreamBriefData?.let {
            LivestreamBriefUIModel(
                id = it.id,
                type = it.type,
                viewerCount = it.viewerCount,
                totalEarnings = it.totalEarnings,
                name = userUiModel.name,
                profileImageUrl = userUiModel.ppImageUrl,
                vipState = userUiModel.vipState
            )
        }

        /**
         * Stream fields come from streamDetails and streamer fields from streamerInfo.
         */
        fun fromStreamData(streamData: StreamData?): LivestreamBriefUIModel? = streamData?.let {
            LivestreamBriefUIModel(
                id = it.liveStreamId,
                type = it.streamDetails.streamType,
                viewerCount = it.streamDetails.viewerCount,
                totalEarnings = it.streamDetails.totalEarnings,
                name = it.streamerInfo.displayName,
                profileImageUrl = it.streamerInfo.privateName,
                vipState = it.streamerInfo.vipState
            )
        }
    }
}
