/*
 * Requests account deletion from the account service and handles the outcome in a callback
 * listener. A success flag of true clears key-value storage and the cache, then notifies the
 * websocket manager that the user logged out. A false or null flag shows a generic error and logs
 * a failure event. On error, any message is shown as a toast, the failure is logged with the API
 * error code when there is one, and only ERROR_CODE_10001 also sends the logged-out notice. invoke
 * reports nothing to its caller: all handling happens in the listener.
 */
package com.lordavex.who.domain.usecase.logout

import javax.inject.Inject
import android.os.Bundle

import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIError
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.UseCase
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.account.AccountFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.DeleteAccountResponse
import com.lordavex.who.utilities.CacheManager
import com.lordavex.who.websocket.WebSocketManager

import timber.log.Timber

class DeleteAccountUseCase @Inject constructor(
    private val accountFunctionService: AccountFunctionService,
    private val cacheManager: CacheManager,
    private val keyValueStorage: KeyValueStorage,
    private val webSocketManager: WebSocketManager,
    private val toastMessageHandler: ToastMessageHandler,
    private val analyticsEventManager: AnalyticsEventManager
) : UseCase<Void?, Unit> {

    override suspend fun invoke(param: Void?) {
        accountFunctionService.deleteAccount(object : FunctionListener<DeleteAccountResponse> {
            override fun onSuccess(response: DeleteAccountResponse) {
                // success is nullable here, so both null and false take the failure branch; only
                // an explicit true clears local data.
                if (response.success == true) {
                    Timber.i("local storage is cleared")
                    // Storage and cache are cleared before the websocket is told about the logout,
                    // so anything that reacts to that notice finds no stale local data.
                    keyValueStorage.clearStorage(false)
                    cacheManager.clearAll()
                    closeWebSocket()

                } else {
                    toastMessageHandler.showGenericError()
                    analyticsEventManager.logAppEventWithFailure(
                        event = AppEvent.DELETE_ACCOUNT,
                        reason = "response.success = false"
                    )
                }
            }

            override fun onError(functionError: FunctionError?) {
                // A toast appears only when both the error and its message are non-null; a null
                // error shows nothing.
                functionError?.message?.let { message ->
                    toastMessageHandler.postMessage(message)
                }
                // The failure is logged even for a null error, in which case the bundle gets no
                // error_code entry.
                analyticsEventManager.logAppEventWithFailure(
                    event = AppEvent.DELETE_ACCOUNT,
                    eventAppendBlock = {
                        putErrorCode(functionError)
                    }
                )
                // Only code 10001 ends the session here, and this path notifies the websocket
                // without clearing storage or cache, unlike the success path.
                if (functionError?.apiErrorCode != null) {
                    if (functionError.apiErrorCode == APIError.ERROR_CODE_10001) {
                        closeWebSocket()
                    }
                }
            }

            // Adds an int under "error_code" only when the error carries an API error code, and
            // leaves the bundle unchanged otherwise.
            private fun Bundle.putErrorCode(functionError: FunctionError?) {
                functionError?.apiErrorCode?.let { errorCode ->
                    putInt(
                        "error_code",
                        errorCode
                    )
                }
            }
        })
    }

    private fun closeWebSocket() {
        webSocketManager.notifyUserLoggedOut()
    }
}
