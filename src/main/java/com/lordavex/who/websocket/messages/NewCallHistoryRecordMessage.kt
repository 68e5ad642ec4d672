/*
 * Parses a JSON payload as NewCallHistoryRecordData and wraps it in
 * WebSocketEvent.NewCallHistoryRecord, a general web socket event rather than a livestream one.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.NewCallHistoryRecordData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class NewCallHistoryRecordMessage @Inject constructor() :
    WebSocketMessage<NewCallHistoryRecordData>(NewCallHistoryRecordData::class.java) {

    /**
     * Gives null instead of an event whenever parseData returns null.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.NewCallHistoryRecord(eventData)
        }
    }
}
