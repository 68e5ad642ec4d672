/*
 * Input for a livestream action, where only type is required and the other fields default to null.
 */
package com.lordavex.who.domain.usecase.livestream

data class LiveStreamActionParam(
    val type: LiveStreamActionType,
    val guid: String? = null,
    val text: String? = null,
    val liveStreamId: String? = null
)
