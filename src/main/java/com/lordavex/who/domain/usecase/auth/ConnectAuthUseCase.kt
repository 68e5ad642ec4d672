/*
 * Runs one of four backend connect calls, chosen by param.type, and emits the resulting
 * PhoneAuthResponse as the flow's only value. Each private helper wraps a callback-based
 * LoginFunctionService call with retrieveValueWithFunctionListener, passing the toast handler
 * along, to get a suspending result. Nothing runs until the returned flow is collected. The
 * phone-code path also waits for an app check token before calling the backend.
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
import com.lordavex.who.model.request.EmailAuthConnectRequest
import com.lordavex.who.model.request.PhoneAuthCodeRequest
import com.lordavex.who.model.response.PhoneAuthResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ConnectAuthUseCase @Inject constructor(
    private val secondaryAppHelper: SecondaryAppHelper,
    private val loginFunctionService: LoginFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<ConnectAuthParam, PhoneAuthResponse> {

    /**
     * Read once, when the instance is constructed. It is sent as deviceInfo, and only in the
     * phone-code request.
     */
    private val deviceId = DeviceInfoProvider.getDeviceName()

    override suspend fun invoke(param: ConnectAuthParam?): Flow<PhoneAuthResponse> = flow {
        // This check sits inside the flow builder, so a null param fails when the flow is
        // collected, not when invoke is called.
        if (param == null) throw NullParamsException()
        // Each branch force-unwraps the fields it needs, so a missing one throws
        // NullPointerException during collection. GOOGLE needs idToken, EMAIL needs verificationId
        // and password, PHONE needs idToken (passed as the phone number), and PHONE_CODE needs
        // phoneNumber, verificationId and code.
        val connectResult = when (param.type) {
            ConnectAuthType.GOOGLE -> connectWithGoogle(param.idToken!!)
            ConnectAuthType.EMAIL -> connectWithEmail(param.verificationId!!, param.password!!)
            ConnectAuthType.PHONE -> connectWithPhone(param.idToken!!)
            ConnectAuthType.PHONE_CODE -> {
                // The app check token is fetched before the remaining parameters are read
                val appCheckToken = suspendCoroutine { continuation ->
                    secondaryAppHelper.getAppCheckToken2 { token -> continuation.resume(token) }
                }
                // Collection stays suspended until getAppCheckToken2 invokes its callback. The
                // token, which may be null, is passed on unchanged.
                connectWithPhoneCode(
                    phoneNumber = param.phoneNumber!!,
                    appCheckToken = appCheckToken,
                    verificationId = param.verificationId!!,
                    smsCode = param.code!!,
                )
            }
        }
        // Exactly one value is emitted, and then the flow completes.
        emit(connectResult)
    }

    /**
     * The four helpers differ only in which LoginFunctionService call and request object they use.
     */
    private suspend fun connectWithEmail(verificationId: String, password: String): PhoneAuthResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { callback ->
            val request = EmailAuthConnectRequest(verificationId, password)
            loginFunctionService.connectEmailAuth(request, callback)
        }

    private suspend fun connectWithGoogle(idToken: String): PhoneAuthResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { callback ->
            loginFunctionService.connectGoogleAccount(idToken, callback)
        }

    private suspend fun connectWithPhone(phoneNumber: String): PhoneAuthResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { callback ->
            loginFunctionService.connectPhoneNumber(phoneNumber, callback)
        }

    private suspend fun connectWithPhoneCode(
        phoneNumber: String,
        appCheckToken: String?,
        verificationId: String,
        smsCode: String,
    ): PhoneAuthResponse = retrieveValueWithFunctionListener(toastMessageHandler) { callback ->
        val request = PhoneAuthCodeRequest(
            phoneNumber = phoneNumber,
            appCheckToken = appCheckToken,
            phoneVerificationId = verificationId,
            code = smsCode,
            deviceInfo = deviceId,
        )
        // Combines the caller's input, the fetched app check token and the device name read at
        // construction.
        loginFunctionService.connectPhoneCode(request, callback)
    }
}
