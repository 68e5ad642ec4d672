/*
 * Wraps a JSON payload, parsed as SpecialOfferRemovalData, in a WebSocketEvent.SpecialOfferRemoval
 * event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.SpecialOfferRemovalData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class SpecialOfferRemovalMessage @Inject constructor() :
    WebSocketMessage<SpecialOfferRemovalData>(SpecialOfferRemovalData::class.java) {

    /**
     * A null parse result makes the method return null instead of a removal event.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.SpecialOfferRemoval(eventData)
        }
    }
}
