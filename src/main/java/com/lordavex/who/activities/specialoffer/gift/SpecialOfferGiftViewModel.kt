/*
 * Turns the special offer in the welcome settings into a SpecialGift for the screen. The
 * constructor pushes the offer, if there is one, into _specialOfferData. specialGift maps that
 * value to a coin gift or a bronze, silver or gold VIP gift, and calls goToBack for any other
 * offer type. Transformations.map runs only while specialGift is observed, so the mapping and any
 * back navigation happen then, not at construction.
 */
package com.lordavex.who.activities.specialoffer.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.lordavex.who.api.APISpecialOffer
import com.lordavex.who.model.response.SpecialOfferType
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.common.BaseViewModel

class SpecialOfferGiftViewModel(
    welcomeSettings: APIWelcomeSettings?
) : BaseViewModel() {

    private val _specialOffer = welcomeSettings?.specialOffer
    private val _specialOfferData = MutableLiveData<APISpecialOffer>()


    val specialGift: LiveData<SpecialGift?> = Transformations.map(_specialOfferData) {
        when (it?.offerType) {
            // A null coinAmount gives an empty coinValue; an amount of 500 gives "500".
            SpecialOfferType.SPECIAL_GIFT_FREE_COIN -> SpecialGift.Coin(
                coinValue = it.coinAmount?.toString().orEmpty()
            )

            // A missing url or fullName becomes an empty string and a missing dayCount becomes 0.
            // The silver and gold branches below build the same fields.
            SpecialOfferType.SPECIAL_GIFT_VIP_BRONZE -> SpecialGift.BronzeVip(
                profilePictureUrl = it.profileImage.url.orEmpty(),
                userName = it.fullName.orEmpty(),
                dayCount = it.dayCount ?: 0
            )

            SpecialOfferType.SPECIAL_GIFT_VIP_SILVER -> SpecialGift.SilverVip(
                profilePictureUrl = it.profileImage.url.orEmpty(),
                userName = it.fullName.orEmpty(),
                dayCount = it.dayCount ?: 0
            )

            SpecialOfferType.SPECIAL_GIFT_VIP_GOLD -> SpecialGift.GoldVip(
                profilePictureUrl = it.profileImage.url.orEmpty(),
                userName = it.fullName.orEmpty(),
                dayCount = it.dayCount ?: 0
            )

            else -> null
        }.also { gift ->
            // Leave the screen when the offer is not a special gift
            if (gift == null) goToBack()
        }
    }

    init {
        // If the settings or their offer are null, no value is ever set, so the map never runs and
        // specialGift stays empty.
        _specialOffer?.let { _specialOfferData.value = it }
    }
}
