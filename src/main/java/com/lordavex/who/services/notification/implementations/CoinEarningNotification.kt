package com.lordavex.who.services.notification.implementations

import android.content.Intent
import com.lordavex.who.activities.CoinGainsActivity
import com.lordavex.who.services.notification.BaseNotification
import javax.inject.Inject

class CoinEarningNotification @Inject constructor() : BaseNotification() {

    /**
     * Does nothing when no data was bound, so the notification then stays undismissed.
     */
    private fun showNotification() {
        notificationData?.let { data ->
            intent?.putExtra("hybrid_extra", data.hybridExtra)
            dismissNotification()
        }
    }

    override fun handleTap() {
        intent?.putExtra("type", "coin_earnings")
        showNotification()
    }

    /**
     * Hands a fresh CoinGainsActivity intent to launchIntent before the hybrid extra is added to
     * the intent property.
     */
    override fun sendForegroundNotification() {
        val intent = Intent(context, CoinGainsActivity::class.java)
        launchIntent(intent)
        showNotification()
    }
}
