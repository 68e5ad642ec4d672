/*
 * Email screen that either signs in or links an email address, depending on the page held in the
 * view model state. Listeners recompute three flags as the user edits: email, password and
 * agreement checkbox. Each email or password check reports invalid input to the view model, and
 * every check ends in verifyForm, which combines the three flags into one form-valid flag.
 * Continue logs in directly, or on the link page asks for confirmation before storing the
 * credentials and sending a verification code. The agreement text carries clickable terms and
 * privacy links whose URLs come from welcome settings, with fallbacks.
 */
package com.lordavex.who.ui.login.email.page

import android.os.Bundle
import android.text.SpannableString
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.openWebView
import com.lordavex.who.core.extension.setClickableSpan
import com.lordavex.who.core.extension.setLinkText
import com.lordavex.who.databinding.FragmentLoginConnectEmailBinding
import com.lordavex.who.ui.login.email.EmailLoginConnectPage
import com.lordavex.who.ui.login.email.EmailLoginConnectState
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.primitives.toTitleCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginConnectEmailFragment :
    Hilt_LoginConnectEmailFragment<EmailLoginConnectViewModel, EmailLoginConnectState, FragmentLoginConnectEmailBinding>() {

    /**
     * EMPTY_PAGE is the last fallback in getUrl; the other two are keys into the URL maps.
     */
    companion object {
        private const val EMPTY_PAGE = "about:blank"
        private const val URL_TOS = "tos"
        private const val URL_PRIVACY = "privacy"
    }

    override val layoutResId = R.layout.fragment_login_connect_email
    override val shouldHandleLoadingState = true

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Read once, on the first link tap, and then cached for the fragment's lifetime.
     */
    private val apiWelcomeSettings by lazy { appSessionManager.getWelcomeSettings() }

    /**
     * Read from the current state on each access, not captured once.
     */
    private val page
        get() = viewModel.state.value.page

    /**
     * Cached results for verifyForm. Each one changes only in its own verify method, so verifyForm
     * combines the newest value of one flag with the last stored values of the other two.
     */
    private var isEmailValid = false
    private var isPasswordValid = false
    private var isCheckboxChecked = false

    /**
     * isRepeatPassword is true only on the link-email page, which decides how the repeated
     * password is judged.
     */
    private fun checkPassword() = viewModel.checkPassword(
        isRepeatPassword = page == EmailLoginConnectPage.LINK_EMAIL_ADDRESS,
        passwordText = binding?.inputPassword?.getText().toString(),
        passwordRepeatText = binding?.inputPasswordRepeat?.getText().toString()
    )

    private fun confirm(email: String, inputPassword: String) {
        viewModel.run {
            setEmailAddress(email)
            setPassword(inputPassword)
            sendVerificationCode()
        }
    }

    /**
     * Re-validates first. An invalid address is not stored, so the view model keeps its previous
     * email, but forgotPassword is called either way.
     */
    private fun forgotPassword() {
        verifyEmail()
        if (isEmailValid)
            viewModel.setEmailAddress(binding?.inputEmail?.getText()?.trim().toString())
        viewModel.forgotPassword()
    }

    /**
     * The lookup falls through in order. For example, if the settings are null or lack "tos",
     * defaultUrls["tos"] is used; if that is also missing, about:blank is used.
     */
    private fun getUrl(key: String) =
        apiWelcomeSettings?.urls?.get(key) ?: APIWelcomeSettings.defaultUrls[key] ?: EMPTY_PAGE

    private fun initPage() {
        binding?.run {
            inputEmail.doOnTextChanged { verifyEmail() }
            inputPassword.doOnTextChanged { verifyPassword() }
            inputPasswordRepeat.doOnTextChanged { verifyPassword() }
            checkBoxHerebyAgree.setOnCheckedChangeListener { _, _ -> verifyCheckbox() }
            buttonContinue.setOnClickListener { onContinueButtonClicked() }
            textForgotPassword.setOnClickListener { forgotPassword() }

            // With no stored email the flag is cleared; otherwise only the field is filled, and
            // the flag is not set here.
            with(viewModel.state.value.emailAddress) {
                if (isNullOrBlank()) isEmailValid = false
                else inputEmail.setText(this)
            }

            // These flags are reset and the box unchecked on every view creation, because the
            // fragment's fields can outlive its view.
            isPasswordValid = false
            isCheckboxChecked = false
            checkBoxHerebyAgree.isChecked = false
        }
    }

    private fun isEmailValid() = binding?.let { binding ->
        binding.inputEmail.getText().run {
            !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
        }
    } == true

    private fun login(email: String, inputPassword: String) = viewModel.run {
        setEmailAddress(email)
        setPassword(inputPassword)
        signInEmailAuth()
    }

    /**
     * The email is trimmed but the password is kept as typed. Pages other than the two handled
     * here do nothing.
     */
    private fun onContinueButtonClicked() {
        val email = binding?.inputEmail?.getText()?.trim().toString()
        val inputPassword = binding?.inputPassword?.getText()?.toString() ?: ""

        when (page) {
            EmailLoginConnectPage.LINK_EMAIL_ADDRESS -> showConfirmationDialog(
                email,
                inputPassword
            )
            EmailLoginConnectPage.LOGIN_WITH_EMAIL_ADDRESS -> login(email, inputPassword)
            else -> Unit
        }
    }

    /**
     * Each span is placed on the given link text within the agreement string. A tap opens the
     * matching URL with a title-cased subtitle.
     */
    private fun setSpannableText() {
        val color = ContextCompat.getColor(requireContext(), R.color.app_primary_color)

        SpannableString(getString(R.string.who_hereby_agree)).apply {
            setClickableSpan(getString(R.string.who_terms_and_conditions), color) {
                openWebView(
                    url = getUrl(URL_TOS),
                    subtitle = getString(R.string.terms_of_use_subtitle).toTitleCase()
                )
            }

            setClickableSpan(getString(R.string.who_privacy_policy), color) {
                openWebView(
                    url = getUrl(URL_PRIVACY),
                    subtitle = getString(R.string.privacy_policy_subtitle).toTitleCase()
                )
            }

            binding?.textHerebyAgree?.setLinkText(this)
        }
    }

    /**
     * Nothing is stored unless the user confirms; cancel just closes the dialog.
     */
    private fun showConfirmationDialog(email: String, inputPassword: String) =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.who_email_confirmation)
            .setMessage(getString(R.string.who_send_verification_email, email))
            .setPositiveButton(R.string.who_confirm_button) { _, _ ->
                confirm(email, inputPassword)
            }
            .setNegativeButton(R.string.who_cancel_button) { _, _ -> }
            .create().show()

    private fun verifyCheckbox() {
        // A missing binding counts as unchecked.
        isCheckboxChecked = binding?.checkBoxHerebyAgree?.isChecked == true
        verifyForm()
    }

    private fun verifyEmail() {
        isEmailValid = isEmailValid()
        viewModel.setInvalidEmailInput(!isEmailValid)
        verifyForm()
    }

    private fun verifyForm() {
        // For example, a valid email and password with the box unchecked gives false.
        viewModel.setValidLoginForm(isEmailValid && isPasswordValid && isCheckboxChecked)
    }

    private fun verifyPassword() {
        isPasswordValid = checkPassword()
        viewModel.setInvalidPasswordInput(!isPasswordValid)
        verifyForm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and flags are set up before the agreement links are added.
        initPage()
        setSpannableText()
    }
}
