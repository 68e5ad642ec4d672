/*
 * Turns the promotion helper's current offer into a gift for the dialog's view state, or navigates
 * back when there is nothing to show. On construction, init reads currentOffer once and passes it
 * to setDialogUi. That method maps the four gift offer types to a SpecialGift variant and writes
 * it into state. A null offer or any other offer type calls goToBack instead.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift

import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.model.response.SpecialOfferType
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SpecialOfferGiftViewModel @Inject constructor(
    private val promotionHelper: SpecialOfferPromotionHelper
) : StateViewModel<SpecialOfferGiftState>() {

    /**
     * Declared above init, so Kotlin has already assigned it when init starts updating the state.
     */
    override val initialState = SpecialOfferGiftState()

    init {
           val currentOffer = promotionHelper.currentOffer
           if (currentOffer == null) {
               goToBack()
           } else {
               setDialogUi(currentOffer)
           }
    }

    /**
     * Missing fields fall back instead of failing: a null coinAmount gives an empty string, while
     * 50 becomes "50". A null dayCount becomes 0, and a missing image or name becomes an empty
     * string. The else branch yields null, so the Elvis operator calls goToBack.
     */
    fun setDialogUi(specialOffer: SpecialOfferData) {
        (when (specialOffer.offerType) {
            SpecialOfferType.SPECIAL_GIFT_FREE_COIN -> SpecialGift.Coin(coinValue = specialOffer.coinAmount?.toString().orEmpty())
            // Bronze, Silver and Gold are built from the same three fields and differ only in
            // which variant is created.
            SpecialOfferType.SPECIAL_GIFT_VIP_BRONZE -> SpecialGift.BronzeVip(profilePictureUrl = specialOffer.profileImage?.getDisplayImageUrl().orEmpty(), userName = specialOffer.fullName.orEmpty(), dayCount = specialOffer.dayCount  ?: 0)
            SpecialOfferType.SPECIAL_GIFT_VIP_SILVER -> SpecialGift.SilverVip(profilePictureUrl = specialOffer.profileImage?.getDisplayImageUrl().orEmpty(), userName = specialOffer.fullName.orEmpty(), dayCount = specialOffer.dayCount  ?: 0)
            SpecialOfferType.SPECIAL_GIFT_VIP_GOLD -> SpecialGift.GoldVip(profilePictureUrl = specialOffer.profileImage?.getDisplayImageUrl().orEmpty(), userName = specialOffer.fullName.orEmpty(), dayCount = specialOffer.dayCount  ?: 0)
            else -> null
        })?.let { gift ->
            updateViewState { copy(specialGift = gift) }
        } ?: goToBack()
    }
}
