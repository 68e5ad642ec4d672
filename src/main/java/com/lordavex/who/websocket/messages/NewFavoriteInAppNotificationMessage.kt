/*
 * Converts a JSON payload, parsed as NewFavoriteInAppNotificationData, into a
 * WebSocketEvent.NewFavoriteInAppNotification event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.NewFavoriteInAppNotificationData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class NewFavoriteInAppNotificationMessage @Inject constructor() :
    WebSocketMessage<NewFavoriteInAppNotificationData>(NewFavoriteInAppNotificationData::class.java) {

    /**
     * The let block runs only on a non-null parse result, so a payload that parses to null returns
     * null.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.NewFavoriteInAppNotification(eventData)
        }
    }
}
