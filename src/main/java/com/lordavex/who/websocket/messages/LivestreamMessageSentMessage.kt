/*
 * Maps a web socket JSON payload, parsed as TextStreamEventData, to a
 * LivestreamSocketEvent.Message that carries the parsed data.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamMessageSentMessage @Inject constructor() :
    WebSocketMessage<TextStreamEventData>(TextStreamEventData::class.java) {

    /**
     * When parseData gives null, the let block is skipped and the method returns null instead of
     * an event.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.Message(eventData)
        }
    }
}
