/*
 * Deletes a media file by path through deleteFileAtPath with the application context, and logs the
 * outcome tagged with the media type's key; failures are only logged.
 */
package com.lordavex.who.domain.usecase.profile

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import com.lordavex.who.domain.file.deleteFileAtPath
import com.lordavex.who.domain.mediapicker.MediaFileType
import timber.log.Timber

class DeleteMediaFileHelper @Inject constructor(@ApplicationContext private val context: Context) {
    fun deleteMediaFile(path: String?, fileType: MediaFileType) {
        // Null or empty paths return at once, with no log line.
        if (path.isNullOrEmpty()) {
            return
        }

        if (deleteFileAtPath(context, path)) {
            Timber.d("${fileType.key} file deleted: $path")
        } else {
            Timber.d("${fileType.key} file did not delete: $path")
        }
    }
}
