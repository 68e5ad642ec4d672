/*
 * Both the background and foreground paths tag splashIntent with type "daily_login_reward_ready"
 * and show the notification, so the two paths behave the same.
 */
package com.lordavex.who.services.notification.implementations

import com.lordavex.who.R
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.services.notification.NotificationData
import javax.inject.Inject

class DailyLoginNotification @Inject constructor() : BaseNotification() {

    private fun showDailyLoginNotification() {
        splashIntent?.putExtra("type", "daily_login_reward_ready")
        showNotification()
    }

    override fun onBackgroundNotification() {
        showDailyLoginNotification()
    }

    override fun onForegroundNotification() {
        showDailyLoginNotification()
    }

    override fun startNotification(notification: NotificationData) {
        // The bitmap id is set before the base startNotification runs, so that call already sees
        // the daily-award image in notificationAttrs.
        notificationAttrs.bitmapId = R.drawable.daily_award_day_4_coins
        super.startNotification(notification)
    }
}
