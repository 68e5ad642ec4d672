/*
 * Adapts WatchStreamFragment.eventHandler to a plain (EventType) -> Unit function, forwarding each
 * event unchanged.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.utilities.EventType

private class EventForwarder(private val receiver: WatchStreamFragment) : (EventType) -> Unit {
    override fun invoke(value: EventType) = receiver.eventHandler(value)
}
