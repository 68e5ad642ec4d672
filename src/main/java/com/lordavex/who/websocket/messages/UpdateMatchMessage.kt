/*
 * Turns a JSON payload, parsed as UpdateMatchData, into a WebSocketEvent.UpdateMatch event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.match.UpdateMatchData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class UpdateMatchMessage @Inject constructor() :
    WebSocketMessage<UpdateMatchData>(UpdateMatchData::class.java) {

    /**
     * A null from parseData yields null rather than an UpdateMatch event.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.UpdateMatch(eventData)
        }
    }
}
