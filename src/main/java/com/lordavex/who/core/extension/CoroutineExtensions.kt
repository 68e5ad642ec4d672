package com.lordavex.who.core.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects values from this [SharedFlow] continuously in a non-blocking way on the given [Lifecycle].
 *
 * This function launches a coroutine tied to the lifecycle of the provided [lifecycle] object and
 * collects values from this flow whenever the lifecycle is at least in the given [state]
 * ([Lifecycle.State.RESUMED] by default).
 *
 * The collection will automatically stop when the lifecycle is moved to the [Lifecycle.State.DESTROYED] state.
 *
 * @param T The type of values emitted by the flow.
 * @param lifecycle The [Lifecycle] used for managing coroutine launch, typically the lifecycle of an Activity or Fragment.
 * @param state The minimum [Lifecycle.State] in which the flow is collected.
 * @param collector The [FlowCollector] that handles the emitted values.
 * @return A [Job] representing the coroutine, which can be cancelled when necessary.
 *
 * Example usage:
 * ```
 * val myFlow = MutableSharedFlow<Int>()
 * myFlow.launchAndCollectOn(lifecycle) { value ->
 *     // Handle the collected value
 *     println("Collected value: $value")
 * }
 * ```
 */
fun <T> SharedFlow<T>.launchAndCollectOn(
  lifecycle: Lifecycle,
  state: Lifecycle.State = Lifecycle.State.RESUMED,
  collector: FlowCollector<T>
): Job = lifecycle.launchRepeatable(
  state,
  lifecycle.coroutineScope.coroutineContext
) { collect(collector) }

/**
 * Launches a coroutine to emit the given [value] into this [MutableSharedFlow].
 *
 * This function allows you to emit a new value to the flow within a specified [CoroutineScope].
 *
 * @param T The type of values emitted by the flow.
 * @param scope The [CoroutineScope] in which the emission will be launched.
 * @param value The value to emit into the flow.
 *
 * Example usage:
 * ```
 * val mutableFlow = MutableSharedFlow<Int>()
 * mutableFlow.launchAndEmit(lifecycleScope, 42) // Emits the value 42 within the lifecycle scope
 * ```
 */
fun <T> MutableSharedFlow<T>.launchAndEmit(scope: CoroutineScope, value: T) {
  // The caller returns at once. emit may suspend inside the launched coroutine until subscribers
  // take the value. If the scope is cancelled first, the value is never delivered.
  scope.launch { emit(value) }
}

/**
 * Launches a coroutine to emit the given [value] into this [MutableStateFlow].
 *
 * @param T The type of values emitted by the state flow.
 * @param scope The [CoroutineScope] in which the emission will be launched.
 * @param value The value to emit into the state flow.
 */
fun <T> MutableStateFlow<T>.launchAndEmit(scope: CoroutineScope, value: T) {
  // On a MutableStateFlow, emit only sets the value, so this is a deferred assignment. A value
  // equal to the current one reaches no collector.
  scope.launch { emit(value) }
}

/**
 * Launches a new coroutine on the specified [Lifecycle] that is repeatable
 * based on the lifecycle state.
 *
 * @param state The [Lifecycle.State] in which the coroutine should be repeated. Defaults to [Lifecycle.State.STARTED].
 * @param context The [CoroutineContext] to use for launching the coroutine. Defaults to the coroutine context of the lifecycle's [CoroutineScope].
 * @param callback The coroutine block to execute, defined as a lambda with a [CoroutineScope] receiver.
 * @return A [Job] instance representing the launched coroutine.
 */
fun Lifecycle.launchRepeatable(
  state: Lifecycle.State = Lifecycle.State.STARTED,
  context: CoroutineContext = coroutineScope.coroutineContext,
  callback: suspend CoroutineScope.() -> Unit
): Job {
  // The outer job lives in the lifecycle's own scope. repeatOnLifecycle cancels the block whenever
  // the lifecycle drops below state and starts it again on re-entry, so the block must tolerate
  // running several times. The call returns once the lifecycle is DESTROYED.
  return coroutineScope.launch(context) {
    // Repeats the block each time the lifecycle enters the specified state.
    repeatOnLifecycle(state, callback)
  }
}
