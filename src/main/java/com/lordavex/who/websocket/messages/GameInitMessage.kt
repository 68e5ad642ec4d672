/*
 * Turns a payload into GameEvent.GameInitEvent; on receipt, the event's coin info, if present,
 * goes to the limit manager with the same fixed second argument that GameBetMessage uses.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.GameCoinInfoData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.GameEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class GameInitMessage @Inject constructor() : WebSocketMessage<GameCoinInfoData>(GameCoinInfoData::class.java) {
	override fun createEvent(payload: String): EventType? {
		val gameCoinInfoData = parseData(payload)
		return if (gameCoinInfoData != null)
			GameEvent.GameInitEvent(gameCoinInfoData)
		else null
	}

	override suspend fun onEventReceived(eventData: EventType?) {
		super.onEventReceived(eventData)
		// A different event type or a null coinInfo leaves the manager untouched, and the session
		// is not updated here.
		val coinInfoEventData = (eventData as? GameEvent.GameInitEvent)?.data
		coinInfoEventData?.coinInfo?.let {
			coinInfoManager.setCoinInfo(it, 333)
		}
	}
}
