/*
 * Carries the inputs for consuming an in-app purchase; type decides which product slot receives
 * the price data.
 */
package com.lordavex.who.domain.usecase.purchase

data class PurchaseConsumeParam(
    val type: PurchaseType,
    val token: String?,
    val devPayload: String?,
    val productSku: String?,
    val firebaseAnalyticsId: String?,
    val pageEnum: Int?,
    val metaId: String?,
    val priceAmountMicros: String?,
    val priceCurrencyCode: String?
)
