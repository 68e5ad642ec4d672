/*
 * Runs an email sign-in screen that also links an email account and recovers a password. The UI
 * writes the email, password, page and typed code into one state object through the setters, and
 * each action reads them back to build parameters for four auth use cases. Each network call
 * launches in viewModelScope and collects a use-case flow, and its success handler starts the next
 * step. Linking runs send code, verify, then connect; recovery runs send renewal code, verify,
 * renewPassword, then sign in. The page field picks which chain the shared entry points follow,
 * and failures become input flags, messages and one-shot view events keyed on the server's error
 * code.
 */
package com.lordavex.who.ui.login.email

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.auth.ConnectAuthParam
import com.lordavex.who.domain.usecase.auth.ConnectAuthType
import com.lordavex.who.domain.usecase.auth.ConnectAuthUseCase
import com.lordavex.who.domain.usecase.auth.EmailAuthParam
import com.lordavex.who.domain.usecase.auth.EmailAuthSendCodeUseCase
import com.lordavex.who.domain.usecase.auth.EmailAuthType
import com.lordavex.who.domain.usecase.auth.EmailAuthUseCase
import com.lordavex.who.domain.usecase.auth.SendAuthCodeParam
import com.lordavex.who.domain.usecase.auth.SendAuthCodeType
import com.lordavex.who.domain.usecase.auth.SignInAuthParam
import com.lordavex.who.domain.usecase.auth.SignInAuthType
import com.lordavex.who.domain.usecase.auth.SignInAuthUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.login.email.page.VerifyEmailAddressPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class EmailLoginConnectViewModel @Inject constructor(
    private val emailAuth: EmailAuthUseCase,
    private val signInAuth: SignInAuthUseCase,
    private val connectAuth: ConnectAuthUseCase,
    private val sendAuthCode: EmailAuthSendCodeUseCase,
) : StateViewModel<EmailLoginConnectState>() {

    /**
     * Every field starts empty, false or null. verificationId stays empty until a send succeeds,
     * and verifyEmailAuth does nothing while it is empty.
     */
    override val initialState = EmailLoginConnectState(
        page = null,
        validLoginForm = false,
        emailAddress = "",
        password = "",
        verificationId = "",
        verificationCode = "",
        errorMessage = null,
        invalidEmailInput = false,
        invalidPasswordInput = false
    )

    /**
     * Stays false until a send succeeds and the code page opens, then stays true. After that every
     * resend asks for a new code rather than a repeat; first sends from sendVerificationCode()
     * pass false regardless.
     */
    private var forceNewVerificationCode = false
    /**
     * Read from state on each access, so a setPage call changes which chain the next send, resend
     * or verify takes.
     */
    private val page get() = state.value.page

    /**
     * Last linking step, reached only from verifyEmailAuth's success handler; it pairs the
     * verified id with the stored password, and on success hides loading and asks the screen to
     * set its activity result.
     */
    private fun connectEmailAuth() {
        viewModelScope.launch {
            ConnectAuthParam(
                type = ConnectAuthType.EMAIL,
                verificationId = state.value.verificationId,
                password = state.value.password
            ).let {
                collect(
                    flow = connectAuth(it),
                    collector = {
                        hideLoading()
                        emitViewEvent(EmailLoginConnectEvent.SetActivityResult)
                    },
                    onError = ::handleError
                )
            }
        }
    }

    /**
     * Maps the server error code onto the input flags. 10300 and 10302 flag the email, 10301 the
     * password, 10305 both, 10306 the email. The first two cases show the message through
     * setErrorMessage, the later ones through setError, and 10003 also finishes the activity. A
     * null error, or any other code, falls to the else branch.
     */
    private fun handleError(e: FunctionError?) {
        Timber.w("loginWithEmail:failure [${e?.apiErrorCode}] ${e?.message}")

        when (e?.apiErrorCode) {
            in setOf(10300, 10302) -> {
                updateViewState { copy(invalidEmailInput = true) }
                setErrorMessage(e?.message)
            }

            10301 -> {
                updateViewState { copy(invalidPasswordInput = true) }
                setErrorMessage(e?.message)
            }

            10305 -> {
                updateViewState { copy(invalidEmailInput = true, invalidPasswordInput = true) }
                setError(e?.message)
            }

            10306 -> {
                updateViewState { copy(invalidEmailInput = true) }
                setError(e?.message)
            }

            10003 -> {
                setError(e?.message)
                emitViewEvent(ViewEvent.FinishActivity)
            }

            else -> setError(e?.message)
        }
    }

    private fun verifyEmailAuth() {
        // Without an id from a successful send there is nothing to verify, so the call returns
        // silently and emits nothing.
        if (state.value.verificationId.isEmpty()) {
            return
        }

        viewModelScope.launch {
            // The typed code must parse as a decimal Int, since toInt throws otherwise.
            EmailAuthParam(
                type = EmailAuthType.VERIFY_EMAIL,
                verificationId = state.value.verificationId,
                verificationCode = state.value.verificationCode.toInt()
            ).let {
                collect(
                    flow = emailAuth(it),
                    collector = {
                        connectEmailAuth()
                    },
                    onError = ::handleVerificationError
                )
            }
        }
    }

    /**
     * Linking send: carries both email and password and makes no request if either is empty. On
     * success the returned id replaces verificationId. A resend then only reports success, while a
     * first send opens the code page with the server's resend period.
     */
    private fun sendVerificationCode(
        isResend: Boolean,
        forceNew: Boolean
    ) {
        if (state.value.emailAddress.isEmpty() ||
            state.value.password.isEmpty()
        ) {
            return
        }

        viewModelScope.launch {
            SendAuthCodeParam(
                type = SendAuthCodeType.EMAIL_VERIFICATION,
                email = state.value.emailAddress,
                password = state.value.password,
                forceNew = forceNew
            ).let {
                collect(
                    flow = sendAuthCode(it),
                    collector = { verificationId ->
                        setVerificationId(verificationId.id)
                        if (isResend) {
                            onSuccessResendVerificationCode()
                        } else {
                            navigateToVerifyEmailAddress(VerifyEmailAddressPage.VERIFY_EMAIL, verificationId.resendPeriodSeconds)
                        }
                    },
                    onError = ::handleError
                )
            }
        }
    }

    /**
     * Recovery send: same success handling as the linking send but with email only, and no
     * empty-field guard, so an empty email is still sent.
     */
    private fun sendPasswordRenewalCode(
        isResend: Boolean,
        forceNew: Boolean
    ) {
        viewModelScope.launch {
            SendAuthCodeParam(
                type = SendAuthCodeType.PASSWORD_RENEWAL,
                email = state.value.emailAddress,
                forceNew = forceNew
            ).let {
                collect(
                    flow = sendAuthCode(it),
                    collector = { verificationId ->
                        setVerificationId(verificationId.id)
                        if (isResend) {
                            onSuccessResendVerificationCode()
                        } else {
                            navigateToVerifyEmailAddress(VerifyEmailAddressPage.FORGOT_PASSWORD, verificationId.resendPeriodSeconds)
                        }
                    },
                    onError = ::handleError
                )
            }
        }
    }

    /**
     * Second recovery step. Error 10308 marks the code invalid and emits InvalidVerificationCode,
     * and any other error calls setError with no message. On success it signals the renewal and
     * moves to the set-password page.
     */
    private fun verifyPasswordRenewal() {
        viewModelScope.launch {
            EmailAuthParam(
                type = EmailAuthType.VERIFY_PASSWORD_RENEWAL,
                verificationId = state.value.verificationId,
                verificationCode = state.value.verificationCode.toInt()
            ).let {
                // Keeps the verified id for the renewPassword call that follows (the server returns
                // only a success flag).
                collect(
                    flow = emailAuth(it),
                    collector = {
                        setVerificationId(state.value.verificationId)
                        setSuccessPasswordRenewal()
                        emitViewEvent(EmailLoginConnectEvent.NavigateToSetPassword)
                    },
                    onError = { e: FunctionError? ->
                        when (e?.apiErrorCode) {
                            10308 -> {
                                setInvalidVerificationCode(e?.message)
                            }

                            else -> setError()
                        }
                    }
                )
            }
        }
    }

    /**
     * Signs in with the stored email and password. It is also the last recovery step, run after
     * renewPassword succeeds, so the new password logs the user in.
     */
    fun signInEmailAuth() {
        viewModelScope.launch {
            SignInAuthParam(
                type = SignInAuthType.EMAIL,
                email = state.value.emailAddress,
                password = state.value.password
            ).let {
                collect(
                    flow = signInAuth(it),
                    collector = {
                        hideLoading()
                        emitViewEvent(EmailLoginConnectEvent.SetActivityResult)
                    },
                )
            }
        }
    }

    // Password must be 8..32 characters, not digits only, and match the repeat field when it is shown.
    fun checkPassword(
        isRepeatPassword: Boolean,
        passwordText: String,
        passwordRepeatText: String
    ): Boolean {
        // A blank password always fails. Its message only appears when the repeat field is shown
        // and already filled, so an untouched form shows no error.
        if (passwordText.isBlank()) {
            if (isRepeatPassword && passwordRepeatText.isNotBlank()) {
                setErrorMessage("2132018933")
            }
            return false
        }
        if (isRepeatPassword) {
            if (passwordRepeatText.isNotBlank() && passwordText == passwordRepeatText) {
                // The length must be 8 to 32 inclusive: 7 or 33 characters fail here. The
                // digits-only test runs only after this passes, so "12345678" repeated exactly
                // passes this check, then fails the next one.
                if (8 > passwordText.length || passwordText.length >= 33) {
                    setErrorMessage("2132017854")
                    return false
                }
                if (TextUtils.isDigitsOnly(passwordText)) {
                    setErrorMessage("2132017855")
                    return false
                }
            } else {
                // Reached when the repeat field is blank or differs from the password.
                setErrorMessage("2132018933")
                return false
            }
        }
        // With isRepeatPassword false, any non-blank password passes and clears an earlier
        // message.
        clearErrorMessage()
        return true
    }

    fun clearErrorMessage() {
        setErrorMessage(null)
    }

    fun complete() {
        emitViewEvent(ViewEvent.FinishActivity)
    }

    fun forgotPassword() {
        emitViewEvent(EmailLoginConnectEvent.ForgotPassword)
    }

    /**
     * Last recovery step: sends the verified id, email and new password. On success it signs in
     * through signInEmailAuth, and errors take the same mapping as the send steps.
     */
    fun renewPassword() {
        viewModelScope.launch {
            EmailAuthParam(
                type = EmailAuthType.RENEW_PASSWORD,
                verificationId = state.value.verificationId,
                email = state.value.emailAddress,
                password = state.value.password
            ).let {
                collect(
                    flow = emailAuth(it),
                    collector = {
                        signInEmailAuth()
                    },
                    onError = { e: FunctionError? ->
                        handleError(e)
                    },
                )
            }
        }
    }

    /**
     * LINK_EMAIL_ADDRESS uses the linking chain; any other page, including a null one, uses
     * password renewal.
     */
    fun resendVerificationCode() = if (page == EmailLoginConnectPage.LINK_EMAIL_ADDRESS) {
        sendVerificationCode(true, forceNewVerificationCode)
    } else {
        sendPasswordRenewalCode(true, forceNewVerificationCode)
    }

    /**
     * First send: flagged as not a resend and never forcing a new code, so success opens the code
     * page.
     */
    fun sendVerificationCode() = if (page == EmailLoginConnectPage.LINK_EMAIL_ADDRESS) {
        sendVerificationCode(false, false)
    } else {
        sendPasswordRenewalCode(false, false)
    }

    fun setEmailAddress(emailAddress: String) {
        updateViewState { copy(emailAddress = emailAddress) }
    }

    fun setErrorMessage(message: String?) {
        updateViewState { copy(errorMessage = message) }
    }

    fun setInvalidEmailInput(isInvalid: Boolean) {
        updateViewState { copy(invalidEmailInput = isInvalid) }
    }

    fun setInvalidPasswordInput(isInvalid: Boolean) {
        updateViewState { copy(invalidPasswordInput = isInvalid) }
    }

    fun setPage(page: EmailLoginConnectPage) {
        updateViewState { copy(page = page) }
    }

    fun setPassword(password: String) {
        updateViewState { copy(password = password) }
    }

    fun setValidLoginForm(isValidLoginForm: Boolean) {
        updateViewState { copy(validLoginForm = isValidLoginForm) }
    }

    /**
     * The code is stored before dispatch because both verify methods read it back from state
     * rather than from the argument.
     */
    fun verifyCode(code: String) {
        updateViewState { copy(verificationCode = code) }

        if (page == EmailLoginConnectPage.LINK_EMAIL_ADDRESS) {
            verifyEmailAuth()
        } else {
            verifyPasswordRenewal()
        }
    }

    /**
     * Shows the server message and emits InvalidVerificationCode.
     */
    private fun setInvalidVerificationCode(message: String?) {
        setErrorMessage(message)
        emitViewEvent(EmailLoginConnectEvent.InvalidVerificationCode)
    }

    /**
     * Shows the server message and emits InvalidVerificationId.
     */
    private fun setInvalidVerificationId(message: String?) {
        setErrorMessage(message)
        emitViewEvent(EmailLoginConnectEvent.InvalidVerificationId)
    }

    private fun setSuccessPasswordRenewal() {
        emitViewEvent(EmailLoginConnectEvent.OnSuccessPasswordRenewal)
    }

    private fun setVerificationId(id: String) {
        updateViewState { copy(verificationId = id) }
    }

    /**
     * Linking verification errors: 10304 marks the code invalid and 10303 the id, each with its
     * own event. Other codes only set the message and emit no event.
     */
    private fun handleVerificationError(e: FunctionError?) {
        when (e?.apiErrorCode) {
            10304 -> {
                setInvalidVerificationCode(e?.message)
            }

            10303 -> {
                setInvalidVerificationId(e?.message)
            }

            else -> setErrorMessage(e?.message)
        }
    }

    /** The code is on its way: the code page opens, its resend countdown from the server's period. */
    private fun navigateToVerifyEmailAddress(page: VerifyEmailAddressPage, resendPeriodSeconds: Int) {
        // Set before the event so any resend from the code page forces a new code.
        forceNewVerificationCode = true
        emitViewEvent(EmailLoginConnectEvent.NavigateToVerifyToEmailAddress(page, resendPeriodSeconds))
    }

    private fun onSuccessResendVerificationCode() {
        emitViewEvent(EmailLoginConnectEvent.OnSuccessResendVerificationCode)
    }
}
