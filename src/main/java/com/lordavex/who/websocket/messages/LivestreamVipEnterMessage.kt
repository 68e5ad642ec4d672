/*
 * Turns a web socket JSON payload into a LivestreamSocketEvent.VipEnter event, parsing it as
 * VipEnterStreamEventData.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamVipEnterMessage @Inject constructor() :
    WebSocketMessage<VipEnterStreamEventData>(VipEnterStreamEventData::class.java) {

    /**
     * A null parse result yields null, so no VipEnter event is built for that payload.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.VipEnter(eventData)
        }
    }
}
