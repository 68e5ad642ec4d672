package com.lordavex.who.ui.dialog.specialoffer.coin

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.response.SpecialOfferData

/**
 * Events of the special coin offer dialog.
 */
sealed interface SpecialOfferCoinEvent : ViewEvent {

    /** Starts the purchase of the offer read at click time. */
    data class InitPurchase(val data: SpecialOfferData) : SpecialOfferCoinEvent
}
