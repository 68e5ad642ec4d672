/*
 * Carries the stream id and optional pagination meta for a top-gifters page request.
 */
package com.lordavex.who.domain.usecase.livestream

import com.lordavex.who.stream.model.APIPaginationMeta

data class GetLiveStreamTopGiftersParam(
    val livestreamId: String? = null,
    val meta: APIPaginationMeta? = null
)
