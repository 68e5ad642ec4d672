/*
 * Turns a raw game-refund payload into a GameRefundEvent and, when that event arrives, pushes its
 * coin info to coinInfoManager. createEvent does the parsing, and onEventReceived runs the base
 * handling before it updates the coins.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GameCoinInfoData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.GameEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GameRefundMessage @Inject constructor(

) : WebSocketMessage<GameCoinInfoData>(
    dataClass = GameCoinInfoData::class.java
) {

    /**
     * Returns null when parseData yields null, so an unparseable payload produces no event.
     */
    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            GameEvent.GameRefundEvent(it)
        }
    }

    override suspend fun onEventReceived(event: EventType?) {
        // The base handling runs first; only a GameRefundEvent with non-null coin info then
        // reaches setCoinInfo, which gets 333 as passed.
        super.onEventReceived(event)
        (event as? GameEvent.GameRefundEvent)
            ?.data
            ?.takeIf { it is GameCoinInfoData }
            ?.coinInfo
            ?.let { coinInfo ->
                coinInfoManager.setCoinInfo(coinInfo, 333)
            }
    }
}
