/*
 * Holds the special offer read once from the welcome settings and exposes it as read-only LiveData
 * for the activity to observe.
 */
package com.lordavex.who.activities.specialoffer.coin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lordavex.who.api.APISpecialOffer
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.common.BaseViewModel

class SpecialOfferCoinViewModel(
    welcomeSettings: APIWelcomeSettings?
) : BaseViewModel() {

    private val specialOffer: APISpecialOffer? = welcomeSettings?.specialOffer

    private val _specialOfferData = MutableLiveData<APISpecialOffer>()
    val specialOfferData: LiveData<APISpecialOffer>
        get() = _specialOfferData

    /**
     * Only a non-null offer is posted, so with no offer observers receive nothing.
     */
    init {
        if (specialOffer != null) {
            _specialOfferData.value = specialOffer
        }
    }
}
