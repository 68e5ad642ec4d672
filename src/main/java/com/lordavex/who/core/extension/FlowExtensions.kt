package com.lordavex.who.core.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import com.lordavex.who.core.model.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

fun <T> AppCompatActivity.collectInActivity(
    flow: Flow<T>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
) = lifecycleScope.collect(
    lifecycle = lifecycle,
    flow = flow,
    minActiveState = minActiveState,
    action = action,
)

/**
 * Bound to the view lifecycle, so this must be called while the fragment's view exists.
 */
fun <T> Fragment.collectInFragment(
    flow: Flow<T>,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
) = viewLifecycleOwner.lifecycleScope.collect(
    lifecycle = viewLifecycleOwner.lifecycle,
    flow = flow,
    minActiveState = minActiveState,
    action = action,
)

/**
 * Starts collecting lifecycle-aware data in coroutine scope with the flow builder integration.
 * @param lifecycle Lifecycle the collection follows
 * @param flow Flow to be collected
 * @param minActiveState Minimum active state of the lifecycle this flow should be looking for
 * @param action Action function that should be invoked on the new value of the flow
 */
fun <T> LifecycleCoroutineScope.collect(
    lifecycle: Lifecycle,
    flow: Flow<T>,
    minActiveState: Lifecycle.State,
    action: suspend (T) -> Unit,
) {
    // Collection stops below minActiveState and restarts on re-entry. catch sits after onEach, so
    // exceptions from action are also logged and end the collection.
    flow.flowWithLifecycle(lifecycle, minActiveState)
        .onEach(action)
        .catch { Timber.e(it) }
        .launchIn(this)
}

/**
 * Starts collecting the flow in a coroutine scope with the specific corresponding context.
 * @param flow to be collected
 * @param scope of coroutine
 * @param dispatcher context to be used hereby
 * @param action on the collected flow
 */
fun <T> collect(
    flow: Flow<T>,
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    action: (T) -> Unit,
) {
    // No lifecycle awareness and no catch. Exceptions from flow or action reach the scope.
    scope.launch(dispatcher) {
        flow.collect {
            action(it)
        }
    }
}

fun Fragment.collectViewEvent(flow: Flow<ViewEvent>, action: (ViewEvent) -> Unit) {
    // CREATED keeps events flowing while the view is stopped, until the view is destroyed.
    collectInFragment(flow, Lifecycle.State.CREATED, action)
}

/**
 * Runs the given block in a new coroutine when the Lifecycle is at least in the [state].
 */
fun LifecycleOwner.repeatOnLifecycleScope(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) {
    lifecycleScope.launch {
        // The block is cancelled below state and relaunched on re-entry. This coroutine stays
        // suspended until the lifecycle is destroyed.
        repeatOnLifecycle(state, block)
    }
}

/**
 * Runs the given block once, as soon as the Lifecycle is at least in the [state]. Unlike
 * [repeatOnLifecycleScope], it does not run again when the state is re-entered.
 */
fun LifecycleOwner.launchWhen(
    state: Lifecycle.State,
    block: () -> Unit,
) {
    lifecycleScope.launch {
        lifecycle.withStateAtLeast(state) { block() }
    }
}

/**
 * Runs the given block in a new coroutine when the View Lifecycle is at least in the [state].
 */
fun Fragment.launchRepeatedOnViewLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) = viewLifecycleOwner.repeatOnLifecycleScope(state, block)
