/*
 * Drives the code-verification screen on top of a shared base class. It supplies the title,
 * change-number and resend strings, the countdown length and the recipient, and maps the base's
 * verify, restart and resend actions to view model calls. Each state emission pushes the stored
 * SMS code into the input. View events either show an invalid-code warning or, after a successful
 * resend, refresh the description before the base reacts. On creation it writes a description
 * naming the delivery channel and shows a reward banner when the state carries a reward.
 */
package com.lordavex.who.ui.login.phone.page

import android.os.Bundle
import android.view.View
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.bindingadapters.setVisibleIf
import com.lordavex.who.ui.login.phone.PhoneLoginConnectEvent
import com.lordavex.who.ui.login.phone.PhoneLoginConnectServiceType
import com.lordavex.who.ui.login.phone.PhoneLoginConnectState
import com.lordavex.who.ui.login.phone.PhoneLoginConnectViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VerifyPhoneNumberFragment : Hilt_VerifyPhoneNumberFragment<PhoneLoginConnectViewModel, PhoneLoginConnectState>() {

    override val titleResId: Int = R.string.who_verify_your_number
    override val spannedChangeInputResId: Int = R.string.who_change_your_number
    override val resendCodeResId: Int = R.string.who_not_get_code
    /**
     * Lazy, so retrySeconds is read once at first access; later changes to it in the state do not
     * change this value.
     */
    override val countdownTimerWithSeconds: Int by lazy {
        viewModel.state.value.retrySeconds
    }
    /**
     * Read again on each access, so it follows the current phone number in the state.
     */
    override val recipient: String
        get() {
            return viewModel.state.value.phoneNumber
        }

    override fun onViewState(currentState: PhoneLoginConnectState) {
        super.onViewState(currentState)
        setCode(currentState.smsCode)
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            PhoneLoginConnectEvent.ShowInvalidSmsCodeWarning -> {
                showInvalidCodeWarning(getString(R.string.who_check_code))
            }
            PhoneLoginConnectEvent.OnSuccessResendVerificationCode -> {
                // Rewritten so the text matches the current delivery channel after the resend.
                setDescription()
                onSuccessResendVerificationCode()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDescription()
        setPhoneVerificationBanner()
    }

    override fun verify(code: String) {
        viewModel.setSmsCode(code)
        // The code is set first so the authentication call works on the code that was just
        // entered.
        viewModel.authWithSmsCode()
    }

    override fun resetForRestart() {
        viewModel.resetForRestart()
    }

    override fun resendVerificationCode() {
        viewModel.resendSmsCode()
    }

    private fun setDescription() {
        // Only WhatsApp and SMS set a text; any other service type leaves the description as it
        // was.
        if (viewModel.state.value.serviceType == PhoneLoginConnectServiceType.WHATSAPP) {
            val description = getString(R.string.phone_auth_whatsapp, recipient)
            binding?.textDescription?.text = description
        } else if (viewModel.state.value.serviceType == PhoneLoginConnectServiceType.SMS) {
            val description = getString(R.string.phone_auth_sms, recipient)
            binding?.textDescription?.text = description
        }
    }

    private fun setPhoneVerificationBanner() {
        val reward = viewModel.state.value.phoneConnectReward
        binding?.apply {
            // Hidden when there is no reward, and the amount text is then set to null.
            phoneNumberVerificationRewardContainer.setVisibleIf(
                reward != null
            )
            tvPhoneNumberVerificationRewardAmount.text = reward?.formattedCoinAmount
        }
    }
}
