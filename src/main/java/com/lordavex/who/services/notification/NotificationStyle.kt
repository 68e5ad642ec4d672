/*
 * Maps each notification style to the lowercase string naming it.
 */
package com.lordavex.who.services.notification

enum class NotificationStyle(val value: String) {
    NOTIFICATION_TYPE_NORMAL("normal"),
    NOTIFICATION_TYPE_CUSTOM("custom"),
    NOTIFICATION_TYPE_MEDIA("media"),
}
