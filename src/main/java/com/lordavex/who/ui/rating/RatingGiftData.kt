package com.lordavex.who.ui.rating

/**
 * Holds the gift guid, id and payload, each optional and null by default.
 */
data class RatingGiftData(
    val guid: String? = null,
    val giftId: Int? = null,
    val devPayload: String? = null
)
