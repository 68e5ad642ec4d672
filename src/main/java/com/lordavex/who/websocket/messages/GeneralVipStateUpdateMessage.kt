/*
 * Maps a VIP-state update payload to a GeneralVipStateUpdate event. Receipt is left to the base
 * class, since nothing else is overridden.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GeneralVipStateUpdateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GeneralVipStateUpdateMessage @Inject constructor(

    ) : WebSocketMessage<GeneralVipStateUpdateData>(
    dataClass = GeneralVipStateUpdateData::class.java
) {

    /**
     * Null from parseData propagates, so a malformed payload yields no event.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            WebSocketEvent.GeneralVipStateUpdate(it)
        }
    }

}
