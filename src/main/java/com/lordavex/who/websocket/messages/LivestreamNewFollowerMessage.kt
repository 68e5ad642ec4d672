/*
 * Converts an incoming JSON payload, parsed as NewFollowerMessageEventData, into a
 * LivestreamSocketEvent.NewFollower event.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamNewFollowerMessage @Inject constructor() : WebSocketMessage<NewFollowerMessageEventData>(
    NewFollowerMessageEventData::class.java
) {

    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            LivestreamSocketEvent.NewFollower(eventData)
        }
    }
}
