/*
 * Drives the phone login and phone connect screens by holding one state object and emitting
 * one-off view events. Each action first checks the state's service type: for FIREBASE it emits an
 * event so the view does the work, and otherwise it calls the send-code, sign-in or connect use
 * cases itself. The shared `resendSmsCode` flag decides whether a delivered code counts as a first
 * send or a resend. The `page` decides between login and connect, so `setPage` must run before
 * `authWithSmsCode` or `completeAuth`. If the direct send reports error 10503, the state switches
 * to FIREBASE and the send is retried through the view.
 */
package com.lordavex.who.ui.login.phone

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.usecase.auth.ConnectAuthParam
import com.lordavex.who.domain.usecase.auth.ConnectAuthType
import com.lordavex.who.domain.usecase.auth.ConnectAuthUseCase
import com.lordavex.who.domain.usecase.auth.PhoneAuthSendCodeParam
import com.lordavex.who.domain.usecase.auth.PhoneAuthSendCodeUseCase
import com.lordavex.who.domain.usecase.auth.SignInAuthParam
import com.lordavex.who.domain.usecase.auth.SignInAuthType
import com.lordavex.who.domain.usecase.auth.SignInAuthUseCase
import com.lordavex.who.model.FunctionError
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PhoneLoginConnectViewModel @Inject constructor(
    private val signInAuth: SignInAuthUseCase,
    private val connectAuth: ConnectAuthUseCase,
    private val phoneAuthSendCode: PhoneAuthSendCodeUseCase,
    private val appSessionManager: AppSessionManager
) : StateViewModel<PhoneLoginConnectState>() {

    /**
     * The positional arguments are tied to the state constructor's order. The reward is read from
     * the session manager once, when the view model is built, and is read again only by
     * `resetForRestart`.
     */
    override val initialState: PhoneLoginConnectState = PhoneLoginConnectState(
        null, "", null, null, false, null, null, 60, false,
        appSessionManager.phoneConnectReward
    )

    /**
     * Region codes are matched exactly and are case-sensitive.
     */
    private val countryCodesWithoutInputLimit = arrayOf("ID")

    fun setSelectedCountry(regionCode: String) {
        updateViewState { it.copy(selectedCountryCode = regionCode) }
    }

    // Countries listed in countryCodesWithoutInputLimit get no input length limit.
    fun setPhoneNumberInputLimit(code: String?, nationalNumber: String): Int {
        // For example, a null or "US" code with a 10-character `nationalNumber` returns 10, while
        // "ID" returns `Int.MAX_VALUE` whatever the number's length.
        return if (code in countryCodesWithoutInputLimit) Int.MAX_VALUE else nationalNumber.length
    }

    fun setSmsCode(smsCode: String?) {
        updateViewState { it.copy(smsCode = smsCode) }
    }

    fun sendSmsCode() {
        // Nothing is sent until the view has reported a valid number through
        // `setValidPhoneNumber`.
        if (!state.value.validPhoneNumber) {
            Timber.w("sendSmsCode called while validPhoneNumber=true")
            return
        }
        // A null service type, as after `resetForRestart`, takes the direct path. The use case's
        // result then sets the service type for the later steps.
        if (state.value.serviceType == PhoneLoginConnectServiceType.FIREBASE) {
            emitViewEvent(PhoneLoginConnectEvent.SendSmsCode)
        } else {
            sendDirectSmsCode()
        }
    }

    private fun sendDirectSmsCode() {
        viewModelScope.launch {
            updateLoadingState(true)
            // This only logs; the send goes ahead as a first send whatever the flag holds.
            if (state.value.resendSmsCode) {
                Timber.w("sendSmsCode called while resendSmsCode=true")
            }
            PhoneAuthSendCodeParam(
                phoneNumber = state.value.phoneNumber,
                isRetry = false
            ).run {
                // A result stores the verification id and retry seconds that `authWithSmsCode` and
                // the view later read. An error goes to `handleSendCodeError`, which may change
                // the service type and send again.
                collect(phoneAuthSendCode(this), onError = { handleSendCodeError(it) }) { result ->
                    updateViewState {
                        it.copy(
                            serviceType = result.serviceType,
                            phoneVerificationId = result.phoneVerificationId,
                            retrySeconds = result.retrySeconds
                        )
                    }
                    onCodeSent()
                }
            }
        }
    }

    fun resendSmsCode() {
        // The flag is set before the branch so that `onCodeSent` treats the next delivered code as
        // a resend on both paths.
        updateViewState { it.copy(resendSmsCode = true) }
        if (state.value.serviceType == PhoneLoginConnectServiceType.FIREBASE) {
            emitViewEvent(PhoneLoginConnectEvent.ResendSmsCode)
        } else {
            resendDirectSmsCode()
        }
    }

    private fun resendDirectSmsCode() {
        viewModelScope.launch {
            updateLoadingState(true)
            if (!state.value.resendSmsCode) {
                Timber.w("resendSmsCode called while resendSmsCode=false")
            }
            PhoneAuthSendCodeParam(
                phoneNumber = state.value.phoneNumber,
                isRetry = true
            ).run {
                // The same handling as the first send, except that `isRetry` is true.
                collect(phoneAuthSendCode(this), onError = { handleSendCodeError(it) }) { result ->
                    updateViewState {
                        it.copy(
                            serviceType = result.serviceType,
                            phoneVerificationId = result.phoneVerificationId,
                            retrySeconds = result.retrySeconds
                        )
                    }
                    onCodeSent()
                }
            }
        }
    }

    fun authWithSmsCode() {
        // FIREBASE leaves verification to the view. On the direct path, the page picks between
        // sign-in and account connect.
        if (state.value.serviceType == PhoneLoginConnectServiceType.FIREBASE) {
            emitViewEvent(PhoneLoginConnectEvent.AuthWithSmsCode)
        } else {
            if (state.value.page == PhoneLoginConnectPage.LOGIN_WITH_PHONE_NUMBER) {
                authWithDirectCode()
            } else {
                connectWithDirectCode()
            }
        }
    }

    private fun authWithDirectCode() {
        viewModelScope.launch {
            updateLoadingState(true)
            SignInAuthParam(
                type = SignInAuthType.PHONE_CODE,
                phoneNumber = state.value.phoneNumber,
                verificationId = state.value.phoneVerificationId,
                code = state.value.smsCode
            ).run {
                // `response.existed` is passed to the activity result so the caller can tell an
                // existing account from a new one. Code errors are handled by
                // `handlePhoneAuthCodeError`.
                collect(signInAuth(this), onError = { handlePhoneAuthCodeError(it) }) { response ->
                    emitViewEvent(PhoneLoginConnectEvent.SetActivityResult(response.existed))
                }
            }
        }
    }

    fun setPhoneNumber(phoneNumber: String) {
        updateViewState { it.copy(phoneNumber = phoneNumber) }
    }

    fun setValidPhoneNumber(valid: Boolean) {
        updateViewState { it.copy(validPhoneNumber = valid) }
    }

    /**
     * This is called with a token the view has already obtained, so the login and connect paths
     * here take no SMS code of their own.
     */
    fun completeAuth(token: String) {
        if (state.value.page == PhoneLoginConnectPage.LOGIN_WITH_PHONE_NUMBER) {
            login(token)
        } else {
            connect(token)
        }
    }

    /**
     * This is public so the view can call it after a FIREBASE send, and the direct paths call it
     * too. It consumes the `resendSmsCode` flag: a resend clears the flag and stays on the verify
     * page, while a first send clears any old code and navigates there.
     */
    fun onCodeSent() {
        viewModelScope.launch {
            hideLoading()
            if (state.value.resendSmsCode) {
                updateViewState { it.copy(resendSmsCode = false) }
                emitViewEvent(PhoneLoginConnectEvent.OnSuccessResendVerificationCode)
            } else {
                setSmsCode(null)
                emitViewEvent(PhoneLoginConnectEvent.NavigateToVerifyPhoneNumber)
            }
        }
    }

    private fun login(credential: String) {
        viewModelScope.launch {
            SignInAuthParam(
                type = SignInAuthType.PHONE,
                credential = credential
            ).run {
                // No `onError` is passed here, and loading is never turned on in this path.
                collect(signInAuth(this)) { response ->
                    emitViewEvent(PhoneLoginConnectEvent.SetActivityResult(response.existed))
                }
            }
        }
    }

    private fun connect(credential: String) {
        viewModelScope.launch {
            ConnectAuthParam(
                type = ConnectAuthType.PHONE,
                idToken = credential
            ).run {
                collect(connectAuth(this)) { response ->
                    if (response.success) {
                        emitViewEvent(PhoneLoginConnectEvent.SetActivityResult(awardAmount = response.rewardAmount))
                    } else {
                        setError()
                    }
                }
            }
        }
    }

    private fun connectWithDirectCode() {
        viewModelScope.launch {
            updateLoadingState(true)
            ConnectAuthParam(
                type = ConnectAuthType.PHONE_CODE,
                verificationId = state.value.phoneVerificationId,
                phoneNumber = state.value.phoneNumber,
                code = state.value.smsCode
            ).run {
                // Failures go to `handlePhoneConnectCodeError`, where 10506 becomes the
                // invalid-code warning.
                collect(connectAuth(this), onError = { handlePhoneConnectCodeError(it) }) { response ->
                    if (response.success) {
                        emitViewEvent(PhoneLoginConnectEvent.SetActivityResult(awardAmount = response.rewardAmount))
                    } else {
                        setError()
                    }
                }
            }
        }
    }

    fun setPage(page: PhoneLoginConnectPage) {
        updateViewState { it.copy(page = page) }
    }

    /**
     * This clears everything tied to the previous number, including the service type, so the next
     * send tries the direct path again. `page`, `selectedCountryCode` and `retrySeconds` are kept,
     * and the reward is refreshed from the session manager.
     */
    fun resetForRestart() {
        updateViewState {
            it.copy(
                validPhoneNumber = false,
                serviceType = null,
                phoneNumber = "",
                phoneVerificationId = null,
                smsCode = null,
                resendSmsCode = false,
                phoneConnectReward = appSessionManager.phoneConnectReward
            )
        }
    }

    fun showInvalidSmsCodeWarning() {
        emitViewEvent(PhoneLoginConnectEvent.ShowInvalidSmsCodeWarning)
    }

    private fun handlePhoneAuthCodeError(error: FunctionError?) {
        updateLoadingState(false)
        // A null error, or one without an API code, falls to `else` and gets `setError(null)`.
        when (error?.apiErrorCode) {
            10506 -> {
                showInvalidSmsCodeWarning()
            }
            else -> {
                setError(error?.message)
            }
        }
    }

    private fun handlePhoneConnectCodeError(error: FunctionError?) {
        updateLoadingState(false)
        // This matches `handlePhoneAuthCodeError` case for case. Loading is turned off before
        // either branch, so the user can retry.
        when (error?.apiErrorCode) {
            10506 -> {
                showInvalidSmsCodeWarning()
            }
            else -> {
                setError(error?.message)
            }
        }
    }

    private fun handleSendCodeError(error: FunctionError?) {
        when (error?.apiErrorCode) {
            // Fall back to Firebase and send the code again.
            10503 -> {
                updateViewState { it.copy(serviceType = PhoneLoginConnectServiceType.FIREBASE) }
                sendSmsCode()
            }
            else -> {
                // Any other code, or a null error, shows the message and turns loading off.
                setError(error?.message)
                updateLoadingState(false)
            }
        }
    }
}
