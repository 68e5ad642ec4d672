/*
 * Lists the camera, gallery and cancel choices of a media pick dialog; the companion returns them
 * in declaration order, which dialog indexes map onto.
 */
package com.lordavex.who.domain.mediapicker

import com.lordavex.who.R

enum class AllMediaPickDialogOptions(override val text: Int) : BaseMediaPickDialogOptions {
    CAMERA(R.string.take_a_photo_video),
    GALLERY(R.string.choose_from_gallery),
    CANCEL(R.string.cancel);

    companion object : MediaPickDialogMethods() {
        private val options = entries
        override fun getDialogOptions(): List<BaseMediaPickDialogOptions> = options
    }
}
