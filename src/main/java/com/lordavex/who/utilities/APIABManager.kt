package com.lordavex.who.utilities

import com.lordavex.who.api.APISubscriptionOfferData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A/B test state of the app. The subscription offer comes with every welcome settings update.
 */
@Singleton
class APIABManager @Inject constructor() {

    companion object {
        private var subscriptionOfferData: APISubscriptionOfferData? = null

        @JvmStatic
        fun setSubscriptionOffer(offerData: APISubscriptionOfferData?) {
            subscriptionOfferData = offerData
        }
    }
}
