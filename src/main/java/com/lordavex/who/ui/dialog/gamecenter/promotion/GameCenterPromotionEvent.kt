/*
 * Declares the single navigation event that the promotion dialog reacts to.
 */
package com.lordavex.who.ui.dialog.gamecenter.promotion

import com.lordavex.who.core.model.ViewEvent

sealed class GameCenterPromotionEvent {
    data object NavigateToGameCenterActivity : ViewEvent
}
