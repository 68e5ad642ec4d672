/*
 * Parses a JSON payload as LivestreamUnMutedData and emits it as a LivestreamSocketEvent.UnMuted
 * event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.LivestreamUnMutedData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamUnMutedMessage @Inject constructor() :
    WebSocketMessage<LivestreamUnMutedData>(LivestreamUnMutedData::class.java) {

    /**
     * A null from parseData short-circuits the let block, giving null instead of an UnMuted event.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.UnMuted(eventData)
        }
    }
}
