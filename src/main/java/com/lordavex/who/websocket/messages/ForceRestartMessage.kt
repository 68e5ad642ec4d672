/*
 * Parses a ForceRestartData payload and wraps it in WebSocketEvent.ForceRestart, giving null for
 * an empty payload or a null parse; receiving it does no more than the base logging.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.ForceRestartData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class ForceRestartMessage @Inject constructor() : WebSocketMessage<ForceRestartData>(ForceRestartData::class.java) {

	override fun createEvent(payload: String): EventType? {
		val forceRestartData = parseData(payload)
		return if (forceRestartData != null)
			WebSocketEvent.ForceRestart(forceRestartData)
		else null
	}
}
