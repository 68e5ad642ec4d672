/*
 * Maps a web socket JSON payload, parsed as UserLoggedOutData, to a WebSocketEvent.UserLoggedOut
 * event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.UserLoggedOutData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class UserLoggedOutMessage @Inject constructor() :
    WebSocketMessage<UserLoggedOutData>(UserLoggedOutData::class.java) {

    /**
     * No event is produced for a null parse result; null is returned instead.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.UserLoggedOut(eventData)
        }
    }
}
