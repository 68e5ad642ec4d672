/*
 * Parses a JSON payload as WelcomeSettingsUpdateData and wraps it in a
 * WebSocketEvent.WelcomeSettingsUpdate event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.WelcomeSettingsUpdateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class WelcomeSettingsUpdateMessage @Inject constructor() :
    WebSocketMessage<WelcomeSettingsUpdateData>(WelcomeSettingsUpdateData::class.java) {

    /**
     * The ?.let chain returns null whenever parseData does, so nothing is wrapped.
     */
    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.WelcomeSettingsUpdate(eventData)
        }
    }
}
