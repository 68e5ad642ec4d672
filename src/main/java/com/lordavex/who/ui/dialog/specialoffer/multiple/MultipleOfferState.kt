/*
 * Immutable view state for the multiple-offer dialog. It combines countdown text, auto-close
 * progress, two spannable price texts and nested page, coin, discount sections, and it implements
 * ViewState for the state machinery.
 */
package com.lordavex.who.ui.dialog.specialoffer.multiple

import android.text.Spannable
import com.lordavex.who.core.model.ViewState

data class MultipleOfferState(
    val countDownText : String? = null,
    val autoCloseProgress : Int? = null,
    val firstFrameVideoImageVisibility : Boolean? = true,
    val coinFormalPriceFirstText: Spannable? = null,
    val coinFormalPriceText: Spannable? = null,
    val multipleOfferPageData : MultipleOfferPageData = MultipleOfferPageData(continueButtonBackground = null),
    val multipleOfferCoin : MultipleOfferCoin = MultipleOfferCoin(),
    val multipleOfferCoinDiscountFirst : MultipleOfferCoinDiscount = MultipleOfferCoinDiscount(),
    val multipleOfferCoinDiscount : MultipleOfferCoinDiscount = MultipleOfferCoinDiscount(),
    val multipleOfferDiscount : MultipleOfferDiscount = MultipleOfferDiscount()
) : ViewState
