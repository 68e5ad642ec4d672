/*
 * Turns a forced-private payload into a LivestreamSocketEvent.ForceStreamToPrivate event. Only
 * parsing is customised, and receipt follows the base class.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.ForceStreamToPrivateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamForcedPrivateMessage @Inject constructor(

) : WebSocketMessage<ForceStreamToPrivateData>(
    dataClass = ForceStreamToPrivateData::class.java
) {

    /**
     * An unparseable payload yields null here rather than an event.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            LivestreamSocketEvent.ForceStreamToPrivate(it)
        }
    }
}
