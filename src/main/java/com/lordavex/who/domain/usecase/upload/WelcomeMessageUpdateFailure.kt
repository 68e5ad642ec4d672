/*
 * Logs a failed welcome-message update, then passes the model and an extracted error code to
 * handleFailedUpdateWelcomeMessage.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.core.exception.FunctionServiceErrorException
import com.lordavex.who.core.exception.UnsuccessfulResponseException
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import timber.log.Timber

private suspend fun MediaUploadProcessUseCase.handleWelcomeMessageUpdateFailure(
    model: MediaProcessModel,
    throwable: Throwable,
) {
    // Only the two known exception types supply a code. Any other throwable, or a null
    // functionError, gives null.
    val errorCode = when (throwable) {
        is UnsuccessfulResponseException -> throwable.code
        is FunctionServiceErrorException -> throwable.functionError?.apiErrorCode
        else -> null
    }
    Timber.e(throwable)
    handleFailedUpdateWelcomeMessage(model, errorCode)
}
