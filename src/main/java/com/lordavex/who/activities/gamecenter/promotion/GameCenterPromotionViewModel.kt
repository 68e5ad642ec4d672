/*
 * Starts the promotion through the injected helper as soon as it is created, and ends it when the
 * screen asks.
 */
package com.lordavex.who.activities.gamecenter.promotion

import androidx.lifecycle.viewModelScope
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

    fun endPromotion() {
        viewModelScope.launch {
            promotionHelper.endPromotion()
        }
    }
}
