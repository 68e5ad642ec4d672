/*
 * Parses a web socket JSON payload as LivestreamKickedData and wraps the result in a
 * LivestreamSocketEvent.Kicked event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.LivestreamKickedData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamKickedMessage @Inject constructor() :
    WebSocketMessage<LivestreamKickedData>(LivestreamKickedData::class.java) {

    /**
     * A null result from parseData carries through, so no Kicked event is produced and null is
     * returned.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.Kicked(eventData)
        }
    }
}
