/*
 * Sealed set of gifts shown by the gift dialog, each bundling fixed drawable and color defaults in
 * resources. Coin implements SpecialGiftCoin and the three VIP tiers implement SpecialGiftVip, and
 * the binding adapters choose what to show by checking for those interfaces. The VIP tiers differ
 * only in their default resources and their day/week strings. Each tier derives its string and the
 * number formatted into it from dayCount with the same divisibility-by-7 test.
 */
package com.lordavex.who.ui.dialog.specialoffer.gift

import com.lordavex.who.R

sealed class SpecialGift {

    /**
     * Shared by every variant; the adapters read it for the screen background, gift icon and
     * button colors.
     */
    abstract val resources: SpecialGiftResources

    /**
     * Only coinValue has no default. The gift icon default is the same drawable GoldVip uses.
     */
    data class Coin(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_coin_screen,
            giftIconRes = R.drawable.ic_special_gift_gold,
            buttonBackgroundRes = R.color.special_offer_gift_coin,
            buttonTextColorRes = R.color.black
        ),
        val coinIconRes: Int = R.drawable.ic_special_gift_coin,
        override val descriptionTextRes: Int = R.string.special_offer_gift_coin_description,
        override val coinValue: String
    ) : SpecialGift(), SpecialGiftCoin

    /**
     * Only profilePictureUrl, userName and dayCount must be given; every resource has a default.
     */
    data class SilverVip(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_vip_silver,
            giftIconRes = R.drawable.ic_special_gift_silver,
            buttonBackgroundRes = R.color.special_offer_gift_vip_silver,
            buttonTextColorRes = R.color.white
        ),
        override val freeBadgeRes: Int = R.drawable.background_special_offer_gift_free_badge_vip_silver,
        override val vipRingRes: Int = R.drawable.ic_special_gift_vip_ring_silver,
        override val vipBadgeRes: Int = R.drawable.ic_special_gift_vip_badge_silver,
        override val profilePictureUrl: String,
        override val userName: String,
        val dayCount: Int
    ) : SpecialGift(), SpecialGiftVip {
        /**
         * The week string is chosen when dayCount is a multiple of 7. For example, 14 selects the
         * week string and 10 selects the day string. Zero also counts as a multiple, so 0 selects
         * the week string.
         */
        override val dayCountTextRes: Int
            get() = if (dayCount % 7 == 0) {
                R.string.special_offer_gift_silver_week
            } else {
                R.string.special_offer_gift_silver_day
            }

        /**
         * Uses the same test as dayCountTextRes so the number fits the chosen string: 14 gives 2
         * weeks, and 10 stays 10 days.
         */
        override val displayDayCount: Int
            get() = if (dayCount % 7 == 0) dayCount / 7 else dayCount
    }

    /**
     * Same shape as SilverVip, with bronze resources and strings.
     */
    data class BronzeVip(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_vip_bronze,
            giftIconRes = R.drawable.ic_special_gift_bronze,
            buttonBackgroundRes = R.color.special_offer_gift_vip_bronze,
            buttonTextColorRes = R.color.white
        ),
        override val freeBadgeRes: Int = R.drawable.background_special_offer_gift_free_badge_vip_bronze,
        override val vipRingRes: Int = R.drawable.ic_special_gift_vip_ring_bronze,
        override val vipBadgeRes: Int = R.drawable.ic_special_gift_vip_badge_bronze,
        override val profilePictureUrl: String,
        override val userName: String,
        val dayCount: Int
    ) : SpecialGift(), SpecialGiftVip {

        override val dayCountTextRes: Int
            get() = if (dayCount % 7 == 0) {
                R.string.special_offer_gift_bronze_week
            } else {
                R.string.special_offer_gift_bronze_day
            }
        /**
         * Kept in step with dayCountTextRes: 21 yields 3 with the week string.
         */
        override val displayDayCount: Int
            get() = if (dayCount % 7 == 0) dayCount / 7 else dayCount
    }

    /**
     * Same shape as SilverVip, with gold resources and strings.
     */
    data class GoldVip(
        override val resources: SpecialGiftResources = SpecialGiftResources(
            backgroundRes = R.drawable.background_special_offer_vip_gold,
            giftIconRes = R.drawable.ic_special_gift_gold,
            buttonBackgroundRes = R.color.special_offer_gift_vip_gold,
            buttonTextColorRes = R.color.white
        ),
        override val freeBadgeRes: Int = R.drawable.background_special_offer_gift_free_badge_vip_gold,
        override val vipRingRes: Int = R.drawable.ic_special_gift_vip_ring_gold,
        override val vipBadgeRes: Int = R.drawable.ic_special_gift_vip_badge_gold,
        override val profilePictureUrl: String,
        override val userName: String,
        val dayCount: Int
    ) : SpecialGift(), SpecialGiftVip {

        override val dayCountTextRes: Int
            get() = if (dayCount % 7 == 0) {
                R.string.special_offer_gift_gold_week
            } else {
                R.string.special_offer_gift_gold_day
            }
        /**
         * Kept in step with dayCountTextRes: 7 yields 1 with the week string.
         */
        override val displayDayCount: Int
            get() = if (dayCount % 7 == 0) dayCount / 7 else dayCount
    }

}
