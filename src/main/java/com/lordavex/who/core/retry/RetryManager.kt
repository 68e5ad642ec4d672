/*
 * Runs a suspending action up to maxAttempts times, returning true at its first success and
 * waiting between failures for the delay the RetryStrategy computes. onRetry gets each failed
 * attempt number before its wait.
 */
package com.lordavex.who.core.retry

import com.lordavex.who.core.retry.strategies.RetryStrategy
import kotlinx.coroutines.delay
import timber.log.Timber
import javax.inject.Inject

class RetryManager @Inject constructor() {

    var maxAttempts: Int = 3

    suspend fun executeWithRetry(
        strategy: RetryStrategy?,
        onRetry: suspend (Int) -> Unit,
        onMaxAttemptsReached: (() -> Unit)? = null,
        action: suspend () -> Boolean
    ): Boolean {
        // A maxAttempts of 0 or less never runs action and returns false.
        for (attempt in 1..maxAttempts) {
            Timber.d("executeWithRetry attempt: $attempt")
            val isSuccessful = action()
            if (isSuccessful) {
                return true
            }
            if (attempt < maxAttempts) {
                // A null strategy stops after the first failure without calling
                // onMaxAttemptsReached, unless maxAttempts is 1.
                if (strategy == null) {
                    Timber.d("executeWithRetry retry strategy is null, not retrying.")
                    return false
                }
                onRetry(attempt)
                val delayMs = strategy.computeDelay(attempt)
                Timber.d("Retrying after ${delayMs}ms...")
                delay(delayMs)
            } else {
                Timber.e("executeWithRetry max attempts reached")
                onMaxAttemptsReached?.invoke()
            }
        }
        return false
    }
}
