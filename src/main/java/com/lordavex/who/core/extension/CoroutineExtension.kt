package com.lordavex.who.core.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs [task] every [interval] ms after [initialDelay] ms while the activity's lifecycle scope is active,
 * optionally switching to the main thread for each run.
 */
fun AppCompatActivity.schedule(
    interval: Long,
    initialDelay: Long = 0,
    coroutineContext: CoroutineContext = Dispatchers.Default,
    onMainThread: Boolean = true,
    task: () -> Unit
): Job = lifecycle.coroutineScope.launch(coroutineContext) {
    delay(initialDelay)
    while (isActive) {
        // Main.immediate skips a redispatch when already on the main thread; the loop itself stays
        // on coroutineContext, so only task() hops threads.
        if (onMainThread) withContext(Dispatchers.Main.immediate) { task() } else { task() }
        // Delay counts from the end of task(), so runs drift by task duration rather than keeping
        // a fixed rate.
        delay(interval)
    }
}

fun AppCompatActivity.scheduleEverySecond(
    task: () -> Unit
): Job {
    // Waiting happens on IO; each tick still runs on the main thread.
    return schedule(
        interval = 1000,
        initialDelay = 0,
        coroutineContext = Dispatchers.IO,
        onMainThread = true,
        task = task
    )
}

/** Emits [Unit] after [initialDelay] ms and then every [interval] ms. */
fun scheduleFlow(
    initialDelay: Long,
    interval: Long
): Flow<Unit> = flow {
    delay(initialDelay)
    // Never ends by itself; collection stops only when the collector is cancelled, since emit and
    // delay check cancellation.
    while (true) {
        emit(Unit)
        delay(interval)
    }
}
