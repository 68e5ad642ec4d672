/*
 * Models the gifts a special offer can grant: a coin amount or a bronze, silver or gold VIP
 * period. Each variant carries default drawable and color resources for its screen. The VIP
 * variants also derive from dayCount a week or day string and the number shown with it. Callers
 * build a variant with its data and read it through the abstract resources property and the
 * SpecialGiftCoin or SpecialGiftVip members.
 */
package com.lordavex.who.activities.specialoffer.gift

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lordavex.who.R

sealed class SpecialGift {

    /**
     * Every variant supplies this as a constructor default, so callers can replace the whole set
     * for one instance.
     */
    abstract val resources: SpecialGiftResources

    /**
     * coinValue is a String with no default, so it must always be passed; the other fields fall
     * back to coin resources.
     */
    data class Coin(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_coin_screen,
            iconBackgroundRes = R.drawable.ic_special_gift_gold,
            primaryColorRes = R.color.special_offer_gift_coin,
            textColorRes = R.color.black
        ),
        @DrawableRes
        val coinIconRes: Int = R.drawable.ic_special_gift_coin,
        @StringRes
        override val descriptionTextRes: Int = R.string.special_offer_gift_coin_description,
        override val coinValue: String,
    ) : SpecialGift(), SpecialGiftCoin

    data class BronzeVip(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_vip_bronze,
            iconBackgroundRes = R.drawable.ic_special_gift_bronze,
            primaryColorRes = R.color.special_offer_gift_vip_bronze,
            textColorRes = R.color.white,
        ),
        @DrawableRes
        override val freeBadgeRes: Int = R.drawable.background_special_offer_gift_free_badge_vip_bronze,
        @DrawableRes
        override val vipRingRes: Int = R.drawable.ic_special_gift_vip_ring_bronze,
        @DrawableRes
        override val vipBadgeRes: Int = R.drawable.ic_special_gift_vip_badge_bronze,
        override val profilePictureUrl: String,
        override val userName: String,
        val dayCount: Int,
    ) : SpecialGift(), SpecialGiftVip {
        /**
         * A whole number of weeks picks the week string and anything else the day string; 0 counts
         * as a multiple of 7, so it takes the week string.
         */
        override val durationTextRes: Int
            get() = if (dayCount % 7 == 0) {
                R.string.special_offer_gift_bronze_week
            } else {
                R.string.special_offer_gift_bronze_day
            }

        /**
         * Pairs with durationTextRes: 14 days gives 2 with the week string, and 10 days gives 10
         * with the day string.
         */
        override fun getDisplayDayCount(): Int {
            return if (dayCount % 7 == 0) dayCount / 7 else dayCount
        }
    }

    /**
     * Same week/day rule as BronzeVip, with silver drawables, colors and strings.
     */
    data class SilverVip(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_vip_silver,
            iconBackgroundRes = R.drawable.ic_special_gift_silver,
            primaryColorRes = R.color.special_offer_gift_vip_silver,
            textColorRes = R.color.white,
        ),
        @DrawableRes
        override val freeBadgeRes: Int = R.drawable.background_special_offer_gift_free_badge_vip_silver,
        @DrawableRes
        override val vipRingRes: Int = R.drawable.ic_special_gift_vip_ring_silver,
        @DrawableRes
        override val vipBadgeRes: Int = R.drawable.ic_special_gift_vip_badge_silver,
        override val profilePictureUrl: String,
        override val userName: String,
        val dayCount: Int,
    ) : SpecialGift(), SpecialGiftVip {
        override val durationTextRes: Int
            get() = if (dayCount % 7 == 0) {
                R.string.special_offer_gift_silver_week
            } else {
                R.string.special_offer_gift_silver_day
            }

        /**
         * E.g. 21 gives 3 with the silver week string, and 8 gives 8 with the day string.
         */
        override fun getDisplayDayCount(): Int
        = if (dayCount % 7 == 0) dayCount / 7 else dayCount

    }

    /**
     * Same week/day rule as the other VIP tiers; its icon background is the same drawable Coin
     * uses.
     */
    data class GoldVip(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_vip_gold,
            iconBackgroundRes = R.drawable.ic_special_gift_gold,
            primaryColorRes = R.color.special_offer_gift_vip_gold,
            textColorRes = R.color.white,
        ),
        @DrawableRes
        override val freeBadgeRes: Int = R.drawable.background_special_offer_gift_free_badge_vip_gold,
        @DrawableRes
        override val vipRingRes: Int = R.drawable.ic_special_gift_vip_ring_gold,
        @DrawableRes
        override val vipBadgeRes: Int = R.drawable.ic_special_gift_vip_badge_gold,
        override val profilePictureUrl: String,
        override val userName: String,
        val dayCount: Int,
    ) : SpecialGift(), SpecialGiftVip {
        override val durationTextRes: Int
            get() = if (dayCount % 7 == 0) {
                R.string.special_offer_gift_gold_week
            } else {
                R.string.special_offer_gift_gold_day
            }

        /**
         * The division is exact because the week branch is taken only for multiples of 7, e.g. 28
         * gives 4.
         */
        override fun getDisplayDayCount(): Int
        = if (dayCount % 7 == 0) dayCount / 7 else dayCount
    }
}
