/*
 * Holds a discounted coin price text and its visibility, both unset by default.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

data class MultipleOfferCoinDiscount(
    val coinDiscountPriceText : String? = null,
    val coinDiscountPriceVisibility : Boolean? = null
)
