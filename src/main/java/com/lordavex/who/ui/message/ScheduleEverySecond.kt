/*
 * Updates a recording-time label once per interval until the coroutine is cancelled, counting
 * seconds on the activity's shared counter.
 */
package com.lordavex.who.ui.message

import android.widget.TextView
import com.lordavex.who.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.scheduleEverySecond(initialDelayMillis: Long, useImmediateDispatcher: Boolean, intervalMillis: Long, activity: MessageActivity, recordingTimeView: TextView) {
    // The first update waits for initialDelayMillis; the interval delay then follows each update.
    delay(initialDelayMillis)
    while (isActive) { // run loop only if the task hasn't been cancelled
        if (useImmediateDispatcher) {
            // Moves the view write to the main thread, running at once without redispatch when
            // already there.
            withContext(Dispatchers.Main.immediate) {
                if (!activity.isDestroyed) {
                    // Post-increment shows the current count and then advances it: a count of 5
                    // displays 5 and leaves 6.
                    recordingTimeView.text = String.format(
                            activity.getString(R.string.recording_time),
                            activity.secondCount++
                    )
                }
            }
        } else {
            // Without the switch, the caller must already be on the main thread. A destroyed
            // activity skips both the label and the counter, but the loop keeps running.
            if (!activity.isDestroyed) {
                recordingTimeView.text = String.format(
                        activity.getString(R.string.recording_time),
                        activity.secondCount++
                )
            }
        }
        delay(intervalMillis)
    }
}
