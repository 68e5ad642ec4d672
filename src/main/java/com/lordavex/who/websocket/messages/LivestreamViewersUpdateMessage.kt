/*
 * Wraps a JSON payload, parsed as ViewerCountEventData, in a LivestreamSocketEvent.Viewer event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamViewersUpdateMessage @Inject constructor() :
    WebSocketMessage<ViewerCountEventData>(ViewerCountEventData::class.java) {

    /**
     * An event is created only for a non-null parse result; otherwise the method returns null.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.Viewer(eventData)
        }
    }
}
