/*
 * Starts the promotion through the injected helper as soon as it is created, and ends it when the
 * screen asks.
 */
package com.lordavex.who.activities.gamecenter.promotion

import com.lordavex.who.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GameCenterPromotionViewModel @Inject constructor(
    private val promotionHelper: GameCenterPromotionHelper
) : BaseViewModel() {

    init {
        promotionHelper.start()
    }

    fun endPromotion() {
        promotionHelper.end()
    }
}
