/*
 * Sets where a subscription-offer notification leads when tapped. In the background the raw offer
 * JSON rides on the splash intent, tagged with type "subscription". In the foreground the JSON is
 * deserialized to choose a subscription activity directly. splashIntent is replaced by an intent
 * to that activity that carries the raw JSON and source id 11. Both paths end in showNotification.
 */
package com.lordavex.who.services.notification.implementations

import javax.inject.Inject
import android.content.Intent
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionOptionsActivity
import com.lordavex.who.activities.SubscriptionSpecialOfferActivity
import com.lordavex.who.api.APISubscriptionOfferData
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.services.notification.BaseNotification

class SubscriptionOfferNotification @Inject constructor(
    private val jsonSerializer: JsonSerializer
) : BaseNotification() {

    override fun onBackgroundNotification() {
        // Without data or offer JSON the splash intent is left unchanged, but the notification is
        // still shown.
        notificationData?.let { data ->
            val jsonSubOfferData = data.subscriptionOfferData
            jsonSubOfferData?.let {
                splashIntent?.apply {
                    putExtra("type", "subscription")
                    putExtra("sub_ui_info", it)
                }
            }
        }
        showNotification()
    }

    override fun onForegroundNotification() {

        // Null offer JSON leaves subscriptionUiData null, which routes to the special-offer
        // screen.
        val jsonSubOfferData = notificationData?.subscriptionOfferData
        val subscriptionUiData = jsonSubOfferData?.let {
            jsonSerializer.deserialize<APISubscriptionOfferData>(
                it,
                APISubscriptionOfferData::class.java
            )
        }

        val targetIntent = createOfferIntent(subscriptionUiData)

        // The new intent replaces splashIntent, so tapping opens the offer activity directly, with
        // source bundle value 11.
        targetIntent.putExtra("jsonSubOfferData", notificationData?.subscriptionOfferData).apply {
            splashIntent = targetIntent.apply {
                putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 11)
            }
        }
        showNotification()
    }

    /**
     * isShowMain true with mainData.type 2 opens the options screen, and any other type opens
     * SubscriptionActivity. Null data or isShowMain not true opens the special-offer screen.
     */
    private fun createOfferIntent(data: APISubscriptionOfferData?): Intent {
        val activityClass = if (data?.isShowMain == true) {
            when (data.mainData.type) {
                1 -> SubscriptionActivity::class.java
                2 -> SubscriptionOptionsActivity::class.java
                else -> SubscriptionActivity::class.java
            }
        } else {
            SubscriptionSpecialOfferActivity::class.java
        }

        return Intent(context, activityClass)
    }
}
