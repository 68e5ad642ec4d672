/*
 * Wraps a parsed ExternalPaymentSucceededData in a WebSocketEvent. On receipt, it copies the
 * purchased product's match and message allowances and its coin info into the local managers.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.model.websocket.ExternalPaymentSucceededData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class ExternalPaymentSucceededMessage @Inject constructor() :
	WebSocketMessage<ExternalPaymentSucceededData>(ExternalPaymentSucceededData::class.java) {

	override fun createEvent(payload: String): EventType? {
		val paymentSucceededData = parseData(payload)
		return if (paymentSucceededData != null)
			WebSocketEvent.ExternalPaymentSucceeded(paymentSucceededData)
		else null
	}

	override suspend fun onEventReceived(eventData: EventType?) {
		super.onEventReceived(eventData)
		// Returns early for any other event or data type.
		val paymentSucceededData = (eventData as? WebSocketEvent.ExternalPaymentSucceeded)?.data as? ExternalPaymentSucceededData ?: return
		val purchaseProduct = paymentSucceededData.purchaseConsumeProduct
		coinInfoManager.setMatchAllowance(purchaseProduct.matchAllowance)
		coinInfoManager.setMessageAllowance(purchaseProduct.messageAllowance)
		// Uses the default flag, so setting overrides are cleared even when coinInfo is null.
		handleCoinInfoData(purchaseProduct.coinInfo)
	}
}
