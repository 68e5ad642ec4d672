/*
 * Parses a banner-update payload into a WebSocketEvent.BannerUpdated event. Nothing is overridden
 * for receipt, so only the base class handling applies.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GeneralBannersUpdateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GeneralBannersUpdateMessage @Inject constructor(

) : WebSocketMessage<GeneralBannersUpdateData>(
    dataClass = GeneralBannersUpdateData::class.java
) {

    /**
     * Yields null, and so no event, when the payload cannot be parsed.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            WebSocketEvent.BannerUpdated(it)
        }
    }
}
