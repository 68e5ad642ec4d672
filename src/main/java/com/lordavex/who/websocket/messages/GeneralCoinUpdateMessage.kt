/*
 * Parses general coin updates and applies one only when it is newer than the last timestamp seen.
 * createEvent builds a GeneralCoinUpdate event. onEventReceived compares the payload timestamp
 * with the one stored in coinInfoManager before it hands the coin info to handleCoinInfoData.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GeneralCoinUpdateData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GeneralCoinUpdateMessage @Inject constructor(

) : WebSocketMessage<GeneralCoinUpdateData>(
    dataClass = GeneralCoinUpdateData::class.java
) {

    override fun createEvent(rawData: String): EventType? {
        return parseData(rawData)?.let {
            WebSocketEvent.GeneralCoinUpdate(it)
        }
    }

    override suspend fun onEventReceived(event: EventType?) {
        // This expects the event built by createEvent, because a null or different event makes the
        // unchecked cast below throw.
        super.onEventReceived(event)
        (event as WebSocketEvent.GeneralCoinUpdate)
            .data
            .takeIf { it is GeneralCoinUpdateData }
            ?.let { data ->
                if (coinInfoManager.getLastTimestamp() < data.timestamp) {
                    // The timestamp is stored before handling, so a repeat of the same message
                    // fails the check above.
                    coinInfoManager.setLastTimestamp(data.timestamp)
                    handleCoinInfoData(
                        coinInfo = data.coinInfo,
                        clearSettingOverrides = false,
                    )
                }
            }
    }
}
