/*
 * Runs one of three email-auth calls on the login function service, picked by the param's type,
 * and emits a single Boolean, the response's success flag. invoke checks the param and dispatches
 * on EmailAuthType to a private helper. Each helper builds its request and calls the matching
 * service method with the listener that retrieveValueWithFunctionListener supplies, passing the
 * toast handler along. The ResultResponse that call yields becomes the response used at emit.
 */
package com.lordavex.who.domain.usecase.auth

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.login.LoginFunctionService
import com.lordavex.who.model.request.EmailAuthPasswordRenewRequest
import com.lordavex.who.model.request.EmailAuthVerifyPasswordRenewalRequest
import com.lordavex.who.model.request.EmailAuthVerifyRequest
import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EmailAuthUseCase @Inject constructor(
    private val loginFunctionService: LoginFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<EmailAuthParam, Boolean> {
    override suspend fun invoke(param: EmailAuthParam?): Flow<Boolean> = flow {

        // The flow is cold, so a null param throws NullParamsException when the flow is collected,
        // before any service call is made.
        if (param == null) {
            throw NullParamsException()
        }

        // The when is used as a value without an else, so it covers every EmailAuthType. Each
        // branch applies !! only to the fields its type needs, so a missing one throws
        // NullPointerException at collection.
        val response = when (param.type) {
            EmailAuthType.VERIFY_EMAIL -> verifyEmail(
                param.verificationId!!,
                param.verificationCode!!
            )
            EmailAuthType.VERIFY_PASSWORD_RENEWAL -> verifyPasswordRenewal(
                param.verificationId!!,
                param.verificationCode!!
            )
            EmailAuthType.RENEW_PASSWORD -> renewPassword(
                param.verificationId!!,
                param.email!!,
                param.password!!
            )
        }

        emit(response.success)
    }

    /**
     * verificationCode is not used here. Note that the request takes the id, then the password,
     * then the email, which differs from this method's parameter order.
     */
    private suspend fun renewPassword(
        renewalId: String,
        email: String,
        password: String
    ) = retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { listener ->
        EmailAuthPasswordRenewRequest(renewalId, password, email)
            .run {
                loginFunctionService.renewPassword(this, listener)
            }
    }

    /**
     * The code is an Int, as in the param; verifyPasswordRenewal takes the same two values but
     * calls a different service method.
     */
    private suspend fun verifyEmail(
        emailVerificationId: String,
        code: Int
    ) = retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { listener ->
        EmailAuthVerifyRequest(emailVerificationId, code)
            .run {
                loginFunctionService.verifyEmailAuth(this, listener)
            }
    }

    private suspend fun verifyPasswordRenewal(
        renewalId: String,
        code: Int
    ) = retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { listener ->
        EmailAuthVerifyPasswordRenewalRequest(renewalId, code)
            .run {
                loginFunctionService.verifyPasswordRenewal(this, listener)
            }
    }
}
