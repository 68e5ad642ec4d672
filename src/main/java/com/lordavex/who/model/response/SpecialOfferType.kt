package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Unknown offer_type strings deserialize to null rather than failing parsing.
 */
enum class SpecialOfferType {
    @SerializedName("special_coin_offer")
    SPECIAL_COIN_OFFER,

    @SerializedName("special_gift_free_coin")
    SPECIAL_GIFT_FREE_COIN,

    /**
     * Wire value is spelled "bronz"; the Kotlin name differs, so matching must use the annotation.
     */
    @SerializedName("special_gift_vip_bronz")
    SPECIAL_GIFT_VIP_BRONZE,

    @SerializedName("special_gift_vip_silver")
    SPECIAL_GIFT_VIP_SILVER,

    @SerializedName("special_gift_vip_gold")
    SPECIAL_GIFT_VIP_GOLD,

    @SerializedName("special_gift_vip_bronz_with_coin_offer")
    SPECIAL_GIFT_VIP_BRONZE_WITH_COIN_OFFER,

    @SerializedName("special_gift_vip_silver_with_coin_offer")
    SPECIAL_GIFT_VIP_SILVER_WITH_COIN_OFFER
    ,

    @SerializedName("special_gift_vip_gold_with_coin_offer")
    SPECIAL_GIFT_VIP_GOLD_WITH_COIN_OFFER;

    companion object {
        /**
         * Null and every type without a coin offer return false.
         */
        fun isVipWithCoinOffer(type: SpecialOfferType?): Boolean {
            return type == SPECIAL_GIFT_VIP_BRONZE_WITH_COIN_OFFER ||
                    type == SPECIAL_GIFT_VIP_SILVER_WITH_COIN_OFFER ||
                    type == SPECIAL_GIFT_VIP_GOLD_WITH_COIN_OFFER
        }
    }
}
