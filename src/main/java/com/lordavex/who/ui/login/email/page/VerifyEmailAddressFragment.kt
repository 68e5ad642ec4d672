/*
 * Email verification code page. Its title, subtitle and countdown come from the navigation
 * arguments, while the recipient address and error text are read from the view model's current
 * state. Entering a code or asking for a resend goes straight to the view model, and the view
 * model's events either clear the pin field, show the invalid-code warning or run the base class's
 * resend-success handling.
 */
package com.lordavex.who.ui.login.email.page

import androidx.navigation.fragment.navArgs
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.ui.login.email.EmailLoginConnectEvent
import com.lordavex.who.ui.login.email.EmailLoginConnectState
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyEmailAddressFragment :
    Hilt_VerifyEmailAddressFragment<EmailLoginConnectViewModel, EmailLoginConnectState>() {
    private val args: VerifyEmailAddressFragmentArgs by navArgs()

    /**
     * This is lazy so the arguments are read only when first used, after the fragment has received
     * them.
     */
    override val countdownTimerWithSeconds: Int by lazy { args.timer }

    override val titleResId: Int by lazy {
        // Any page other than VERIFY_EMAIL, which here means FORGOT_PASSWORD, gets the
        // forgot-password title and the verify-email string as a subtitle.
        when (args.page) {
            VerifyEmailAddressPage.VERIFY_EMAIL -> R.string.who_verify_email
            else -> R.string.who_forgot_password
        }
    }

    override val subtitleResId: Int? by lazy {
        when (args.page) {
            VerifyEmailAddressPage.VERIFY_EMAIL -> null
            else -> R.string.who_verify_email
        }
    }

    override val recipient: String
        get() = viewModel.state.value.emailAddress

    override val spannedChangeInputResId: Int = R.string.who_change_your_email_adress

    override val resendCodeResId: Int = R.string.who_code_not_sent

    override fun resendVerificationCode() {
        viewModel.resendVerificationCode()
    }

    override fun verify(code: String) {
        viewModel.verifyCode(code)
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            EmailLoginConnectEvent.InvalidVerificationId -> {
                binding?.inputVerificationCode?.clearPin()
            }

            EmailLoginConnectEvent.InvalidVerificationCode -> {
                showInvalidCodeWarning(viewModel.state.value.errorMessage)
            }

            EmailLoginConnectEvent.OnSuccessResendVerificationCode -> {
                onSuccessResendVerificationCode()
            }
        }
    }
}
