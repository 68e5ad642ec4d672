package com.lordavex.who.ui.dialog.specialoffer.multiple

import androidx.annotation.RawRes
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.billing.Purchase
import com.lordavex.who.core.model.ViewEvent

/**
 * Events of the multiple offers dialog: store setup and consumption, the offer video and closing.
 */
sealed interface MultipleOffersEvent : ViewEvent {

    data object CloseSpecialOffer : MultipleOffersEvent

    /** Sets up the store helper; with the flag set the purchase starts once it is ready. */
    data class InitIAB(val isFirstSessionPurchaseClicked: Boolean) : MultipleOffersEvent

    data class SetOfferVideo(@RawRes val raw: Int) : MultipleOffersEvent

    data object OnCoinPurchaseClicked : MultipleOffersEvent

    data class UpdateInfoFromAPICoinInfo(val coinInfo: APICoinInfo) : MultipleOffersEvent

    data object ClearActionAfterPublicCallSettingsFromWelcome : MultipleOffersEvent

    data class IabHelperConsumeAsync(val purchase: Purchase) : MultipleOffersEvent
}
