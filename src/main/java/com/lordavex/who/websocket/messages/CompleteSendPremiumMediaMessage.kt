/*
 * Maps a payload to WebSocketEvent.PremiumMediaSendingFinished holding the parsed
 * PremiumMediaSendingFinishedData, or to null when nothing parses; no extra work runs when the
 * event is received.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.PremiumMediaSendingFinishedData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class CompleteSendPremiumMediaMessage @Inject constructor() :
	WebSocketMessage<PremiumMediaSendingFinishedData>(
		PremiumMediaSendingFinishedData::class.java
	) {
	override fun createEvent(payload: String): EventType? {
		val data = parseData(payload)
		return if (data != null)
			WebSocketEvent.PremiumMediaSendingFinished(data)
		else null
	}
}
