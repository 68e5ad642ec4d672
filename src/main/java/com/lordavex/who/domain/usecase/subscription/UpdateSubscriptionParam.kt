/*
 * Holds the nullable values that UpdateSubscriptionUseCase copies, in the same order, into an
 * UpdateSubscriptionRequest.
 */
package com.lordavex.who.domain.usecase.subscription

data class UpdateSubscriptionParam(
    val token: String?,
    val subId: String?,
    val devPayload: String?,
    val rawJson: String?,
    val pageEnum: Int?,
    val innerPageEnum: Int?,
    val metaId: String?,
    val firebaseAnalyticsId: String?
)
