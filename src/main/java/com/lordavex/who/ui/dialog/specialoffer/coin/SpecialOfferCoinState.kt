/*
 * Immutable view state for the coin offer dialog, with every field defaulting to null.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin

import com.lordavex.who.core.model.ViewState

data class SpecialOfferCoinState(
    val discountPercentageText: String? = null,
    val coinValueText: String? = null,
    val actualPriceText: String? = null,
    val discountPriceText: String? = null,
    val expiredAt: Long? = null,
    val offerId: Int? = null,
) : ViewState
