/*
 * Closed set of follow-user actions, each carrying a title string; options holds the list the
 * sheet displays.
 */
package com.lordavex.who.ui.followuseroptions

import androidx.annotation.StringRes

import com.lordavex.who.R

sealed class FollowUserOption(@StringRes val titleRes: Int) {
    object Unfollow : FollowUserOption(R.string.who_unfollow)

    companion object {
        val options = listOf(
            Unfollow
        )
    }
}
