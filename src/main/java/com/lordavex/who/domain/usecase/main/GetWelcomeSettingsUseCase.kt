/*
 * Fetches the welcome settings through a callback API, wraps them in WelcomeSettings and emits
 * them once from a cold Flow. Before emitting, the raw settings are pushed into the app session
 * and the coin limit manager, so collectors run after that shared state is updated. A null
 * settings payload or an API error makes the flow throw ApiFunctionErrorException. Only the error
 * path shows a toast.
 */
package com.lordavex.who.domain.usecase.main

import javax.inject.Inject
import com.lordavex.who.api.API
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.exception.ApiFunctionErrorException
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class GetWelcomeSettingsUseCase @Inject constructor(
    private val repository: API,
    private val appSessionManager: AppSessionManager,
    private val coinLimitInfoManager: CoinLimitInfoManager,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void?, WelcomeSettings> {

    override suspend fun invoke(params: Void?): Flow<WelcomeSettings> = flow {
        val settings = getWelcomeSettings()

        // Runs before emit, so any failure inside the managers stops the flow without emitting.
        updateSessionSettings(settings.apiSettings)

        Timber.d("GetWelcomeSettingsUseCase: $settings")

        emit(settings)
    }

    private suspend fun getWelcomeSettings(): WelcomeSettings = suspendCoroutine { continuation ->
        repository.getWelcomeSettings(object : API.GetWelcomeSettingsListener {
            override fun onWelcomeSettings(settings : APIWelcomeSettings?) {
                if (settings != null) {
                    continuation.resume(WelcomeSettings(settings))
                } else {
                    // A null payload fails with a null error and no toast, unlike the onError
                    // path.
                    continuation.resumeWithException(ApiFunctionErrorException(null))
                }
            }

            override fun onError(error: APIError?) {
                error?.message?.let {
                    toastMessageHandler.postMessage(it)
                }
                continuation.resumeWithException(ApiFunctionErrorException(error))
            }
        })
    }

    private fun updateSessionSettings(settings : APIWelcomeSettings) {
        appSessionManager.updateWelcomeSettings(settings)
        // Each optional field is forwarded only when present, so a missing field leaves the
        // manager's earlier value as it was.
        settings.coinInfo?.let { coinLimitInfoManager.setCoinInfo(it, 8) }
        settings.matchAllowanceOffer?.let { coinLimitInfoManager.setMatchAllowanceOffer(it) }
        settings.messageAllowanceOffer?.let {coinLimitInfoManager.setMessageAllowanceOffer(it)}
        // A null or empty product id list is skipped rather than stored, so an earlier list
        // survives. For example, an empty allInappPurchaseProductIds keeps whatever setMatchList
        // last received.
        if (!settings.allInappPurchaseProductIds.isNullOrEmpty()) {
            coinLimitInfoManager.setMatchList(settings.allInappPurchaseProductIds)
        }
        if (!settings.allSubPurchaseProductIds.isNullOrEmpty())
            coinLimitInfoManager.setMatchOfferList(settings.allSubPurchaseProductIds)
    }

}
