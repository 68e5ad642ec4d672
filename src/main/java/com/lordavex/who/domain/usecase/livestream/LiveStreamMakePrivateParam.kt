/*
 * Optional stream and gift ids for a make-private request, both defaulting to null.
 */
package com.lordavex.who.domain.usecase.livestream

data class LiveStreamMakePrivateParam(
    val liveStreamId: String? = null,
    val giftId: Int? = null
)
