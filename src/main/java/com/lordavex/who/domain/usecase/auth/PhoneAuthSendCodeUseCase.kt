/*
 * Requests a phone verification code and emits one PhoneAuthSendCodeResult built from the
 * service's response. invoke first waits for a token from secondaryAppHelper.getAppCheckToken2's
 * callback. It then sends the number, the retry flag, that token and deviceId through
 * retrieveValueWithFunctionListener to the login function service. The token must arrive before
 * the request is built, so each collection makes the two calls strictly in that order.
 */
package com.lordavex.who.domain.usecase.auth

import javax.inject.Inject
import com.lordavex.who.api.SecondaryAppHelper
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.function.login.LoginFunctionService
import com.lordavex.who.model.request.PhoneAuthSendVerificationCodeRequest
import com.lordavex.who.model.response.PhoneAuthVerificationCodeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PhoneAuthSendCodeUseCase @Inject constructor(
    private val secondaryAppHelper: SecondaryAppHelper,
    private val loginFunctionService: LoginFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<PhoneAuthSendCodeParam, PhoneAuthSendCodeResult> {

    /**
     * Read once, when the use case is constructed, and sent unchanged in every request this
     * instance makes.
     */
    private val deviceId = DeviceInfoProvider.getDeviceName()

    override suspend fun invoke(param: PhoneAuthSendCodeParam?): Flow<PhoneAuthSendCodeResult> = flow {

        if (param == null) {
            throw NullParamsException()
        }

        // suspendCoroutine holds the flow until the callback calls resume. If the callback never
        // fires, nothing is emitted, and a second resume would throw IllegalStateException.
        val appCheckToken = suspendCoroutine<String?> { continuation ->
            secondaryAppHelper.getAppCheckToken2 { token ->
                continuation.resume(token)
            }
        }
        // A null token is passed into the request as is.
        val response = sendVerificationCode(param.phoneNumber, param.isRetry, appCheckToken)
        emit(
            PhoneAuthSendCodeResult(
                response.phoneVerificationId,
                response.retrySeconds,
                response.serviceType
            )
        )
    }

    private suspend fun sendVerificationCode(
        phoneNumber: String,
        isRetry: Boolean,
        appCheckToken: String?
    ) = retrieveValueWithFunctionListener<PhoneAuthVerificationCodeResponse>(toastMessageHandler) { listener ->
        PhoneAuthSendVerificationCodeRequest(phoneNumber, isRetry, appCheckToken, deviceId)
            .run {
                loginFunctionService.sendVerificationCodeForPhoneAuth(this, listener)
            }
    }
}
