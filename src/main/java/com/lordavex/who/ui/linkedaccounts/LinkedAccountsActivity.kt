/*
 * Lets the user link Google, phone or email sign-in to their account and reports back whether a
 * link succeeded. Phone and email open their own connect screens, with a link_account flag,
 * through one shared result launcher. Google gets an ID token from the credential helper and
 * passes it to the view model. A successful link sets hasSuccessLogin in the view model state and
 * reloads the profile, and on back navigation that flag decides whether a result code is set for
 * the caller.
 */
package com.lordavex.who.ui.linkedaccounts

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lordavex.who.R
import com.lordavex.who.core.extension.checkPlayServices
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.showPlayServicesWarning
import com.lordavex.who.databinding.ActivityLinkedAccountsBinding
import com.lordavex.who.domain.auth.CredentialManagerHelper
import com.lordavex.who.domain.auth.CredentialType
import com.lordavex.who.fragments.dailyaward.DailyAwardClaimDialogFragment
import com.lordavex.who.ui.login.email.EmailLoginConnectActivity
import com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class LinkedAccountsActivity :
    Hilt_LinkedAccountsActivity<LinkedAccountsViewModel, LinkedAccountsState, ActivityLinkedAccountsBinding>() {
    override val layoutResId: Int = R.layout.activity_linked_accounts

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Registered as a field initializer, which the result API needs before the activity starts;
     * both the phone and the email screens return here, so the handler also receives email
     * results.
     */
    private val loginWithPhoneOrEmailResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            handlePhoneLoginConnectActivityResult(activityResult)
        }

    @Inject
    lateinit var credentialManagerHelper: CredentialManagerHelper

    /**
     * Reads the view model's current state on every access, so it reflects a link made after the
     * activity opened.
     */
    private val hasSuccessLogin: Boolean get() = viewModel.state.value!!.hasSuccessLogin

    private fun connectEmailAccount() {
        val intent = Intent(this@LinkedAccountsActivity, EmailLoginConnectActivity::class.java)
        intent.putExtra("link_account", true)
        loginWithPhoneOrEmailResultLauncher.launch(intent)
    }

    private fun connectGoogleAccount() {
        // Without Play Services no credential request is made and the user only sees the warning.
        if (checkPlayServices()) {
            credentialManagerHelper.getCredential(
                this,
                true,
                object : CredentialManagerHelper.CredentialCallback {
                    override fun onCredentialReceived(type: CredentialType, credential: String) {
                        // Credentials of any other type are dropped with no error and no state
                        // change.
                        if (type == CredentialType.GOOGLE_ID_TOKEN) {
                            viewModel.connectGoogleAccount(credential)
                        }
                    }

                    override fun onError(error: Exception) {
                        // Only the exception message is logged, and the failure reaches the screen
                        // through the view model's error state.
                        Timber.w("Failed to retrieve credentials: ${error.message}")
                        viewModel.setError()
                    }
                })
        } else {
            showPlayServicesWarning()
        }
    }

    private fun connectPhone() {
        val intent = Intent(this@LinkedAccountsActivity, PhoneLoginConnectActivity::class.java)
        intent.putExtra("link_account", true)
        loginWithPhoneOrEmailResultLauncher.launch(intent)
    }

    private fun handlePhoneLoginConnectActivityResult(activityResult: ActivityResult) {
        // A cancelled or failed return changes nothing; only RESULT_OK updates state.
        if (activityResult.resultCode == RESULT_OK) {
            // Missing result data and a missing extra both give 0, which means no award.
            val phoneVerificationAwardAmount =
                activityResult.data?.getIntExtra("phone_verification_award_amount", 0)
                    ?: 0
            // The dialog needs both a positive amount and a pending reward; in every other case
            // the pending reward is cleared. For example, amount 0 with a reward set ends with
            // phoneConnectReward null.
            if (phoneVerificationAwardAmount > 0 && appSessionManager.phoneConnectReward != null) {
                showPhoneVerificationAwardEarnedDialogFragment()
            } else {
                appSessionManager.phoneConnectReward = null
            }
            // A phone or email link counts as a successful login for the back result, and the
            // profile is fetched again so the linked-account rows update.
            viewModel.setSuccessfulLogin()
            viewModel.retrieveUserProfile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends system back through goToBack so the result-code logic also runs for the back
        // button or gesture.
        onBackPressedDispatcher.addCallback(this) { goToBack() }
        setClickListeners()
        setApplicationName()
    }

    private fun setApplicationName() {
        with(binding.textChange) {
            // Capitalises only the first character of the app name in the default locale, e.g.
            // "abc" becomes "Abc"; a name that is already capitalised stays the same.
            val upperCaseAppName = getString(R.string.app_name).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
            text = getString(R.string.who_other_devices, upperCaseAppName)
        }
    }

    private fun setClickListeners() {
        with(binding) {
            // Only the Google row uses the single-click guard; the phone and email rows use plain
            // listeners.
            linkedAccountGoogle.setSingleOnClickListener {
                connectGoogleAccount()
            }
            linkedAccountPhone.setOnClickListener { connectPhone() }
            linkedAccountMail.setOnClickListener { connectEmailAccount() }
        }
    }

    private fun showPhoneVerificationAwardEarnedDialogFragment() {
        // Reuses the daily award dialog, created with a null first argument and true, to show the
        // phone verification award.
        val dailyAwardClaimDialogFragment = DailyAwardClaimDialogFragment.create(null, true)
        supportFragmentManager.showDialogFragment(
            dailyAwardClaimDialogFragment,
            "dailyAwardClaimDialogFragment",
            false
        )
    }

    override fun goToBack() {
        // The fixed code 10099 is set only after a successful link on this screen; otherwise no
        // result is set here before the base back handling.
        if (hasSuccessLogin) setResult(10099)
        super.goToBack()
    }
}
