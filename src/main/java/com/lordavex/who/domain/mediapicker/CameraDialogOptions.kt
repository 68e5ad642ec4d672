/*
 * Lists the photo capture, video capture and cancel choices; the companion returns them in
 * declaration order, so index 0 maps to CAPTURE_PHOTO.
 */
package com.lordavex.who.domain.mediapicker

import com.lordavex.who.R

enum class CameraDialogOptions(override val text: Int) : BaseMediaPickDialogOptions {
    CAPTURE_PHOTO(R.string.open_camera),
    CAPTURE_VIDEO(R.string.capture_video),
    CANCEL(R.string.cancel);

    companion object : MediaPickDialogMethods() {
        private val options = entries
        override fun getDialogOptions(): List<BaseMediaPickDialogOptions> = options
    }
}
