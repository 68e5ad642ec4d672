/*
 * Handles premium-media pushes. startNotification runs the base setup, publishes a
 * PushNotificationEvent.PremiumMedia built from notificationData, and then calls cancelAll on the
 * premium-media cancel use case. In the background it also tags splashIntent with the
 * PREMIUM_MEDIA type value and shows the system notification. The foreground path is inherited
 * unchanged.
 */
package com.lordavex.who.services.notification.implementations

import javax.inject.Inject
import com.lordavex.who.domain.notification.PushNotificationEvent
import com.lordavex.who.domain.notification.PushNotificationEventManager
import com.lordavex.who.domain.notification.PushNotificationPremiumMedia
import com.lordavex.who.domain.usecase.premiummedia.PremiumMediaCancelUseCase
import com.lordavex.who.services.notification.BaseNotification
import com.lordavex.who.services.notification.NotificationData
import com.lordavex.who.services.notification.NotificationType

class PremiumMediaNotification @Inject constructor(
    private val cancelUseCase: PremiumMediaCancelUseCase,
    private val eventManager: PushNotificationEventManager,
) : BaseNotification() {

    private fun sendPremiumMediaEvent() {
        // Without notificationData no event is sent, but startNotification still calls cancelAll
        // afterwards.
        val notificationData = notificationData ?: return
        val premiumMediaData = PushNotificationPremiumMedia.fromNotificationData(notificationData)
        val event = PushNotificationEvent.PremiumMedia(premiumMediaData)
        eventManager.onEventReceived(event)
    }

    override fun onBackgroundNotification() {
        super.onBackgroundNotification()
        splashIntent?.putExtra("type", NotificationType.PREMIUM_MEDIA.value)
        showNotification()
    }

    override fun startNotification(notification: NotificationData) {
        super.startNotification(notification)
        sendPremiumMediaEvent()
        // cancelAll runs only after the event has been handed to the event manager.
        cancelUseCase.cancelAll()
    }
}
