/*
 * Maps a failed attempt's 1-based number to the wait in milliseconds before the next try.
 */
package com.lordavex.who.core.retry.strategies

interface RetryStrategy {
    fun computeDelay(attempt: Int): Long
}
