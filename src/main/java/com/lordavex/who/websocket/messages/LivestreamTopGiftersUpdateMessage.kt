/*
 * Parses a JSON payload as TopGiftersUpdateStreamEventData and wraps the result in
 * LivestreamSocketEvent.TopGifters.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamTopGiftersUpdateMessage @Inject constructor() :
    WebSocketMessage<TopGiftersUpdateStreamEventData>(TopGiftersUpdateStreamEventData::class.java) {

    /**
     * Because of the ?.let chain, a null parse result returns null, so callers must accept a
     * missing event.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.TopGifters(eventData)
        }
    }
}
