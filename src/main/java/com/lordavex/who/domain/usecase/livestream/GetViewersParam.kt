/*
 * Holds the stream id and an optional nextViewers value for viewer requests.
 */
package com.lordavex.who.domain.usecase.livestream

data class GetViewersParam(
    val liveStreamId: String? = null,
    val nextViewers: String? = null
)
