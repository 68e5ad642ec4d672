package com.lordavex.who.ui.rating

/**
 * Holds optional session, room and livestream ids, all null by default.
 */
data class RatingLocationData(
    val sessionId: String? = null,
    val roomId: String? = null,
    val livestreamId: String? = null
)
