/*
 * Two purchase modes, each with a fixed integer code: billing 0, without 1.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

enum class CoinSubscriptionPurchaseModType(val type : Int) {
    WITH_BILLING(0),
    WITHOUT_BILLING(1),
}
