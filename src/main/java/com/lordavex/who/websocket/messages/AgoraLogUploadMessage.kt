/*
 * Parses the payload into AgoraLogUploadData and wraps it in LivestreamSocketEvent.AgoraLogUpload,
 * returning null for an empty payload or a null parse result; receiving the event only runs the
 * base logging.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.AgoraLogUploadData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class AgoraLogUploadMessage @Inject constructor() :
	WebSocketMessage<AgoraLogUploadData>(AgoraLogUploadData::class.java) {
	override fun createEvent(payload: String): EventType? {
		val agoraLogUploadData = parseData(payload)
		return if (agoraLogUploadData != null)
			LivestreamSocketEvent.AgoraLogUpload(agoraLogUploadData)
		else null
	}
}
