/*
 * Stored promotion record. Defaults mean zero views, no stamp and not shown.
 */
package com.lordavex.who.activities.gamecenter.promotion

data class GameCenterPromotionInfo(
    val promotionShownTimestamp: Long = 0L,
    val promotionViewCount: Int = 0,
    val isGameCenterShown: Boolean = false,
)
