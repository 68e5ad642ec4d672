/*
 * Toasts the error's message, or a fixed string resource when the error is null or its message is
 * null or empty.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.R
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.model.FunctionError

internal fun MediaUploadProcessUseCase.showUploadError(error: FunctionError?) {
    if (error?.message.isNullOrEmpty()) {
        context.showToast(messageResourceId = R.string.transaction_not_completed)
    } else {
        context.showToast(message = error?.message)
    }
}
