/*
 * Holds the display data for one notification row and builds it from an API notification by
 * copying the type, the timestamp and the sender's user fields.
 */
package com.lordavex.who.ui.notifications.model

import com.lordavex.who.api.APIInAppNotification
import com.lordavex.who.api.APIInAppNotificationType
import com.lordavex.who.stream.model.APIVIPState

/**
 * The favored flag and the favorite button flag are vars so the list adapter can change them in
 * place and redraw the row without building a new object.
 */
data class NotificationItemViewState(
    val type: APIInAppNotificationType,
    val userId: String,
    val userName: String,
    val profilePictureUrl: String?,
    val ppThumbnailURL: String? = null,
    val timestamp: Long,
    val isUserOnline: Boolean,
    var isUserFavored: Boolean,
    val vipState: APIVIPState,
    val isVerified: Boolean,
    val messageAvailability: Boolean?,
    var isFavoriteButtonEnabled: Boolean = true
) {
    companion object {
        /**
         * Leaves isFavoriteButtonEnabled at its default of true, so every mapped row starts with
         * the favorite button enabled; ppThumbnailURL is copied from the user even though it has a
         * null default.
         */
        fun fromNotification(notification: APIInAppNotification): NotificationItemViewState {
            return NotificationItemViewState(
                type = notification.type,
                userId = notification.data.user.userId,
                userName = notification.data.user.name,
                profilePictureUrl = notification.data.user.profileImageUrl,
                ppThumbnailURL = notification.data.user.ppThumbnailURL,
                timestamp = notification.timestamp,
                isUserOnline = notification.data.user.isOnline,
                isUserFavored = notification.data.user.isFavored,
                vipState = notification.data.user.vipState,
                isVerified = notification.data.user.isVerified,
                messageAvailability = notification.data.user.messageAvailability
            )
        }
    }
}
