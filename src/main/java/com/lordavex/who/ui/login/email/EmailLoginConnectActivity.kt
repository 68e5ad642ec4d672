/*
 * Hosts the email login and linking flow and turns view events from its view model into fragment
 * navigation or a finished activity result. On creation it picks a page from the launching intent
 * and hands it to the view model; after that, control comes back through onViewEvent. Every
 * navigation call goes through the nullable navController, so it does nothing while that is null.
 */
package com.lordavex.who.ui.login.email

import android.content.Intent
import android.os.Bundle
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.ActivityEmailLoginConnectBinding
import com.lordavex.who.ui.login.email.page.ForgotPasswordFragmentDirections
import com.lordavex.who.ui.login.email.page.LoginConnectEmailFragmentDirections
import com.lordavex.who.ui.login.email.page.VerifyEmailAddressFragmentDirections
import com.lordavex.who.ui.login.email.page.VerifyEmailAddressPage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmailLoginConnectActivity :
    Hilt_EmailLoginConnectActivity<EmailLoginConnectViewModel, EmailLoginConnectState, ActivityEmailLoginConnectBinding>() {

    override val layoutResId: Int
        get() = R.layout.activity_email_login_connect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPage()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        // Only four event kinds are matched here; others, such as InvalidVerificationCode, get no
        // handling beyond the super call above.
        when (event) {
            is EmailLoginConnectEvent.ForgotPassword -> forgotPassword()
            is EmailLoginConnectEvent.SetActivityResult -> setActivityResult()
            is EmailLoginConnectEvent.NavigateToVerifyToEmailAddress -> {
                navigateToVerifyEmailAddress(event.page, event.index)
            }
            is EmailLoginConnectEvent.NavigateToSetPassword -> navigateToSetPassword()
        }
    }

    private fun forgotPassword() {
        navController?.navigate(
            LoginConnectEmailFragmentDirections.toForgotPasswordFragment()
        )
    }

    private fun navigateToSetPassword() {
        navController?.navigate(
            VerifyEmailAddressFragmentDirections.toSetNewPasswordFragment()
        )
    }

    private fun navigateToVerifyEmailAddress(page: VerifyEmailAddressPage, index: Int) {
        // Each page uses the action of the fragment that starts it: VERIFY_EMAIL leaves the login
        // fragment and FORGOT_PASSWORD leaves the forgot password fragment, with page and index
        // passed on as arguments.
        navController?.navigate(
            when (page) {
                VerifyEmailAddressPage.VERIFY_EMAIL -> LoginConnectEmailFragmentDirections.toVerifyEmailAddressFragment(
                    page,
                    index
                )
                VerifyEmailAddressPage.FORGOT_PASSWORD -> ForgotPasswordFragmentDirections.actionToVerifyEmailAddressFragment(
                    page,
                    index
                )
            }
        )
    }

    /**
     * Reports success with is_existed_user set to false, then closes the screen so the caller
     * receives that result.
     */
    private fun setActivityResult() {
        val intent = Intent()
        intent.putExtra("is_existed_user", false)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setPage() {
        // Missing extras give null, which falls to LOGIN_WITH_EMAIL_ADDRESS just as an explicit
        // false does.
        val linkAccount = intent.extras?.getBoolean("link_account", false)
        viewModel.setPage(
            if (linkAccount == true) {
                EmailLoginConnectPage.LINK_EMAIL_ADDRESS
            } else {
                EmailLoginConnectPage.LOGIN_WITH_EMAIL_ADDRESS
            }
        )
    }
}
