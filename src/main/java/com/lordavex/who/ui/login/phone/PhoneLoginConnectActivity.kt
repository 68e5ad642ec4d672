/*
 * Hosts the phone login and account-link flow. It builds a PhoneAuthFirebaseHelper over the
 * secondary app's auth instance and routes each helper callback to a view model method. View
 * events drive sending, resending and submitting codes, and each of these reads the phone number
 * or SMS code from the view model's current state. When a SetActivityResult event arrives, the
 * activity returns whether the user already existed and an award amount, then finishes.
 */
package com.lordavex.who.ui.login.phone

import android.content.Intent
import android.os.Bundle
import com.google.firebase.auth.PhoneAuthCredential
import com.lordavex.who.R
import com.lordavex.who.api.SecondaryAppHelper
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.base.BaseActivity
import com.lordavex.who.databinding.ActivityPhoneLoginConnectBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhoneLoginConnectActivity :
    Hilt_PhoneLoginConnectActivity<PhoneLoginConnectViewModel, PhoneLoginConnectState, ActivityPhoneLoginConnectBinding>() {

    @Inject lateinit var secondaryAppHelper: SecondaryAppHelper

    override val layoutResId: Int = R.layout.activity_phone_login_connect

    /**
     * Lazy so that the injected secondaryAppHelper is read only on first use, which comes from a
     * view event after onCreate.
     */
    private val phoneAuthFirebaseHelper by lazy {
        PhoneAuthFirebaseHelper(
            phoneAuth = secondaryAppHelper.auth,
            onVerificationCompleted = ::onVerificationCompleted,
            onVerificationFailed = ::onVerificationFailed,
            onCodeSent = ::onCodeSent,
            showInvalidSmsCodeWarning = ::showInvalidSmsCodeWarning,
            setError = ::setError,
            updateLoadingState = ::updateLoadingState,
            completeAuth = ::completeAuth
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both secondary apps are set up in onCreate, before any user event can create the lazy
        // helper.
        secondaryAppHelper.initPhoneAuthApp()
        secondaryAppHelper.initAppCheckApp()
        setPage()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        when (event) {
            PhoneLoginConnectEvent.SendSmsCode -> sendCode()
            PhoneLoginConnectEvent.AuthWithSmsCode -> auth()
            PhoneLoginConnectEvent.ResendSmsCode -> resendVerificationCode()
            PhoneLoginConnectEvent.NavigateToVerifyPhoneNumber ->
                navigateToVerifyPhoneNumber()
            is PhoneLoginConnectEvent.SetActivityResult -> {
                // Missing values fall back to false and 0, so the result intent always carries
                // both extras.
                val isExistedUser = event.isExistedUser ?: false
                val phoneVerificationAwardAmount = event.awardAmount ?: 0
                setActivityResult(isExistedUser, phoneVerificationAwardAmount)
            }
            else -> {}
        }
    }

    private fun getPhoneNumber() = viewModel.state.value.phoneNumber

    private fun getSmsCode() = viewModel.state.value.smsCode

    private fun setPage() {
        // let runs even when extras are missing; a null or false flag selects the login page, and
        // only true selects linking.
        intent?.extras?.getBoolean("link_account", false).let {
            if (it == true) {
                viewModel.setPage(PhoneLoginConnectPage.LINK_PHONE_NUMBER)
            } else {
                viewModel.setPage(PhoneLoginConnectPage.LOGIN_WITH_PHONE_NUMBER)
            }
        }
    }

    private fun navigateToVerifyPhoneNumber() {
        // navController may be null, and in that case no navigation happens.
        navController?.navigate(R.id.action_enterPhoneNumberFragment_to_verifyPhoneNumberFragment)
    }

    private fun sendCode() {
        phoneAuthFirebaseHelper.sendVerificationCode(this, getPhoneNumber())
    }
    private fun resendVerificationCode() {
        phoneAuthFirebaseHelper.resendVerificationCode(this, getPhoneNumber())
    }

    private fun auth(credential: PhoneAuthCredential) {
        phoneAuthFirebaseHelper.signInWithCredential(this, credential)
    }

    private fun auth() {
        val smsCode = getSmsCode()
        // A null code in state means nothing is submitted.
        smsCode?.let {
            phoneAuthFirebaseHelper.submitSmsCode(this, it)
        }
    }

    private fun setActivityResult(
        isExistedUser: Boolean = false,
        awardAmount: Int = 0
    ) {
        val intent = Intent()
        // The caller reads these two keys from the result intent.
        intent.putExtra("is_existed_user", isExistedUser)
        intent.putExtra("phone_verification_award_amount", awardAmount)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun onCodeSent() {
        viewModel.onCodeSent()
    }

    private fun onVerificationCompleted(
        credential: PhoneAuthCredential
    ) {
        // Instant verification can give a credential with no SMS code; when an auto-retrieved code
        // exists, it is put into state before signing in.
        credential.smsCode?.let {
            viewModel.setSmsCode(it)
        }
        auth(credential)
    }

    private fun onVerificationFailed() {
        // The helper's failure callback does not lower loading itself, so this path hides it
        // explicitly.
        viewModel.setError()
        viewModel.hideLoading()
    }

    private fun completeAuth(idToken: String) {
        // The helper leaves loading on when it calls this, so ending it falls to the view model.
        viewModel.completeAuth(idToken)
    }

    private fun showInvalidSmsCodeWarning() {
        viewModel.showInvalidSmsCodeWarning()
    }

    private fun setError() {
        viewModel.setError()
    }

    private fun updateLoadingState(isLoading: Boolean) {
        viewModel.updateLoadingState(isLoading)
    }
}
