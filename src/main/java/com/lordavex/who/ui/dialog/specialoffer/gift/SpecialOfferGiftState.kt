/*
 * View state for the gift dialog. It defaults to no gift, which the binding adapters treat as
 * nothing to show.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift

import com.lordavex.who.core.model.ViewState

data class SpecialOfferGiftState(val specialGift: SpecialGift? = null) : ViewState
