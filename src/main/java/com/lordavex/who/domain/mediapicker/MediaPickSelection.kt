/*
 * Names the pick path or media kind that a picker request asks for.
 */
package com.lordavex.who.domain.mediapicker

enum class MediaPickSelection {
    CAMERA, GALLERY, PHOTO, VIDEO, CAMERA_PHOTO, ALL
}
