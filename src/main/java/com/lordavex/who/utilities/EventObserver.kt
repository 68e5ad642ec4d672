package com.lordavex.who.utilities

import androidx.lifecycle.Observer

class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {
    /**
     * Called when the data is changed.
     * @param value  The new data
     */
    override fun onChanged(value: Event<T>) {
        // Redelivered events that are already handled are ignored, as in EventCollector.
        value.contentIfNotHandled?.let(onEventUnhandledContent)
    }
}
