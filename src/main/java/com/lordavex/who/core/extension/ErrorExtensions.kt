package com.lordavex.who.core.extension

import android.util.Log
import com.google.firebase.FirebaseException
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.functions.FirebaseFunctionsException
import com.lordavex.who.core.exception.FunctionServiceErrorException
import com.lordavex.who.model.FunctionError
import timber.log.Timber

/**
 * Extension function in order to log details of FunctionError.
 */
fun FunctionError?.logFunctionError(throwable: Throwable? = null) {
    // Logs even when the receiver is null, so an absent error shows as "true" rather than an empty
    // line.
    Timber.d(
        buildString {
            append("FunctionError")
            append('\n')
            append("is FunctionError null: ${this@logFunctionError == null}")
            append('\n')
            append("message: ${this@logFunctionError?.message}")
            append('\n')
            append("apiErrorCode: ${this@logFunctionError?.apiErrorCode}")
            append('\n')
            throwable?.run {
                append("stack: ${stackTraceToString()}")
                append('\n')
            }
        },
    )
}

/**
 * Log throwable with additional extra details.
 * @param extras Additional details which should be logged.
 */
fun Throwable.logException(vararg extras: Pair<String, String>) {
    Timber.d(
        buildString {
            append("Exception")
            append('\n')
            if (this@logException is FirebaseException) {
                // Only Functions and Firestore exceptions carry a code. Other Firebase exceptions
                // skip this line.
                when (val googleApiCode = this@logException.getGoogleApiCode()) {
                    null -> Unit
                    else -> {
                        append("googleApiCode $googleApiCode(${googleApiCode.ordinal})")
                        append('\n')
                    }
                }
            }
            append("message: $message").append('\n')
                .append("cause: $cause").append('\n')
            // Extras are written in the order passed, one "key: value" line each.
            for (pair in extras) {
                append("${pair.first}: ${pair.second}")
                append('\n')
            }
            append("stack: ${stackTraceToString()}")
            append('\n')
        },
    )
}

/**
 * Error code of Firebase Functions and Firestore exceptions, null for other Firebase exceptions.
 */
private fun FirebaseException.getGoogleApiCode(): Enum<*>? = when (this) {
    is FirebaseFunctionsException -> code
    is FirebaseFirestoreException -> code
    else -> null
}

/**
 * Fast diagnostic for FunctionServiceErrorException.
 */
fun Throwable.logFunctionServiceError() {
    extractFunctionError().logFunctionError(this)
}

/**
 * Executes the block in a try-catch way, logs any exception and returns null in that case.
 */
fun <T : Any?> executeWithErrorLogging(
    message: String? = null,
    warn: Boolean = false,
    onException: ((Exception) -> Unit)? = null,
    then: (() -> Unit)? = null,
    tryBlock: () -> T?,
) = try {
    // Only Exception is caught. Errors propagate, though the finally block still runs.
    tryBlock()
} catch (e: Exception) {
    // Runs before logging. If it throws, the log is skipped and that exception propagates.
    onException?.invoke(e)
    Timber.log(
        if (warn) Log.WARN else Log.ERROR,
        e,
        message,
    )
    null
} finally {
    // Runs after both success and failure.
    then?.invoke()
}

/**
 * Extracts the function error out of registered throwable types.
 */
fun Throwable.extractFunctionError() = if (this is FunctionServiceErrorException && functionError != null) {
    // Null for any other throwable and for an exception without a function error.
    functionError
} else {
    null
}
