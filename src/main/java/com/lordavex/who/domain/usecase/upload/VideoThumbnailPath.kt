/*
 * Saves the bitmap as a quality-80 JPEG in a new thumbnail file and returns its path; a null
 * bitmap returns null.
 */
package com.lordavex.who.domain.usecase.upload

import android.graphics.Bitmap
import java.io.FileOutputStream

internal fun MediaUploadProcessUseCase.getVideoThumbnailPath(bitmap: Bitmap?): String? = bitmap?.let {
    val thumbnailFile = createVideoThumbnailFile()
    FileOutputStream(thumbnailFile).apply {
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            80,
            this
        )
        close()
    }

    thumbnailFile.absolutePath
}
