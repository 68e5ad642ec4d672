/*
 * Records whether picked media came from a camera photo, a camera video or the gallery.
 */
package com.lordavex.who.domain.mediapicker

enum class MediaPickResultSource {
    CAMERA_PHOTO,
    CAMERA_VIDEO,
    GALLERY
}
