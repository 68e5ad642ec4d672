/*
 * Maps a user's follow state to the follow button's background, icon and label resources, with one
 * fixed object for followed and one for unfollowed, picked by forFollowState.
 */
package com.lordavex.who.stream.fragments.profile

import com.lordavex.who.R

sealed class LiveStreamFollowResources(val backgroundRes: Int, val iconRes: Int, val textRes: Int) {
    object Followed : LiveStreamFollowResources(R.drawable.bg_filled_rounded_button_selected, R.drawable.ic_followed, R.string.who_followed)
    object Unfollowed : LiveStreamFollowResources(R.drawable.bg_outlined_rounded_button, R.drawable.ic_follow, R.string.who_follow)
    companion object {
        fun forFollowState(isFollowed: Boolean): LiveStreamFollowResources = if (isFollowed) Followed else Unfollowed
    }
}
