/*
 * Extends a purchasable product with special-offer details that Gson fills by reflection: offer
 * type, expiry, full name, images, a day count and a coin amount. Setters are private, so after
 * parsing callers can only read these values, and each one stays null when its key is absent.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName
import com.lordavex.who.model.response.SpecialOfferType

class APISpecialOffer : APIPurchaseProducts() {

    @SerializedName("offer_type")
    var offerType: SpecialOfferType? = null
        private set
    @SerializedName("expired_at")
    var expiredAt: Long? = null
        private set
    @SerializedName("full_name")
    var fullName: String? = null
        private set
    @SerializedName("image_url")
    var imageUrl: String? = null
        private set
    @SerializedName("pp_image_data")
    var profileImage: APISpecialOfferProfileImage? = null
        private set
    @SerializedName("day_count")
    var dayCount: Int? = null
        private set
    @SerializedName("coin_amount")
    var coinAmount: Int? = null
        private set

    /**
     * Compares only the seven offer fields and does not call super.equals, so inherited product
     * data plays no part; profileImage is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APISpecialOffer) return false

        if (offerType != other.offerType) return false
        if (expiredAt != other.expiredAt) return false
        if (fullName != other.fullName) return false
        if (imageUrl != other.imageUrl) return false
        if (profileImage != other.profileImage) return false
        if (dayCount != other.dayCount) return false
        if (coinAmount != other.coinAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable value yields 0 for null, so unset fields hash like zero.
        var result = offerType.hashCode()
        result = 31 * result + expiredAt.hashCode()
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + profileImage.hashCode()
        result = 31 * result + dayCount.hashCode()
        result = 31 * result + coinAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "APISpecialOffer(offerType=$offerType, expiredAt=$expiredAt, fullName=$fullName, imageUrl=$imageUrl, profileImage=$profileImage, dayCount=$dayCount, coinAmount=$coinAmount)"
    }


}
