/*
 * Authenticates the device with its Android ID through the login function service, then refreshes
 * session side channels before handing the response on. The flow waits for the listener-based call
 * to yield an AuthResponse, updates the analytics user ID, sends the push token and opens the
 * websocket, emitting only after all of these returned.
 */
package com.lordavex.who.domain.usecase.auth

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.usecase.notification.UpdatePushTokenUseCase
import com.lordavex.who.function.login.LoginFunctionService
import com.lordavex.who.model.response.AuthResponse
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.websocket.WebSocketManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CustomAuthUseCase @Inject constructor(
    private val loginFunctionService: LoginFunctionService,
    private val appSessionManager: AppSessionManager,
    private val toastMessageHandler: ToastMessageHandler,
    private val webSocketManager: WebSocketManager,
    private val updatePushTokenUseCase: UpdatePushTokenUseCase
) : FlowUseCase<Void?, AuthResponse> {

    override suspend fun invoke(param: Void?): Flow<AuthResponse> = flow {
        val androidId = appSessionManager.getAndroidId()
        val result: AuthResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            loginFunctionService.authenticateWithCustomToken(androidId, listener)
        }
        // These follow-up steps come after the awaited result, so they run only once a value has
        // been obtained.
        appSessionManager.updateAnalyticsUserId()
        updatePushTokenUseCase.sendPushToken()
        webSocketManager.connect()
        emit(result)
    }

}
