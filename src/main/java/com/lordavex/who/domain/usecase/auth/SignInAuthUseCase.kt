/*
 * Signs a user in by one of four routes and emits the resulting AuthResponse as a single-value
 * flow. invoke picks a private helper by the param's type, and each helper gets its AuthResponse
 * from retrieveValueWithFunctionListener, which is given the toast handler and a listener to pass
 * to LoginFunctionService. Only once a response exists does it update the analytics user ID, send
 * the push token and connect the WebSocket, in that order, before emitting. The phone-code route
 * first waits for a token from getAppCheckToken2.
 */
package com.lordavex.who.domain.usecase.auth

import javax.inject.Inject
import com.lordavex.who.api.SecondaryAppHelper
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.domain.usecase.notification.UpdatePushTokenUseCase
import com.lordavex.who.function.login.LoginFunctionService
import com.lordavex.who.model.request.EmailAuthSigninRequest
import com.lordavex.who.model.request.PhoneAuthCodeRequest
import com.lordavex.who.model.response.AuthResponse
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.websocket.WebSocketManager

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SignInAuthUseCase @Inject constructor(
    private val secondaryAppHelper: SecondaryAppHelper,
    private val loginFunctionService: LoginFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
    private val appSessionManager: AppSessionManager,
    private val updatePushTokenUseCase: UpdatePushTokenUseCase,
    private val webSocketManager: WebSocketManager,
) : FlowUseCase<SignInAuthParam, AuthResponse> {

    /**
     * Read once, when the use case is constructed, and sent only in the phone-code request as
     * deviceInfo.
     */
    private val deviceId = DeviceInfoProvider.getDeviceName()

    override suspend fun invoke(params: SignInAuthParam?): Flow<AuthResponse> = flow {
        // The flow is cold, so a null params throws NullParamsException only when collected,
        // before any sign-in call.
        params ?: throw NullParamsException()

        val response = when (params.type) {
            SignInAuthType.GOOGLE -> {
                // Each branch force-unwraps the fields its type needs; a missing one throws
                // NullPointerException, so none of the post-sign-in steps run and nothing is
                // emitted.
                signInWithGoogle(params.credential!!)
            }

            SignInAuthType.EMAIL -> {
                signInWithEmail(params.email!!, params.password!!)
            }

            SignInAuthType.PHONE -> {
                signInWithPhone(params.credential!!)
            }

            SignInAuthType.PHONE_CODE -> {
                // Turns the callback into a suspension; a null token is passed on as is. If the
                // callback never fires, the flow stays suspended, and a second call would throw
                // IllegalStateException.
                val token = suspendCoroutine { cont ->
                    secondaryAppHelper.getAppCheckToken2 { token: String? ->
                        cont.resume(token)
                    }
                }
                signInWithPhoneCode(
                    params.phoneNumber!!, token, params.verificationId!!, params.code!!
                )
            }
        }

        // Update analytics user ID after sign-in
        appSessionManager.updateAnalyticsUserId()
        // Send push token after sign-in
        updatePushTokenUseCase.sendPushToken()
        // Establish WebSocket connection after authentication
        webSocketManager.connect()
        // Emitted last, so collectors see the response only after the three post-sign-in calls
        // return; a throw in any of them means nothing is emitted.
        emit(response)
    }

    private suspend fun signInWithEmail(
        email: String,
        password: String
    ): AuthResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        loginFunctionService.signInWithEmail(
            request = EmailAuthSigninRequest(email, password),
            listener = listener
        )
    }

    private suspend fun signInWithGoogle(credential: String): AuthResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            loginFunctionService.authenticateWithGoogle(credential, listener)
        }

    private suspend fun signInWithPhone(phoneIdToken: String): AuthResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            loginFunctionService.authenticateWithPhone(phoneIdToken, listener)
        }

    /**
     * appCheck may be null and reaches the request unchanged, alongside the shared deviceId.
     */
    private suspend fun signInWithPhoneCode(
        phoneNumber: String, appCheck: String?, verificationId: String, code: String
    ): AuthResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        loginFunctionService.authenticateWithPhoneCode(
            PhoneAuthCodeRequest(
                phoneNumber = phoneNumber,
                appCheckToken = appCheck,
                phoneVerificationId = verificationId,
                code = code,
                deviceInfo = deviceId
            ), listener
        )
    }
}
