/*
 * Decides whether to show the game center promotion and records each showing in key-value storage.
 * shouldShowPromotion combines the remote welcome-settings flag with the stored
 * GameCenterPromotionInfo. updateUserSessionConditions and endPromotion each read that record,
 * change one part of it with copy, and write it back. The stored record is the only state shared
 * between calls, since the class caches nothing.
 */
package com.lordavex.who.activities.gamecenter.promotion

import javax.inject.Inject
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.isSameDay
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.utilities.AppSessionManager
import java.util.Calendar
import java.util.Date
import javax.inject.Singleton

@Singleton
class GameCenterPromotionHelper @Inject constructor(
    private val appSessionManager: AppSessionManager,
    private val keyValueStorage: KeyValueStorage,
) {

    /**
     * Count cap used by isEligibleForPromotion: a count of 6 is still eligible, and a count of 7
     * is not.
     */
    private val maxViewCount: Int = 7

    /**
     * Read again on each access, so a change in session settings applies at the next check.
     */
    private val welcomeSettings: APIWelcomeSettings?
        get() = appSessionManager.getWelcomeSettings()

    /**
     * True only when the stored timestamp falls on the current calendar day, with both Calendars
     * in the device's default zone. For example, a stamp from 23:59 yesterday gives false.
     */
    private fun isShownToday(timestamp: Long): Boolean {
        val currentDate = Date(System.currentTimeMillis())
        val oldDate = Date(timestamp)
        return Calendar.getInstance().apply { time = oldDate }
            .isSameDay(Calendar.getInstance().apply { time = currentDate })
    }

    private fun isEligibleForPromotion(info: GameCenterPromotionInfo): Boolean {
        // Both conditions must hold: the count is under the cap and the last stamp is from today.
        return info.promotionViewCount < maxViewCount && isShownToday(info.promotionShownTimestamp)
    }

    suspend fun shouldShowPromotion(): Boolean {
        // Null settings, a null gameConfig or a null gameCenter all count as disabled, because the
        // check compares to true.
        val gameCenterEnabled = welcomeSettings?.gameConfig?.gameCenter == true
        val promotionInfo = keyValueStorage.getGameCenterPromotionInfo()

        return gameCenterEnabled &&
                !promotionInfo.isGameCenterShown &&
                isEligibleForPromotion(promotionInfo)
    }

    /**
     * Read-modify-write that stamps the current time and adds one to the count; returns once the
     * write is done, so a read after it sees the new values. After 7 calls, the count cap blocks the
     * promotion on every later day.
     */
    suspend fun updateUserSessionConditions() {
        val promotionInfo = keyValueStorage.getGameCenterPromotionInfo()
        keyValueStorage.setGameCenterPromotionInfo(
            promotionInfo.copy(
                promotionShownTimestamp = System.currentTimeMillis(),
                promotionViewCount = promotionInfo.promotionViewCount + 1
            )
        ).join()
    }

    suspend fun endPromotion() {
        val promotionInfo = keyValueStorage.getGameCenterPromotionInfo()
        keyValueStorage.setGameCenterPromotionInfo(
            promotionInfo.copy(isGameCenterShown = true)
        )
    }
}
