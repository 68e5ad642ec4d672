/*
 * Shows a notification about subscription payment status. In the background the splash intent is
 * tagged with type "subscription_payment_status", plus the status when the push has one; the
 * foreground path shows the notification with splashIntent as it stands.
 */
package com.lordavex.who.services.notification.implementations

import android.content.Intent
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.services.notification.BaseNotification
import javax.inject.Inject

class SubscriptionPaymentNotification @Inject constructor(
) : BaseNotification() {


    override fun onBackgroundNotification() {
        splashIntent?.apply {
            putExtra("type", "subscription_payment_status")
            // The status extra is added only when it is non-null, while the type extra is added
            // whenever splashIntent exists.
            notificationData?.subscriptionPaymentStatus?.let {
                putExtra("subscription_payment_status", it)
            }
        }

        showNotification()
    }

    override fun onForegroundNotification() {

        // This intent is built with the payment status, but it is never started before showNotification()
        // is called.
        val intent = Intent(
            context,
            SubscriptionPaymentErrorActivity::class.java
        ).apply {
            putExtra("payment_status", notificationData?.subscriptionPaymentStatus)
        }
        showNotification()
    }
}
