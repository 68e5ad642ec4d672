/*
 * Wraps a hybrid fresh-load payload in a WebSocketEvent.HybridFreshLoad event. Receipt is left to
 * the base class, since this type overrides only parsing.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.HybridFreshLoadData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class HybridFreshLoadMessage @Inject constructor(

) : WebSocketMessage<HybridFreshLoadData>(
    dataClass = HybridFreshLoadData::class.java
) {

    /**
     * Gives null, and so no event, when parseData cannot read the payload.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            WebSocketEvent.HybridFreshLoad(it)
        }
    }
}
