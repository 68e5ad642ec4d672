package com.lordavex.who.activities.specialoffer.gift

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Describes what a VIP gift gives the screen: user name, picture URL, ring colour, badge
 * drawables, and a duration string resource formatted with dayCount.
 */
interface SpecialGiftVip {
    val userName: String
    val profilePictureUrl: String
    @ColorRes val vipRingRes: Int
    @DrawableRes val vipBadgeRes: Int
    @DrawableRes val freeBadgeRes: Int
    @StringRes val durationTextRes: Int
    val dayCount: Int
}
