/*
 * Selects which product slot of the consume request carries the price data.
 */
package com.lordavex.who.domain.usecase.purchase

enum class PurchaseType {
    COIN,
    MATCH_ALLOWANCE,
    MESSAGE_ALLOWANCE
}
