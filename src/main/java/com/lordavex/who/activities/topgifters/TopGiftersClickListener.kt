package com.lordavex.who.activities.topgifters

/**
 * Taps on a top gifters row: its follow toggle, its live badge and the row itself.
 */
interface TopGiftersClickListener {
    fun onFavoriteUserClicked(userId: String, favorite: Boolean)

    fun onLivestreamClicked(liveStreamId: String)

    fun onProfileClicked(userId: String)
}
