/*
 * Forgot-password screen: the email field is checked on each text change, and the result both
 * flags invalid input in the view model and enables or disables the continue button. On view
 * creation the page clears any earlier error, wires the text listener and button, and prefills the
 * field from the email already held in the view model state, checking it at once. Pressing
 * continue stores the trimmed address in the view model and then asks it to send a verification
 * code.
 */
package com.lordavex.who.ui.login.email.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentLoginConnectEmailForgotPasswordBinding
import com.lordavex.who.ui.login.email.EmailLoginConnectState
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPasswordFragment :
    Hilt_ForgotPasswordFragment<EmailLoginConnectViewModel, EmailLoginConnectState, FragmentLoginConnectEmailForgotPasswordBinding>() {

    override val layoutResId = R.layout.fragment_login_connect_email_forgot_password
    override val shouldHandleLoadingState = true

    private fun initPage() {
        // Runs before the listeners are wired, so an error left in the view model state does not
        // show on this page.
        viewModel.clearErrorMessage()

        binding?.run {
            inputEmail.getEditText().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                // Every edit re-validates, so the button state always follows the current text.
                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = verifyEmail()

                override fun afterTextChanged(text: Editable?) = Unit
            })

            buttonContinue.setOnClickListener { sendVerificationCode() }

            // verifyEmail is called explicitly after prefilling, so the button reflects the stored
            // address without waiting for the user to type.
            with(viewModel.state.value) {
                if (!emailAddress.isNullOrBlank()) {
                    inputEmail.setText(emailAddress)
                    verifyEmail()
                }
            }
        }
    }

    /**
     * False when the binding is gone, since a null result fails the == true test; otherwise the
     * text must be non-blank and fully match the platform email pattern.
     */
    private fun isEmailValid() = binding?.let { binding ->
        binding.inputEmail.getText().run {
            !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }
    } == true

    private fun sendVerificationCode() {
        viewModel.run {
            // Surrounding whitespace is trimmed, and the address is stored before the send call is
            // made.
            setEmailAddress(binding?.inputEmail?.getText()?.trim().toString())
            sendVerificationCode()
        }
    }

    private fun verifyEmail() {
        val isEmailValid = isEmailValid()
        viewModel.run {
            setInvalidEmailInput(!isEmailValid)
        }
        binding?.run {
            buttonContinue.isEnabled = isEmailValid
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPage()
    }
}
