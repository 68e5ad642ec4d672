/*
 * Turns a become-streamer push into a PushNotificationEvent.BecomeStreamer for the event manager,
 * and on the background path also shows the system notification. startNotification reads
 * notificationData only after the base startNotification has run.
 */
package com.lordavex.who.services.notification.implementations

import javax.inject.Inject
import com.lordavex.who.domain.notification.PushNotificationEvent
import com.lordavex.who.domain.notification.PushNotificationEventManager
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.services.notification.NotificationData

class BecomeStreamerNotification @Inject constructor(private val eventManager: PushNotificationEventManager) :
    BaseNotification() {

    override fun onBackgroundNotification() {
        super.onBackgroundNotification()
        showNotification()
    }

    override fun startNotification(notification: NotificationData) {
        super.startNotification(notification)
        // The payload flags a successful request with "1"
        val isSuccess = notificationData?.isBecomeStreamerSuccess == "1"
        // A missing payload, or any flag value other than "1", yields BecomeStreamer(false).
        val event = PushNotificationEvent.BecomeStreamer(isSuccess)
        eventManager.onEventReceived(event)
    }
}
