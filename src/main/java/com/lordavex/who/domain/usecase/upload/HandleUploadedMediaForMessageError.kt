/*
 * Cleans up after a failed message media upload: removes the stored record, rechecks remaining
 * media, reports the failure for the conversation, then shows the error.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaUploadProcessUseCase.handleUploadedMediaForMessageError(
    throwable: Throwable,
    model: MediaProcessModel,
) {
    val error = throwable.extractFunctionError()
    mediaProcessLocalRepository.deleteById(model.mediaId)
    checkIsAnyMediaRemaining()
    sendMediaProcessFailed(
        conversationId = model.conversationId,
        source = model.processSource
    )

    // The toast is shown on the main dispatcher, whatever context the caller runs in.
    withContext(Dispatchers.Main) {
        showUploadError(error)
    }
}
