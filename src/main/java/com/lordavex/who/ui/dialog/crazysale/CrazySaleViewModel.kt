/*
 * Holds the state of the special-offer dialog. At construction it takes the current offer from the
 * promotion helper, and later calls turn that offer into display strings, a badge drawable and
 * purchase data. setCrazySaleUi derives formatted prices, coin and amount texts, the discount text
 * and the badge from state.value.specialOfferData, then writes them back through updateViewState.
 * initPurchase builds a HybridPurchaseInfo from the same offer and emits it as an InitPurchase
 * event. Both read the offer from state, so they produce nothing useful until init has found a
 * current offer.
 */
package com.lordavex.who.ui.dialog.crazysale

import com.lordavex.who.R
import com.lordavex.who.core.extension.formatCurrency
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.hybrid.HybridPurchaseInfo
import com.lordavex.who.model.response.SpecialOfferType
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CrazySaleViewModel @Inject constructor(
    private val promotionHelper: SpecialOfferPromotionHelper
) : StateViewModel<CrazySaleState>() {

    override val initialState: CrazySaleState = CrazySaleState()

    /**
     * When the helper has no current offer, the state keeps its initial value and specialOfferData
     * stays null.
     */
    init {
        promotionHelper.currentOffer?.let { offerToShow ->
            updateViewState { it.copy(specialOfferData = offerToShow) }
        }
    }

    /**
     * Puts the percent sign before the value, so "25" becomes "%25".
     */
    private fun addPercentageToString(string: String) = "%$string"

    fun checkOfferRemoval(offerId: Int?) {
        // The view only navigates back when the helper returns true for this id.
        if (promotionHelper.dismissOfferIfMatching(offerId))
            goToBack()
    }

    fun initPurchase() {
        // A null offer or null stripePrice makes this let yield null, and the elvis at the end
        // then returns before any event is emitted.
        val product = state.value.specialOfferData?.let { product ->
            val stripePrice = product.stripePrice
            stripePrice?.let { stripePriceData ->
                if (stripePriceData.price == null || stripePriceData.originalPrice == null || stripePriceData.currency == null) return
                // The price is scaled by 10,000 (100 × 100) before it is passed as the purchase
                // amount.
                val amount = stripePriceData.price * 100 * 100
                val currency = stripePriceData.currency
                val coinCount = product.amount.toInt()
                val formattedOriginalPriceText = stripePriceData.originalPrice.formatCurrency(
                    currency,
                    true
                )
                HybridPurchaseInfo(
                    product.sku,
                    amount,
                    currency,
                    coinCount,
                    formattedOriginalPriceText,
                    null,
                    null,
                    0
                )
            }

        } ?: return
        emitViewEvent(CrazySaleEvent.InitPurchase(product))
    }

    fun navigateToPurchase() {
        emitViewEvent(CrazySaleEvent.NavigateToPurchase)
    }

    /**
     * With no offer in state, every text stays null and the badge falls back to bronze.
     */
    fun setCrazySaleUi() {
        var expiredAt: Long? = null
        var priceText: String? = null
        var coinAmountText: String? = null
        var amountText: String? = null
        var oldPriceText: String? = null
        var newPriceText: String? = null
        var discountPercentageText: String? = null
        var specialOfferType: SpecialOfferType? = null

        state.value.specialOfferData?.let { offer ->
            expiredAt = offer.expiredAt?.toLong()
            val stripePrice = offer.stripePrice
            val currency = stripePrice?.currency
            // The price is formatted only when both the price and the currency exist; otherwise
            // the text is null.
            priceText = (stripePrice?.price)?.let { amount ->
                currency?.let { currencyCode -> amount.formatCurrency(currencyCode, false) }
            }
            coinAmountText = offer.displayedCoinAmount.toString()
            amountText = offer.stripePrice?.amount.toString()
            oldPriceText = if (stripePrice != null) {
                currency?.let { currencyCode ->
                    stripePrice.originalPrice?.let { amount -> amount.formatCurrency(currencyCode, false) }
                }
            } else {
                null
            }
            newPriceText = stripePrice?.price?.let { if (currency != null) it.formatCurrency(currency, false) else null }
            discountPercentageText = addPercentageToString(stripePrice?.discount?.toInt().toString())
            specialOfferType = offer.offerType
        }

        // Any other offer type, including null, gets the bronze badge.
        val resource = when (specialOfferType) {
            SpecialOfferType.SPECIAL_GIFT_VIP_SILVER_WITH_COIN_OFFER -> R.drawable.ic_silver_vip
            SpecialOfferType.SPECIAL_GIFT_VIP_GOLD_WITH_COIN_OFFER -> R.drawable.ic_gold_vip
            else -> R.drawable.ic_bronze_vip
        }

        // The button texts reuse the old price text and priceText, so each button shows the same
        // string as its label.
        updateViewState {
            it.copy(
                expiredAt = expiredAt,
                priceText = priceText,
                coinAmountText = coinAmountText,
                amountText = amountText,
                oldPriceText = oldPriceText,
                newPriceText = newPriceText,
                oldPriceButtonText = oldPriceText,
                newPriceButtonText = priceText,
                discountPercentageText = discountPercentageText,
                vipBadgeResource = resource
            )
        }
    }


    fun setCurrentScreenMode(currentScreenMode: CrazySaleScreenType) =
        updateViewState { it.copy(screenType = currentScreenMode) }
}
