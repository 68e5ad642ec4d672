package com.lordavex.who.core.extension

import timber.log.Timber

/**
 * Runs the block and returns its result, or null when it throws; the exception is logged, at error
 * level (which also reports it) when logError is set, at debug level otherwise.
 */
inline fun <T> runSafely(logError: Boolean = false, block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    if (logError) Timber.e(e) else Timber.d(e)
    null
}

/**
 * Reports a handled throwable: it is logged at error level, which the crash-reporting tree records.
 */
fun reportError(throwable: Throwable) {
    Timber.e(throwable)
}
