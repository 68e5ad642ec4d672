/*
 * Parses a payment-success payload as APIPurchaseConsumeResponse into a
 * WebSocketEvent.StripePaymentSucceeded event and, when that event is received, passes the
 * response's coin info on to handleCoinInfoData.
 */
package com.lordavex.who.websocket.messages

import com.lordavex.who.api.APIPurchaseConsumeResponse
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketMessage
import javax.inject.Inject

class StripePaymentSucceededMessage @Inject constructor() :
    WebSocketMessage<APIPurchaseConsumeResponse>(APIPurchaseConsumeResponse::class.java) {

    override fun createEvent(json: String): EventType? {
        return parseData(json)?.let { eventData ->
            WebSocketEvent.StripePaymentSucceeded(eventData)
        }
    }

    /**
     * Runs the base handling first, then always calls handleCoinInfoData: with products.coinInfo
     * when the event is a StripePaymentSucceeded holding an APIPurchaseConsumeResponse, and with
     * null in every other case, including a null eventType or null products.
     */
    override suspend fun onEventReceived(eventType: EventType?) {
        super.onEventReceived(eventType)
        val event = eventType as? WebSocketEvent.StripePaymentSucceeded
        when (val data = event?.data) {
            is APIPurchaseConsumeResponse -> handleCoinInfoData(data.products?.coinInfo)
            else -> handleCoinInfoData(null)
        }
    }
}
