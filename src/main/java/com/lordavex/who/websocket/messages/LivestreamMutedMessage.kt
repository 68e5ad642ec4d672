/*
 * Turns a JSON payload into a LivestreamSocketEvent.Muted by parsing it as LivestreamMutedData
 * through the inherited parseData.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.LivestreamMutedData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamMutedMessage @Inject constructor() :
    WebSocketMessage<LivestreamMutedData>(LivestreamMutedData::class.java) {

    /**
     * Yields null, not an event, whenever the payload parses to null.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.Muted(eventData)
        }
    }
}
