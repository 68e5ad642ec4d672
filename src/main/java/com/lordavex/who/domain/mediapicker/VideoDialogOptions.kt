/*
 * Video pick dialog choices, each holding the string resource for its label; the companion returns
 * all entries, camera capture first, as dialog options.
 */
package com.lordavex.who.domain.mediapicker

import com.lordavex.who.R
import kotlin.enums.EnumEntries

enum class VideoDialogOptions(override val text: Int): BaseMediaPickDialogOptions {
    CAPTURE_VIDEO(R.string.capture_video),
    GALLERY(R.string.choose_from_gallery),
    CANCEL(R.string.cancel);

    companion object: MediaPickDialogMethods() {
        val options: EnumEntries<VideoDialogOptions> = entries
        override fun getDialogOptions(): List<BaseMediaPickDialogOptions> = options
    }
}
