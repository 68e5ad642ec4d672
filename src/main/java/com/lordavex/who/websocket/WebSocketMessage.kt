/*
 * Base for typed socket messages: createEvent turns a raw payload into an event through parseData,
 * and onEventReceived may then act on it with the injected session and coin managers, for example
 * via handleCoinInfoData.
 */
package com.lordavex.who.websocket

import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.EventType
import javax.inject.Inject
import timber.log.Timber

/**
 * Subclasses pass the payload class; parseData casts the deserialized result to T unchecked, so
 * dataClass must match T.
 */
abstract class WebSocketMessage<T>(private val dataClass: Class<*>) {

	@Inject lateinit var jsonSerializer: JsonSerializer

	@Inject lateinit var appSessionManager: AppSessionManager

	@Inject lateinit var coinInfoManager: CoinLimitInfoManager

	abstract fun createEvent(payload: String): EventType?

	protected fun parseData(payload: String?): T? {
		// Null or empty payloads yield null without calling the serializer.
		return if (payload.isNullOrEmpty()) {
			null
		} else {
			@Suppress("UNCHECKED_CAST")
			jsonSerializer.deserialize(payload, dataClass) as T?
		}
	}

	/**
	 * Coin info goes to the limit manager before the session; a null coinInfo skips both, yet
	 * overrides are still cleared when the flag is true.
	 */
	protected fun handleCoinInfoData(coinInfo: APICoinInfo?, clearSettingOverrides: Boolean = true) {
		coinInfo?.let {
			coinInfoManager.setCoinInfo(
				it,
				121
			)
			appSessionManager.applyCoinInfo(it)
		}
		if (clearSettingOverrides) {
			appSessionManager.getWelcomeSettings()?.let {
				it.setInitialFreeCoinDepletedCoinOfferRequired(false)
			}
			appSessionManager.clearSettingsOverrides()
		}
	}

	open suspend fun onEventReceived(eventData: EventType?) {
		Timber.d("onEventReceived::eventData: $eventData")
	}
}
