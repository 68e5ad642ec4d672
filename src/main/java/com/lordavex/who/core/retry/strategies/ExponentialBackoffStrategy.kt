/*
 * Doubles the delay each attempt by default, capped at maxDelayMs: attempts 1, 2 and 3 wait 1000,
 * 2000 and 4000 ms.
 */
package com.lordavex.who.core.retry.strategies

import kotlin.math.pow

internal class ExponentialBackoffStrategy(
    val initialDelayMs: Long = 1_000,
    val maxDelayMs: Long = 30_000,
    val multiplier: Double = 2.0
) : RetryStrategy {

    override fun computeDelay(attempt: Int): Long {
        return (initialDelayMs * multiplier.pow(attempt - 1)).toLong().coerceAtMost(maxDelayMs)
    }
}
