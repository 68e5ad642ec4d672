/*
 * Requests an email code from the login function service and reduces the reply to a shared result
 * holding an ID and a resend period. The param's type picks the call: email verification sends
 * email, password and forceNew, while password renewal sends only email and forceNew. Each private
 * helper builds its request and suspends in retrieveValueWithFunctionListener with the toast
 * handler, and invoke emits exactly one result.
 */
package com.lordavex.who.domain.usecase.auth

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.login.LoginFunctionService
import com.lordavex.who.model.request.EmailAuthSendPasswordRenewalCodeRequest
import com.lordavex.who.model.request.EmailAuthSendVerificationCodeRequest
import com.lordavex.who.model.response.EmailAuthSendPasswordRenewalCodeResponse
import com.lordavex.who.model.response.EmailAuthSendVerificationCodeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EmailAuthSendCodeUseCase @Inject constructor(
    private val loginFunctionService: LoginFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<SendAuthCodeParam, SendAuthCodeResult> {

    override suspend fun invoke(param: SendAuthCodeParam?): Flow<SendAuthCodeResult> = flow {
        // A null param fails the flow with NullParamsException before any service call is made.
        param ?: throw NullParamsException()

        val result =
            when (param.type) {
                SendAuthCodeType.EMAIL_VERIFICATION -> {
                    // The fields this type needs must be set: a missing email, password or
                    // forceNew throws NullPointerException from the !! operators.
                    requestVerificationCode(
                        param.email!!,
                        param.password!!,
                        param.forceNew!!
                    ).let { response ->
                        SendAuthCodeResult(
                            response.verificationId,
                            response.resendPeriodSeconds
                        )
                    }
                }
                SendAuthCodeType.PASSWORD_RENEWAL -> {
                    // No password is needed here, and the renewal ID fills the same result slot
                    // that the verification ID fills above.
                    requestPasswordRenewalCode(
                        param.email!!,
                        param.forceNew!!
                    ).let { response ->
                        SendAuthCodeResult(response.renewalId, response.resendPeriodSeconds)
                    }
                }
            }

        emit(result)
    }

    /**
     * Builds the renewal request and suspends until the listener handed to sendPasswordRenewalCode
     * delivers the response.
     */
    private suspend fun requestPasswordRenewalCode(
        email: String,
        forceNew: Boolean
    ): EmailAuthSendPasswordRenewalCodeResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            loginFunctionService.sendPasswordRenewalCode(
                EmailAuthSendPasswordRenewalCodeRequest(
                    email = email,
                    forceNew = forceNew
                ),
                listener
            )
        }

    private suspend fun requestVerificationCode(
        email: String,
        password: String,
        forceNew: Boolean
    ): EmailAuthSendVerificationCodeResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            loginFunctionService.sendVerificationCodeForEmailAuth(
                EmailAuthSendVerificationCodeRequest(
                    email = email,
                    password = password,
                    forceNew = forceNew
                ),
                listener
            )
        }

}
