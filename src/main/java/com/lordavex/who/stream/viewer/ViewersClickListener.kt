package com.lordavex.who.stream.viewer

/**
 * Told which viewer row was tapped in the live stream's viewer list.
 */
interface ViewersClickListener {
    fun onProfileClicked(userId: String)
}
