package com.lordavex.who.domain.usecase.upload

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import timber.log.Timber

internal fun MediaUploadProcessUseCase.getVideoThumbnailFrame(retriever: MediaMetadataRetriever): Bitmap? {
    return try {
        // Asks for the sync frame at or before 5000 microseconds, so short clips still yield a
        // frame.
        retriever.getFrameAtTime(5000L, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
    } catch (exception: Exception) {
        // Any retriever failure is logged and turned into a null thumbnail.
        Timber.w("creating thumbnail failed: ${exception.message}")
        null
    } finally {
        // The retriever is released whether or not a frame could be read
        releaseRetriever(retriever)
    }
}
