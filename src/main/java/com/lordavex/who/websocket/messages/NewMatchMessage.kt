/*
 * Parses a web socket JSON payload as MatchesDocumentEvent and wraps it in a
 * WebSocketEvent.NewMatch event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.response.MatchesDocumentEvent
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class NewMatchMessage @Inject constructor() :
    WebSocketMessage<MatchesDocumentEvent>(MatchesDocumentEvent::class.java) {

    /**
     * Returns null rather than a NewMatch event when parseData yields null.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.NewMatch(eventData)
        }
    }
}
