/*
 * Offers a reward for linking a phone number and runs the linking flow. The view model emits
 * NavigateToVerificationActivity, onViewEvent launches PhoneLoginConnectActivity through a result
 * launcher, and the result handler decides the outcome. On a successful result with a positive
 * amount, it shows the award claim dialog. Otherwise it clears the session's phoneConnectReward,
 * which is shared with the view model. The dialog dismisses itself after every result.
 */
package com.lordavex.who.ui.dialog.verification.phoneverificationaward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentDialogPhoneVerificationAwardBinding
import com.lordavex.who.fragments.dailyaward.DailyAwardClaimDialogFragment
import com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhoneVerificationAwardDialogFragment : Hilt_PhoneVerificationAwardDialogFragment<
        PhoneVerificationAwardViewModel,
        PhoneVerificationAwardViewState,
        FragmentDialogPhoneVerificationAwardBinding
        >() {

    @Inject
    lateinit var appSessionManager: AppSessionManager
    override val layoutResId: Int = R.layout.fragment_dialog_phone_verification_award

    // Registered as a property initializer because AndroidX requires result launchers to be
    // registered before the fragment is created.
    private val linkPhoneNumberResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handlePhoneLoginConnectActivityResult(result)
        }

    // Two examples: RESULT_OK with amount 50 and a non-null session reward shows the award dialog,
    // while RESULT_OK with no extra reads 0 and clears the reward. A non-OK result changes nothing
    // and only dismisses.
    private fun handlePhoneLoginConnectActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val amount = result.data?.getIntExtra(
                "phone_verification_award_amount",
                0
            ) ?: 0

            if (amount > 0 && appSessionManager.phoneConnectReward != null)
                showPhoneVerificationAwardEarnedDialogFragment()
            else
                appSessionManager.phoneConnectReward = null
        }
        // This permits dismissal even if the fragment's state has already been saved when the
        // result arrives.
        dismissAllowingStateLoss()
    }

    private fun navigateToVerificationActivity() {
        val intent = Intent(context, PhoneLoginConnectActivity::class.java).apply {
            // Tells the activity to link a number to the current account.
            putExtra("link_account", true)
        }
        linkPhoneNumberResultLauncher.launch(intent)
    }

    private fun showPhoneVerificationAwardEarnedDialogFragment() {
        // Shown on the parent manager so that it stays up after this dialog dismisses itself.
        this@PhoneVerificationAwardDialogFragment.parentFragmentManager.showDialogFragment(
            DailyAwardClaimDialogFragment.create(
                isPhoneVerificationAward = true
            ),
            "dailyAwardClaimDialogFragment",
            false
        )
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                WRAP_CONTENT,
                WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the tutorial seen on every view creation, including recreation.
        isCancelable = false
        viewModel.setTutorialSeen()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)

        // Only navigation is handled here; super handles any other event first.
        when (event) {
            PhoneVerificationAwardEvent.NavigateToVerificationActivity -> {
                navigateToVerificationActivity()
            }
        }
    }
}
