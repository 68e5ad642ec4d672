/*
 * Minimal notification payload holding the user id, title and body.
 */
package com.lordavex.who.domain.notification

import com.lordavex.who.services.notification.NotificationData

data class PushNotificationPremiumMedia(
    val uid: String?,
    val title: String?,
    val body: String?,
) {

    companion object {
        /**
         * userId maps to uid and messageBody to body, while the title is copied as it is.
         */
        fun fromNotificationData(data: NotificationData): PushNotificationPremiumMedia {
            return PushNotificationPremiumMedia(
                uid = data.userId,
                title = data.title,
                body = data.messageBody,
            )
        }
    }
}
