/*
 * Parses a stream-ended payload into a LivestreamSocketEvent.StreamEnded event. Nothing beyond
 * parsing is overridden, so the base class handles receipt.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.LivestreamEndedData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamEndedMessage @Inject constructor(

) : WebSocketMessage<LivestreamEndedData>(
    dataClass = LivestreamEndedData::class.java
) {

    /**
     * Null from parseData propagates, and then no StreamEnded event is emitted.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            LivestreamSocketEvent.StreamEnded(it)
        }
    }
}
