/*
 * Parses a discover-sections update payload into a GeneralDiscoverSectionsUpdated event. There is
 * no receive override, so subscribers handle the event through the base class flow.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GeneralDiscoverSectionsUpdateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GeneralDiscoverSectionsUpdateMessage @Inject constructor(

) : WebSocketMessage<GeneralDiscoverSectionsUpdateData>(
    dataClass = GeneralDiscoverSectionsUpdateData::class.java
) {

    /**
     * If parseData returns null, no event is created and the message is dropped.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            WebSocketEvent.GeneralDiscoverSectionsUpdated(it)
        }
    }
}
