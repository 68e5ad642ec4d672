/*
 * Turns a JSON payload, parsed as SpecialOfferData, into a WebSocketEvent.SpecialOfferReceive
 * event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.response.SpecialOfferData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class SpecialOfferReceiveMessage @Inject constructor() :
    WebSocketMessage<SpecialOfferData>(SpecialOfferData::class.java) {

    /**
     * When parsing gives null, no event is made and null is returned.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.SpecialOfferReceive(eventData)
        }
    }
}
