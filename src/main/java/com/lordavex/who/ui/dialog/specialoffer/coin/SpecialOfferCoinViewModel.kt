/*
 * View model for the coin special-offer dialog. At construction it reads the helper's current
 * offer once: it navigates back right away when there is none, and otherwise copies that offer's
 * Stripe price fields into the view state. Later calls either close the dialog when the helper
 * reports that the given offer was dismissed, or emit a purchase event carrying the helper's
 * current offer.
 */
package com.lordavex.who.ui.dialog.specialoffer.coin

import com.lordavex.who.core.extension.formatCurrency
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SpecialOfferCoinViewModel @Inject constructor(private val promotionHelper: SpecialOfferPromotionHelper) :
    StateViewModel<SpecialOfferCoinState>() {

    override val initialState: SpecialOfferCoinState = SpecialOfferCoinState()

    init {
        promotionHelper.currentOffer.let { data ->
            if (data == null) {
                goToBack()
            } else {
                setDialogUi(data)
            }
        }
    }

    private fun setDialogUi(data: SpecialOfferData) {
        // When the offer has no Stripe price, no update happens and the state keeps the defaults
        // from SpecialOfferCoinState().
        data.stripePrice?.let { stripe ->
            updateViewState { currentState ->
                currentState.copy(
                    discountPercentageText = stripe.discountText,
                    coinValueText = stripe.amount.formatNumber(),
                    actualPriceText = stripe.originalPrice.formatCurrency(stripe.currency, false),
                    discountPriceText = stripe.price.formatCurrency(stripe.currency, false),
                    expiredAt = data.expiredAt,
                    offerId = data.offerId
                )
            }
        }
    }

    fun checkOfferRemoval(offerId: Int?) {
        promotionHelper.dismissOfferIfMatching(offerId)
            .takeIf { it == true }
            ?.run { goToBack() }
    }

    fun initPurchase() {
        // The offer is read from the helper again at call time, so it can differ from the one
        // shown at init; a null offer emits nothing.
        promotionHelper.currentOffer?.let { offerData ->
            emitViewEvent(SpecialOfferCoinEvent.InitPurchase(offerData))
        }
    }

}
