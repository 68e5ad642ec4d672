package com.lordavex.who.utilities

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionOptionsActivity
import com.lordavex.who.api.APISubscriptionOfferData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A/B test state of the app. The subscription offer comes with every welcome settings update.
 */
@Singleton
class APIABManager @Inject constructor() {

    /**
     * Intent to the subscription screen for an offer: meta id "2" opens the options screen, any
     * other offer (or none) the main subscription screen. The offer travels as "jsonSubOfferData",
     * the JSON extra both screens read; callers add the source extra themselves.
     */
    fun createSubscriptionIntent(context: Context?, offerData: APISubscriptionOfferData?): Intent {
        val activityClass = if (offerData?.metaId == "2") {
            SubscriptionOptionsActivity::class.java
        } else {
            SubscriptionActivity::class.java
        }
        val intent = if (context != null) Intent(context, activityClass) else Intent()
        if (offerData != null) {
            intent.putExtra("jsonSubOfferData", Gson().toJson(offerData))
        }
        return intent
    }

    /**
     * The subscription screen variant of the current offer: its meta id (2 opens the options
     * screen, as in createSubscriptionIntent); with no offer or a non-numeric id, variant 1.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSubscriptionVariant(context: Context?): Int =
        subscriptionOfferData?.metaId?.toIntOrNull() ?: 1

    /**
     * The coin dialog variant: 2 shows the buy-coin dialog when a coin-costing action lacks coins.
     * The server sends no other variant, so every user gets 2.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getCoinDialogVariant(context: Context?): Int = 2

    companion object {
        private var subscriptionOfferData: APISubscriptionOfferData? = null

        @JvmStatic
        fun setSubscriptionOffer(offerData: APISubscriptionOfferData?) {
            subscriptionOfferData = offerData
        }
    }
}
