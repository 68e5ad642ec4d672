package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIPaymentProvider
import com.lordavex.who.api.APIPurchaseProducts

/**
 * Every field is nullable because offers of different types send different subsets of keys;
 * inherits purchase product behavior from APIPurchaseProducts.
 */
data class SpecialOfferData(
    @SerializedName("offer_id")
    var offerId: Int?,
    @SerializedName("offer_type")
    var offerType: SpecialOfferType?,
    @SerializedName("expired_at")
    var expiredAt: Long?,
    @SerializedName("full_name")
    var fullName: String?,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("pp_image_data")
    var profileImage: SpecialOfferProfileImage?,
    @SerializedName("day_count")
    var dayCount: Int?,
    @SerializedName("coin_amount")
    var coinAmount: Int?,
    @SerializedName("displayed_coin_amount")
    var displayedCoinAmount: Int?,
    @SerializedName("payment_provider")
    var paymentProvider: APIPaymentProvider?
    ) : APIPurchaseProducts()
