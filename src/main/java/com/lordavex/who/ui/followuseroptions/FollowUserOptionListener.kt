package com.lordavex.who.ui.followuseroptions

/**
 * Receives the option picked in [FollowUserOptionsBottomSheet] for the user the sheet was shown
 * for.
 */
interface FollowUserOptionListener {
    fun unfollow(userId: String)
}
