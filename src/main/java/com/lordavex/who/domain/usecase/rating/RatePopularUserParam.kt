/*
 * Inputs for rating a user after a paid call; every field is optional and defaults to null.
 */
package com.lordavex.who.domain.usecase.rating

data class RatePopularUserParam(
    val rating: Int? = null,
    val sessionId: String? = null,
    val roomId: String? = null,
    val livestreamId: String? = null,
    val guid: String? = null,
    val giftId: Int? = null,
    val devPayload: String? = null,
    val reportReason: Int? = null
)
