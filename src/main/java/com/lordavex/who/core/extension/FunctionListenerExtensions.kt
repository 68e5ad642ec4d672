package com.lordavex.who.core.extension

import com.lordavex.who.core.exception.FunctionServiceErrorException
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.FunctionError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs a listener-based function call and suspends until it answers: the response is returned, an
 * error is thrown as FunctionServiceErrorException. With a toast handler, the error's message (or
 * the generic error text when it has none) is posted to it first.
 */
suspend fun <T> retrieveValueWithFunctionListener(
    toastMessageHandler: ToastMessageHandler? = null,
    call: (FunctionListener<T>) -> Unit,
): T = suspendCancellableCoroutine { continuation ->
    call(object : FunctionListener<T> {
        override fun onSuccess(response: T) {
            if (continuation.isActive) continuation.resume(response)
        }

        override fun onError(error: FunctionError?) {
            toastMessageHandler?.let { handler ->
                val message = error?.message
                if (message.isNullOrEmpty()) handler.showGenericError() else handler.postMessage(message)
            }
            if (continuation.isActive) continuation.resumeWithException(FunctionServiceErrorException(error))
        }
    })
}
