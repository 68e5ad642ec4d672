package com.lordavex.who.ui.premiummedia

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel

/**
 * View events of the premium media album screens.
 */
sealed class PremiumMediaEvent {
    data class SetActivityResult(val model: PremiumMediaAlbumCreateModel) : ViewEvent
    data object UpdateGiftSelection : ViewEvent
}
