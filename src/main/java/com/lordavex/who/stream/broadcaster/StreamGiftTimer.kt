/*
 * Runs a coroutine loop that waits initialDelay milliseconds and then, every period milliseconds,
 * shows the first entry of the activity's giftList. When the list is empty, it clears
 * isGiftTimerStarted and cancels giftTimer. The loop ends when the scope is cancelled.
 */
package com.lordavex.who.stream.broadcaster

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runGiftTimer(
    initialDelay: Long,
    onMainImmediate: Boolean = false,
    period: Long,
    activity: StreamActivity
) {
    delay(initialDelay)
    while (isActive) {
        if (onMainImmediate) {
            // Main.immediate runs the step at once if already on the main thread, so the activity
            // is touched only there.
            withContext(Dispatchers.Main.immediate) { showNextGiftOrStop(activity) }
        } else {
            showNextGiftOrStop(activity)
        }
        delay(period)
    }
}

private fun showNextGiftOrStop(activity: StreamActivity) {
    if (activity.giftList.size > 0) {
        activity.showStreamGift(activity.giftList[0])
    } else {
        activity.isGiftTimerStarted = false
        activity.giftTimer?.cancel()
    }
}
