package com.lordavex.who.stream.messaging

/**
 * What a tap in the livestream chat list asks of the stream screen hosting it.
 */
interface LiveStreamMessageCallback {
    fun showProfileOverlay(userId: String)

    fun addUserToFavorites(userId: String)

    fun openMessageDialog(
        userId: String,
        livestreamId: String,
        messageId: String,
        peerId: String,
        username: String,
        message: String,
        translatedText: String,
    )
}
