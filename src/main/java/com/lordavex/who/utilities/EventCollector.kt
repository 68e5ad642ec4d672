package com.lordavex.who.utilities

import kotlinx.coroutines.flow.FlowCollector

class EventCollector<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : FlowCollector<Event<T>> {
    /** Collects the value emitted by the upstream flow. */
    override suspend fun emit(value: Event<T>) {
        // Handled events are skipped, so an Event seen again reaches only its first consumer.
        value.contentIfNotHandled?.let(onEventUnhandledContent)
    }
}
