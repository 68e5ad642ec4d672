/*
 * Maps a JSON payload, parsed as RatingUpdateData, to a WebSocketEvent.RatingUpdated event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.RatingUpdateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class RatingUpdateMessage @Inject constructor() :
    WebSocketMessage<RatingUpdateData>(RatingUpdateData::class.java) {

    /**
     * A null from parseData passes straight through as the method's result.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.RatingUpdated(eventData)
        }
    }
}
