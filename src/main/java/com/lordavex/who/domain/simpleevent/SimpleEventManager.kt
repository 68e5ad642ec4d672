/*
 * A singleton bus that lets any caller post a SimpleEvent without suspending and lets collectors
 * observe events through a read-only SharedFlow.
 */
package com.lordavex.who.domain.simpleevent

import javax.inject.Inject
import com.lordavex.who.di.ApplicationScope
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class SimpleEventManager @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope
) {
    /**
     * With no replay, events emitted while nobody collects are lost.
     */
    private val mutableEvents = MutableSharedFlow<SimpleEvent>()
    val events: SharedFlow<SimpleEvent> = mutableEvents.asSharedFlow()

    fun emitEvent(event: SimpleEvent) {
        // Launching in the application scope lets callers return at once, even while emit waits
        // for slow collectors.
        externalScope.launch {
            mutableEvents.emit(event)
        }
    }
}
