/*
 * Holds the optional id of the live stream to finish, defaulting to null.
 */
package com.lordavex.who.domain.usecase.livestream

data class LiveStreamFinishParam(
    val liveStreamId: String? = null
)
