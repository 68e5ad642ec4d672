/*
 * Function object that forwards every EventType it is invoked with to the activity's eventHandler.
 */
package com.lordavex.who.stream.broadcaster

import com.lordavex.who.utilities.EventType

internal class StreamEventHandler(
    private val activity: StreamActivity
) : (EventType) -> Unit {
    override fun invoke(eventType: EventType) {
        activity.eventHandler(eventType)
    }
}
