/*
 * Describes the discount label through a text resource, an integer value, a text colour and
 * visibility, which is hidden by default.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

data class MultipleOfferDiscount(
    val multipleOfferDiscountTextResource : Int? = null,
    val multipleOfferDiscountVariable: Int? = null,
    val multipleOfferDiscountVisibility: Boolean? = false,
    val multipleOfferDiscountTextColor: Int? = null
)
