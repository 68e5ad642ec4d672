/*
 * Photo pick dialog choices, each holding the string resource for its label; the companion returns
 * all entries in declaration order as dialog options.
 */
package com.lordavex.who.domain.mediapicker

import com.lordavex.who.R
import kotlin.enums.EnumEntries

enum class PhotoDialogOptions(override val text: Int): BaseMediaPickDialogOptions {
    CAPTURE_PHOTO(R.string.open_camera),
    GALLERY(R.string.choose_from_gallery),
    CANCEL(R.string.cancel);

    companion object: MediaPickDialogMethods() {
        val options: EnumEntries<PhotoDialogOptions> = entries
        override fun getDialogOptions(): List<BaseMediaPickDialogOptions> = options
    }
}
