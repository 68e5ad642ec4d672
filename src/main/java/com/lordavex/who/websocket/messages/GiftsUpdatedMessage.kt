/*
 * Parses a gift-update payload into a GiftUpdated event and, on receipt, copies its gift options
 * into the welcome settings held by appSessionManager, after the base class has handled the event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GiftUpdatedData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GiftsUpdatedMessage @Inject constructor(

) : WebSocketMessage<GiftUpdatedData>(
    dataClass = GiftUpdatedData::class.java
) {

    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            WebSocketEvent.GiftUpdated(it)
        }
    }

    /**
     * Only a GiftUpdated event with non-null gift options gets through, and nothing changes if
     * getWelcomeSettings returns null. The options are set directly on the returned settings
     * object.
     */
    override suspend fun onEventReceived(event: EventType?) {
        super.onEventReceived(event)
        (event as? WebSocketEvent.GiftUpdated)
            ?.data
            ?.takeIf { it is GiftUpdatedData }
            ?.giftOptions
            ?.let { giftOptions ->
                appSessionManager.getWelcomeSettings()
                    ?.setGiftOptions(giftOptions)
            }
    }
}
