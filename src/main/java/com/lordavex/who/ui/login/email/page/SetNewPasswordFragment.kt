/*
 * Screen where the user types a new password twice. Each edit in either field re-runs the view
 * model's password check, which both flags the input as invalid and sets whether the form counts
 * as valid. Pressing continue stores the first field's text in the view model and asks it to renew
 * the password. The view model answers with an OnSuccessPasswordRenewal event, which opens a
 * non-cancelable dialog; its OK button dismisses the dialog and calls complete().
 */
package com.lordavex.who.ui.login.email.page

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentLoginConnectEmailSetNewPasswordBinding
import com.lordavex.who.databinding.ViewSuccessPasswordChangedDialogBinding
import com.lordavex.who.ui.login.email.EmailLoginConnectEvent
import com.lordavex.who.ui.login.email.EmailLoginConnectState
import com.lordavex.who.ui.login.email.EmailLoginConnectViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetNewPasswordFragment :
    Hilt_SetNewPasswordFragment<EmailLoginConnectViewModel, EmailLoginConnectState, FragmentLoginConnectEmailSetNewPasswordBinding>() {
    override val shouldHandleLoadingState: Boolean = true
    override val layoutResId: Int = R.layout.fragment_login_connect_email_set_new_password

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPage()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is EmailLoginConnectEvent.OnSuccessPasswordRenewal -> showSuccessDialog()
        }
    }

    private fun initPage() {
        // Clears any error message still held in the view model before the inputs are wired up.
        viewModel.clearErrorMessage()
        binding?.apply {
            inputPassword.doOnTextChanged { verifyPassword() }
            inputPasswordRepeat.doOnTextChanged { verifyPassword() }
            buttonContinue.setOnClickListener {
                // Only the first field is sent. The repeat field has an effect only through
                // checkPassword, which decides whether the form is valid.
                viewModel.setPassword(inputPassword.getText().toString())
                viewModel.renewPassword()
            }
        }
    }

    private fun verifyPassword() {
        // One result drives two flags in opposite directions, e.g. a passing check gives
        // invalid=false and valid=true.
        checkPassword().also { verified ->
            viewModel.setInvalidPasswordInput(!verified)
            viewModel.setValidLoginForm(verified)
        }
    }

    private fun checkPassword(): Boolean {
        // If binding is null the chain yields null, and Kotlin's nullable toString() turns that
        // into the text "null", so the check still runs instead of throwing.
        val password = binding?.inputPassword?.getText().toString()
        val passwordRepeat = binding?.inputPasswordRepeat?.getText().toString()
        return viewModel.checkPassword(true, password, passwordRepeat)
    }

    private fun showSuccessDialog() {
        // Returns without showing anything when the fragment has no context, for example after it
        // has been detached.
        val context = context ?: return
        val dialog = AppCompatDialog(context).apply {
            // Because the dialog is not cancelable, back presses and outside taps do not close it,
            // so the OK button, which also calls complete(), is the only way out.
            setCancelable(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val dialogViewBinding = ViewSuccessPasswordChangedDialogBinding.inflate(layoutInflater)
            .apply {
                buttonOk.setOnClickListener {
                    dialog.dismiss()
                    viewModel.complete()
                }
            }
        dialog.setContentView(dialogViewBinding.root)
        dialog.window?.apply {
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            // A transparent window background means only the inflated layout's own drawing is
            // visible, not the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    }
}
