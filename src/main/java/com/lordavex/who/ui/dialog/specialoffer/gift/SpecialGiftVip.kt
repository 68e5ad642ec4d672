/*
 * Contract for VIP gifts: the profile and badge images, plus a day-count string resource and the
 * number formatted into it.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift

interface SpecialGiftVip {
    val profilePictureUrl: String
    val userName: String
    val dayCountTextRes: Int
    val displayDayCount: Int
    val vipRingRes: Int
    val vipBadgeRes: Int
    val freeBadgeRes: Int
}
