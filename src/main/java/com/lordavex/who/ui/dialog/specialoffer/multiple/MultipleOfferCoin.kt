/*
 * Holds the coin amount text and whether its layout shows, hidden by default.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

data class MultipleOfferCoin(
    val coinAmountText : String? = null,
    val layoutCoinAmountVisibility : Boolean? = false
)
