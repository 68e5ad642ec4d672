/*
 * Raises the delay by stepMs per attempt, capped at maxDelayMs: the defaults give 1000, 2000 and
 * 3000 ms, and 30000 from attempt 30.
 */
package com.lordavex.who.core.retry.strategies

internal class LinearBackoffStrategy(
    val initialDelayMs: Long = 1_000,
    val maxDelayMs: Long = 30_000,
    val stepMs: Long = 1_000
) : RetryStrategy {

    override fun computeDelay(attempt: Int): Long {
        return (initialDelayMs + (attempt - 1) * stepMs).coerceAtMost(maxDelayMs)
    }
}
