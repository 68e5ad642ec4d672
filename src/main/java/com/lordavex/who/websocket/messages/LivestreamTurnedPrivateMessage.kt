/*
 * Builds a LivestreamSocketEvent.TurnedPrivate from a web socket JSON payload parsed as
 * LivestreamTurnedPrivateData.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.LivestreamTurnedPrivateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamTurnedPrivateMessage @Inject constructor() :
    WebSocketMessage<LivestreamTurnedPrivateData>(LivestreamTurnedPrivateData::class.java) {

    /**
     * Returns null with no event when parseData returns null; otherwise the parsed object is
     * passed on as the event's data.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.TurnedPrivate(eventData)
        }
    }
}
