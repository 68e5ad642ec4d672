/*
 * Maps each permission kind to the Android permission string to request, or to null when there is
 * none.
 */
package com.lordavex.who.ui.permission.model

import android.Manifest

enum class PermissionType(val osPermissionName: String?) {
    /**
     * NONE has no permission string.
     */
    NONE(null),
    CAMERA(Manifest.permission.CAMERA),
    MICROPHONE(Manifest.permission.RECORD_AUDIO),
    /**
     * Below Android 13 this is null.
     */
    NOTIFICATION(if (isAndroid13OrLater()) Manifest.permission.POST_NOTIFICATIONS else null),
    /**
     * Before Android 13, images and video both resolve to READ_EXTERNAL_STORAGE, so two entries
     * can share one string.
     */
    READ_MEDIA_IMAGES(
        if (isAndroid13OrLater()) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    ),
    READ_MEDIA_VIDEO(
        if (isAndroid13OrLater()) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
    ),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE);

    companion object
}
