/*
 * Base for code entry screens. Subclasses supply the texts, the recipient, the countdown length
 * and the verify and resend actions. onViewCreated fills the texts, keeps verify disabled until
 * the pin view reports every digit, and starts a countdown that locks the resend link. Subclasses
 * call setCode, showInvalidCodeWarning and onSuccessResendVerificationCode as results arrive; the
 * last of these clears the pin and restarts the countdown. The timer lives only as long as the
 * view: onDestroyView cancels it, and its callbacks reach the views through the nullable binding.
 */
package com.lordavex.who.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.lordavex.who.R
import com.lordavex.who.core.extension.setClickableSpan
import com.lordavex.who.core.extension.setLinkText
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.core.uicontainer.sharedvm.SharedViewModelStateFragment
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.customviews.DigitPinEntryViewGroup
import com.lordavex.who.databinding.FragmentLoginVerificationCodeBinding

/**
 * The code entry page shared by the email and phone flows: the code goes in the pin view and is
 * sent with the verify button; the resend link unlocks when the countdown ends; the change link
 * goes back to the previous page.
 */
abstract class CodeVerificationFragment<VM : StateViewModel<VS>, VS : ViewState> :
    SharedViewModelStateFragment<VM, VS, FragmentLoginVerificationCodeBinding>() {

    override val layoutResId: Int = R.layout.fragment_login_verification_code

    @get:StringRes
    abstract val titleResId: Int

    @get:StringRes
    open val subtitleResId: Int? = null

    /** The address or number the code was sent to. */
    abstract val recipient: String

    @get:StringRes
    abstract val spannedChangeInputResId: Int

    @get:StringRes
    abstract val resendCodeResId: Int

    /**
     * Countdown length in seconds; startCountdown multiplies it by 1000 to get milliseconds for
     * the timer.
     */
    abstract val countdownTimerWithSeconds: Int

    abstract fun resendVerificationCode()

    abstract fun verify(code: String)

    /** Called before going back to change the address or number. */
    open fun resetForRestart() {}

    /**
     * Holds the running timer so a restart or onDestroyView can cancel it; at most one timer is
     * kept here.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            textTitle.setText(titleResId)
            val subtitle = subtitleResId
            // A null subtitleResId hides the subtitle view.
            textSubtitle.visibility = if (subtitle != null) View.VISIBLE else View.GONE
            subtitle?.let { textSubtitle.setText(it) }
            textDescription.text = recipient
            textInvalidCode.visibility = View.GONE
            buttonBack.setOnClickListener { findNavController().navigateUp() }
            buttonVerify.isEnabled = false
            buttonVerify.setOnClickListener { verify(inputVerificationCode.getPin()) }
            inputVerificationCode.setOnPinEnteredListener(object : DigitPinEntryViewGroup.OnPinEnteredListener {
                override fun onPinEntered(pin: String, isAllDigitsEntered: Boolean) {
                    // Any pin edit hides the invalid code warning and re-checks whether verify may
                    // be pressed.
                    textInvalidCode.visibility = View.GONE
                    buttonVerify.isEnabled = isAllDigitsEntered
                }
            })
            val color = ContextCompat.getColor(requireContext(), R.color.app_primary_color)
            val changeText = getString(spannedChangeInputResId)
            SpannableString(changeText).apply {
                // resetForRestart runs before navigating up, so the subclass state is reset before
                // the previous page shows.
                setClickableSpan(changeText, color) {
                    resetForRestart()
                    findNavController().navigateUp()
                }
                textChange.setLinkText(this)
            }
        }
        startCountdown()
    }

    override fun onDestroyView() {
        // Cancelled here so onTick and onFinish stop once the view is gone. The field is cleared
        // so a later start does not cancel a finished timer.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    fun setCode(code: String?) {
        val pinView = binding?.inputVerificationCode ?: return
        // A null or empty code is ignored. A code equal to the current pin is not written again.
        if (code.isNullOrEmpty()) return
        if (pinView.getPin() != code) pinView.setPin(code)
    }

    fun showInvalidCodeWarning(message: String?) {
        binding?.run {
            inputVerificationCode.setInvalidState()
            // A null message falls back to the who_check_code string.
            textInvalidCode.text = message ?: getString(R.string.who_check_code)
            textInvalidCode.visibility = View.VISIBLE
        }
    }

    fun onSuccessResendVerificationCode() {
        binding?.run {
            inputVerificationCode.clearPin()
            textInvalidCode.visibility = View.GONE
            // The recipient text is restored only if it has become empty.
            textDescription.text = textDescription.text.ifEmpty { recipient }
        }
        startCountdown()
    }

    /**
     * The resend link is disabled and shows the seconds left until the countdown ends.
     */
    private fun startCountdown() {
        val textView = binding?.textDidNotGetCode ?: return
        // The previous timer is cancelled first so two timers never write the same text.
        countDownTimer?.cancel()
        textView.isEnabled = false
        // The click listener is removed, not just disabled, so resend can fire only after onFinish
        // sets it again.
        textView.setOnClickListener(null)
        countDownTimer = object : CountDownTimer(countdownTimerWithSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds round up. With 29,001 ms left, (29001 + 999) / 1000 = 30, so a 30-second
                // countdown starts at 30 and shows 1, never 0, before onFinish.
                binding?.textDidNotGetCode?.text =
                    "${getString(resendCodeResId)} (${(millisUntilFinished + 999) / 1000})"
            }

            override fun onFinish() {
                binding?.textDidNotGetCode?.apply {
                    text = getString(resendCodeResId)
                    isEnabled = true
                    // Resend becomes reachable only here; a successful resend locks it again
                    // through startCountdown.
                    setOnClickListener { resendVerificationCode() }
                }
            }
        }.start()
    }
}
