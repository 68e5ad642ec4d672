package com.lordavex.who.services.notification

import androidx.annotation.DrawableRes
import com.bumptech.glide.request.RequestOptions

/**
 * Per-notification settings read by BaseNotification. The defaults give a shown button, small
 * image, default request options and the variant's sound.
 */
data class CustomNotificationAttrs(
    // Bitmap for custom notification image view, might be built-in or custom
    @DrawableRes var bitmapId: Int? = null,
    // Whether the image should be shown in smaller or bigger size
    var shouldShowImageBigger: Boolean = false,
    // Image loading request options defined for custom notifications
    var requestOptions: RequestOptions = RequestOptions(),
    var shouldShowButton: Boolean = true,
    // Specifies alternate sound for notification
    var notificationSound: Int? = null
)
