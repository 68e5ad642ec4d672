/*
 * The kinds of promotion popup that PromotionPopupManager queues.
 */
package com.lordavex.who.utilities

enum class PromotionPopupType {
    SPECIAL_OFFER,
    GAME_CENTER
}
