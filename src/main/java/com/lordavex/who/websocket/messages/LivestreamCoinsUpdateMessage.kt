/*
 * Converts a livestream coin-count payload into a LivestreamSocketEvent.Coin event. Receipt uses
 * the base class handling unchanged.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class LivestreamCoinsUpdateMessage @Inject constructor(

) : WebSocketMessage<CoinCountEventData>(
    dataClass = CoinCountEventData::class.java
) {

    /**
     * Produces no event when the payload fails to parse and parseData returns null.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            LivestreamSocketEvent.Coin(it)
        }
    }
}
