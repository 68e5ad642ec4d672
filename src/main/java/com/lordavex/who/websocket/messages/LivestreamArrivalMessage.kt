/*
 * Parses a livestream arrival payload into a LivestreamSocketEvent.Arrival event. Only createEvent
 * is overridden, so receipt follows the base class behaviour.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamArrivalMessage @Inject constructor(

) : WebSocketMessage<ArrivalMessageEventData>(
    dataClass = ArrivalMessageEventData::class.java
) {

    /**
     * A null result from parseData means no Arrival event is produced.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            LivestreamSocketEvent.Arrival(it)
        }
    }
}
