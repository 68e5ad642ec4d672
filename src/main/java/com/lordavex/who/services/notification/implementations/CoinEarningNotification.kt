/*
 * Shows coin-earnings notifications whose target intent carries the payload's hybrid extra. The
 * background path tags the existing splashIntent with type "coin_earnings". The foreground path
 * swaps in a CoinGainsActivity intent instead. Both paths then go through
 * showCoinEarningNotification.
 */
package com.lordavex.who.services.notification.implementations

import android.content.Intent
import com.lordavex.who.activities.CoinGainsActivity
import com.lordavex.who.services.notification.BaseNotification
import javax.inject.Inject

class CoinEarningNotification @Inject constructor() : BaseNotification() {

    private fun showCoinEarningNotification() {
        // With no notificationData, nothing is added and showNotification is not called at all.
        notificationData?.let { data ->
            splashIntent?.putExtra("hybrid_extra", data.hybridExtra)
            showNotification()
        }
    }

    override fun onBackgroundNotification() {
        splashIntent?.putExtra("type", "coin_earnings")
        showCoinEarningNotification()
    }

    /**
     * Hands a fresh CoinGainsActivity intent to splashIntent before the hybrid extra is added to
     * the intent property.
     */
    override fun onForegroundNotification() {
        val intent = Intent(context, CoinGainsActivity::class.java)
        splashIntent = intent
        showCoinEarningNotification()
    }
}
