/*
 * Parses a livestream gift payload into a LivestreamSocketEvent.Gift event. Receipt is left to the
 * base class, because only createEvent is overridden.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamGiftSentMessage @Inject constructor(

) : WebSocketMessage<GiftStreamEventData>(
    dataClass = GiftStreamEventData::class.java
) {

    /**
     * Returns null, so no Gift event, when parseData cannot read the payload.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            LivestreamSocketEvent.Gift(it)
        }
    }
}
