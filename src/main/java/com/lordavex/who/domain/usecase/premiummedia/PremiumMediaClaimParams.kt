/*
 * Holds the optional claim values; each field is nullable and passed unchanged into the claim
 * request.
 */
package com.lordavex.who.domain.usecase.premiummedia

data class PremiumMediaClaimParams(
    val contentId: String?,
    val popularUid: String?,
    val conversationId: String?,
    val giftId: Int?,
    val devPayload: String?,
    val messageId: String?,
)
