/*
 * Converts an unseen in-app notifications payload into a GeneralUnseenInAppNotifications event.
 * Only parsing is customised here; the base class handles receipt.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GeneralUnseenInAppNotificationsData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GeneralUnseenInAppNotificationsMessage @Inject constructor(

) : WebSocketMessage<GeneralUnseenInAppNotificationsData>(
    dataClass = GeneralUnseenInAppNotificationsData::class.java
) {
    /**
     * An unparseable payload gives null from parseData and therefore no event.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            WebSocketEvent.GeneralUnseenInAppNotifications(it)
        }
    }
}
