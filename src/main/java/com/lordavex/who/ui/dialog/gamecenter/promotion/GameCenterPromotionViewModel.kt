/*
 * Holds the promotion logic behind the dialog, delegating all of the work to
 * GameCenterPromotionHelper. On creation it launches updateUserSessionConditions in
 * viewModelScope, so that work is cancelled if the view model is cleared first.
 */
package com.lordavex.who.ui.dialog.gamecenter.promotion

import androidx.lifecycle.viewModelScope
import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper
import com.lordavex.who.core.uicontainer.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class GameCenterPromotionViewModel @Inject constructor(
    private val promotionHelper: GameCenterPromotionHelper
) : BaseViewModel() {

    init {
        viewModelScope.launch {
            promotionHelper.updateUserSessionConditions()
        }
    }

    private fun endPromotion() {
        viewModelScope.launch {
            promotionHelper.endPromotion()
        }
    }

    fun tryPromotion() {
        // endPromotion only launches a coroutine and returns at once, so the event below is
        // emitted without waiting for the helper call.
        endPromotion()
        emitViewEvent(GameCenterPromotionEvent.NavigateToGameCenterActivity)
    }
}
