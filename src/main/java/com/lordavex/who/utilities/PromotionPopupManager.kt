/*
 * Each call to checkPromotions rebuilds the list of pending promotion popups in the
 * application-scoped coroutine. It first clears the list, then adds SPECIAL_OFFER and then
 * GAME_CENTER, each only when its helper allows it.
 */
package com.lordavex.who.utilities

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import com.lordavex.who.activities.gamecenter.promotion.GameCenterPromotionHelper
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class PromotionPopupManager @Inject constructor(
    private var specialOfferPromotionHelper: SpecialOfferPromotionHelper,
    private var gameCenterPromotionHelper: GameCenterPromotionHelper,
    @ApplicationScope private val externalScope: CoroutineScope,
) {
    /**
     * This list is written from launched coroutines and has no synchronization. Nothing shown here
     * reads it.
     */
    private val pendingPopups = mutableListOf<PromotionPopupType>()
    fun checkPromotions() {
        externalScope.launch {
            // Clearing first means repeated checks do not leave duplicate entries.
            pendingPopups.clear()

            // Check Special Offer
            if (specialOfferPromotionHelper.hasCurrentOffer()) {
                queuePopup(PromotionPopupType.SPECIAL_OFFER)
            }

            // Check Game Center Promotion
            if (gameCenterPromotionHelper.shouldShowPromotion()) {
                queuePopup(PromotionPopupType.GAME_CENTER)
            }
        }
    }

    private fun queuePopup(type: PromotionPopupType) {
        pendingPopups.add(type)
    }
}
