package com.lordavex.who.services.notification.implementations

import com.lordavex.who.R
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.services.notification.NotificationData
import javax.inject.Inject

class DailyLoginNotification @Inject constructor() : BaseNotification() {

    /**
     * Tap and foreground paths share this step, so both tag the intent "daily_login_reward_ready".
     */
    private fun showDailyLoginNotification() {
        intent?.putExtra("type", "daily_login_reward_ready")
        dismissNotification()
    }

    override fun handleTap() {
        showDailyLoginNotification()
    }

    override fun sendForegroundNotification() {
        showDailyLoginNotification()
    }

    /**
     * The icon is set before the base binding, so the base sees this icon when it binds the
     * payload.
     */
    override fun bindNotificationData(notification: NotificationData) {
        attrs.setIconRes(R.drawable.daily_award_day_4_coins)
        super.bindNotificationData(notification)
    }
}
