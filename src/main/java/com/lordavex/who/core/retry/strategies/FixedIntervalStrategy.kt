/*
 * Adds stepMs per attempt to initialDelayMs, capped at maxDelayMs, so the delay stays constant
 * only when stepMs is 0.
 */
package com.lordavex.who.core.retry.strategies

internal class FixedIntervalStrategy(
    val initialDelayMs: Long,
    val maxDelayMs: Long,
    val stepMs: Long
) : RetryStrategy {

    override fun computeDelay(attempt: Int): Long {
        return (initialDelayMs + stepMs * (attempt - 1)).coerceAtMost(maxDelayMs)
    }
}
