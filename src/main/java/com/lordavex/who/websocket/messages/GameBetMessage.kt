/*
 * Turns a payload into GameEvent.GameBetEvent and, when the event arrives, stores its coin info in
 * the limit manager.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GameCoinInfoData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.GameEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GameBetMessage @Inject constructor() : WebSocketMessage<GameCoinInfoData>(GameCoinInfoData::class.java) {
	override fun createEvent(payload: String): EventType? {
		val gameCoinInfoData = parseData(payload)
		return if (gameCoinInfoData != null)
			GameEvent.GameBetEvent(gameCoinInfoData)
		else null
	}

	override suspend fun onEventReceived(eventData: EventType?) {
		super.onEventReceived(eventData)
		val coinInfoEventData = (eventData as? GameEvent.GameBetEvent)?.data
		// Unlike handleCoinInfoData, this neither applies the coin info to the session nor clears
		// setting overrides; a missing coinInfo does nothing.
		coinInfoEventData?.coinInfo?.let {
			coinInfoManager.setCoinInfo(it, 333)
		}
	}
}
