/*
 * Row data for the follower list. Its generated equals drives the adapter's content diff, so every
 * field counts.
 */
package com.lordavex.who.ui.followerlist

import com.lordavex.who.stream.model.APIVIPState

data class FollowerListItem(
    val userId: String,
    val profilePictureUrl: String?,
    val ppThumbnailURL: String?,
    val name: String?,
    val vipState: APIVIPState?,
    val isFollowing: Boolean,
    val isVerified: Boolean,
    val isReseller: Boolean,
    val isAgency: Boolean
)
