/*
 * Asks the account service to log out and handles the result in a callback listener. On success it
 * only notifies the websocket manager that the user logged out, with no storage or cache clearing.
 * A false success flag shows a generic error and logs a LOGOUT failure. On error it posts any
 * message as a toast, logs the failure with the API error code when present, and also sends the
 * logged-out notice for ERROR_CODE_10001.
 */
package com.lordavex.who.domain.usecase.logout

import javax.inject.Inject
import android.os.Bundle

import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIError
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.UseCase
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.account.AccountFunctionService
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.websocket.WebSocketManager

class LogoutUseCase @Inject constructor(
    private val accountFunctionService: AccountFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
    private val webSocketManager: WebSocketManager,
    private val analyticsEventManager: AnalyticsEventManager,
) : UseCase<Void?, Unit> {

    override suspend fun invoke(param: Void?) {
        accountFunctionService.logout(object : FunctionListener<ResultResponse> {
            override fun onSuccess(response: ResultResponse) {
                // success is read as a non-null Boolean here, so only true and false are handled.
                if (response.success) {
                    closeWebSocket()
                } else {
                    toastMessageHandler.showGenericError()
                    analyticsEventManager.logAppEventWithFailure(
                        event = AppEvent.LOGOUT,
                        reason = "response.success = false"
                    )
                }
            }

            override fun onError(functionError: FunctionError?) {
                functionError?.message?.let { message ->
                    toastMessageHandler.postMessage(message)
                }
                // Logged even when functionError is null, and then the bundle has no error_code.
                analyticsEventManager.logAppEventWithFailure(
                    event = AppEvent.LOGOUT,
                    eventAppendBlock = {
                        putErrorCode(functionError)
                    }
                )
                // Any API error code other than 10001 leaves the websocket untouched, so the user
                // stays logged in locally.
                if (functionError?.apiErrorCode != null) {
                    if (functionError.apiErrorCode == APIError.ERROR_CODE_10001) {
                        closeWebSocket()
                    }
                }
            }

            // Writes "error_code" only if an API error code exists.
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
