/*
 * Removes the local process entry for the model's mediaId, then checks whether any media remain.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.domain.mediapicker.MediaProcessModel

private suspend fun MediaUploadProcessUseCase.handleUploadedMediaForProfileFailure(
    model: MediaProcessModel,
) {
    mediaProcessLocalRepository.deleteById(model.mediaId)
    checkIsAnyMediaRemaining()
}
