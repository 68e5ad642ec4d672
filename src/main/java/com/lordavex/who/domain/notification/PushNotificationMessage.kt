/*
 * Message-level notification payload built from the fields of NotificationData.
 */
package com.lordavex.who.domain.notification

import com.lordavex.who.services.notification.NotificationData
import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes

data class PushNotificationMessage(
    val uid: String?,
    val conversationId: String?,
    val messageId: String?,
    val userName: String?,
    val message: String?,
    val tab: InboxTabTypes?,
    val urlImageString: String?,
    val pictureUrl: String?,
    val badgeCount: Int?,
) {

    companion object {
        /**
         * The field names differ from the source: title becomes userName and messageBody becomes
         * message. The numeric tab is turned into an InboxTabTypes through findByIndex. All other
         * fields are copied by the same name, and nulls pass through unchanged.
         */
        fun fromNotificationData(data: NotificationData): PushNotificationMessage {
            return PushNotificationMessage(
                uid = data.userId,
                conversationId = data.conversationId,
                messageId = data.messageId,
                message = data.messageBody,
                userName = data.title,
                tab = InboxTabTypes.findByIndex(data.tab),
                urlImageString = data.urlImageString,
                pictureUrl = data.pictureUrl,
                badgeCount = data.badgeCount
            )
        }
    }
}
