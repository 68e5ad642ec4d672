/*
 * Parses a JSON payload as UnseenMissedCallData and wraps it in a WebSocketEvent.UnseenMissedCall
 * event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.UnseenMissedCallData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class UnseenMissedCallMessage @Inject constructor() :
    WebSocketMessage<UnseenMissedCallData>(UnseenMissedCallData::class.java) {

    /**
     * If parseData returns null, the method returns null and no event is created.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.UnseenMissedCall(eventData)
        }
    }
}
