/*
 * Holds the optional stream id for accepting a private livestream.
 */
package com.lordavex.who.domain.usecase.livestream

data class LiveStreamAcceptPrivateParam(
    val liveStreamId: String? = null
)
