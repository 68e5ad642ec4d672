/*
 * Immutable UI state for the crazy sale overlay, where every field defaults to null. The fragment
 * subtracts System.currentTimeMillis from expiredAt, so expiredAt is an epoch-millisecond deadline
 * that drives the countdown.
 */
package com.lordavex.who.ui.dialog.crazysale

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.model.response.SpecialOfferData

data class CrazySaleState(
    val specialOfferData: SpecialOfferData? = null,
    val screenType: CrazySaleScreenType? = null,
    val expiredAt: Long? = null,
    val priceText: String? = null,
    val coinAmountText: String? = null,
    val amountText: String? = null,
    val oldPriceText: String? = null,
    val newPriceText: String? = null,
    val oldPriceButtonText: String? = null,
    val newPriceButtonText: String? = null,
    val discountPercentageText: String? = null,
    val vipBadgeResource: Int? = null
) : ViewState
