/*
 * Runs a periodic gift loop on a WatchStreamFragment, sharing its giftList, isGiftTimerStarted and
 * giftTimer state; onMainThread picks whether each tick hops to the main dispatcher.
 */
package com.lordavex.who.stream.watcher.fragment

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

// Shows the next queued gift every period, or stops the timer once the queue is empty.
internal suspend fun WatchStreamFragment.runGiftTimer(
    initialDelayMs: Long,
    onMainThread: Boolean,
    periodMs: Long
) {
    // For example, initialDelayMs 500 and periodMs 2000 give ticks at about 500, 2500 and 4500 ms.
    delay(initialDelayMs)
    while (coroutineContext.isActive) {
        if (onMainThread) {
            // Main.immediate runs inline when already on the main thread.
            withContext(Dispatchers.Main.immediate) {
                // A detached fragment skips the tick, but the loop keeps going.
                if (!isDetached) {
                    if (giftList.isNotEmpty())
                        showStreamGift(giftList.first())
                    else {
                        isGiftTimerStarted = false
                        giftTimer?.cancel()
                    }
                }
            }
        } else if (!isDetached) {
            if (giftList.isNotEmpty())
                showStreamGift(giftList.first())
            else {
                isGiftTimerStarted = false
                giftTimer?.cancel()
            }
        }
        delay(periodMs)
    }
}
