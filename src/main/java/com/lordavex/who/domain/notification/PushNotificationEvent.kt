package com.lordavex.who.domain.notification

/**
 * Push notification payloads that the app forwards to its screens through
 * PushNotificationEventManager.
 */
sealed class PushNotificationEvent {
    data class Message(val messageIdentifier: PushNotificationMessage) : PushNotificationEvent()
    data class PremiumMedia(val premiumMedia: PushNotificationPremiumMedia) : PushNotificationEvent()
    data class BecomeStreamer(val isSuccessful: Boolean) : PushNotificationEvent()
}
