/*
 * Countdown run as a coroutine in the given scope. startTimer waits the set seconds, marks the
 * timer expired, then calls onTimeout. restart cancels the running job, starts a new one, then
 * calls onCancel.
 */
package com.lordavex.who.utilities

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineTimer(
    private val scope: CoroutineScope,
    seconds: Int
) {
    private val delayMillis = TimeUnit.SECONDS.toMillis(seconds.toLong())
    private var job: Job? = null
    private var expired = false

    val isExpired get() = expired

    var onTimeout: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private fun cancelJob() {
        job?.cancel()
    }

    private fun isJobActive(): Boolean = job?.isActive == true

    /**
     * Restart the timer.
     */
    fun restart() {
        cancelJob()
        startTimer()
        // Runs even when no job was running before restart.
        onCancel?.invoke()
    }

    /**
     * Start the timer.
     *
     * Note: timer will not start if it's already running.
     */
    fun startTimer() {
        // A second call while the timer is counting is ignored, so the first deadline stands.
        if (isJobActive()) return

        job = scope.launch {

            expired = false // Reset.
            delay(delayMillis)
            expired = true

            onTimeout?.invoke()
        }
    }
}
