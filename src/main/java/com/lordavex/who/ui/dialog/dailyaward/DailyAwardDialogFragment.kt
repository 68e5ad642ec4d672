/*
 * Full-screen dialog for the daily login award that renders DailyAwardViewModel state and reacts
 * to its view events. onViewCreated requests the init data, and the events that follow start or
 * stop a countdown, open the claim dialog, pass award responses to the activity-scoped
 * MainViewModel, or launch phone linking. The fragment owns one piece of state, the
 * CountDownTimer: startTimer replaces any running timer, every tick and the finish go back to the
 * view model, and onDestroyView cancels it. Phone linking returns through an activity result
 * launcher, which may open the claim dialog and then dismisses this one.
 */
package com.lordavex.who.ui.dialog.dailyaward

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.databinding.FragmentDailyAwardDialogBinding
import com.lordavex.who.fragments.dailyaward.DailyAwardClaimDialogFragment
import com.lordavex.who.fragments.dailyaward.DailyAwardDay
import com.lordavex.who.ui.login.phone.PhoneLoginConnectActivity
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DailyAwardDialogFragment :
    Hilt_DailyAwardDialogFragment<DailyAwardViewModel, DailyAwardState, FragmentDailyAwardDialogBinding>() {
    private var dailyAwardCountDownTimer: CountDownTimer? = null
    private val mainViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var appSessionManager: AppSessionManager

    override val layoutResId: Int = R.layout.fragment_daily_award_dialog

    /**
     * The launcher is registered as a property initializer because the Activity Result API
     * requires registration before the fragment is started.
     */
    private val linkPhoneNumberResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handlePhoneLoginConnectActivityResult(it)
        }

    private fun handlePhoneLoginConnectActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing data intent or extra counts as 0.
            val awardAmount =
                result.data?.getIntExtra("phone_verification_award_amount", 0)
                    ?: 0
            // The claim dialog opens only when the award is positive and a phone reward is still
            // pending in the session; otherwise the pending reward is cleared.
            if (awardAmount > 0 && appSessionManager.phoneConnectReward != null)
                showClaimDialogFragment(true)
            else
                appSessionManager.phoneConnectReward = null
            // The dialog dismisses after either branch, but only for RESULT_OK; other result codes
            // leave it open.
            dismissAllowingStateLoss()
        }
    }

    private fun navigatePhoneVerificationActivity() {
        Intent(context, PhoneLoginConnectActivity::class.java).apply {
            putExtra("link_account", true)
            linkPhoneNumberResultLauncher.launch(this)
        }
    }

    private fun showClaimDialogFragment(isPhoneVerificationSuccessful: Boolean) {
        parentFragmentManager.showDialogFragment(
            DailyAwardClaimDialogFragment.create(
                DailyAwardDay.findByLevel(
                    viewModel.getCurrentLevel() - 1
                ), isPhoneVerificationSuccessful
            ),
            "dailyAwardClaimDialogFragment",
            false
        )
    }

    private fun startTimer(remainingSeconds: Long) {
        // The previous timer is cancelled so that two timers never tick into the view model at the
        // same time.
        if (dailyAwardCountDownTimer != null) stopTimer()
        dailyAwardCountDownTimer =
            object : CountDownTimer(remainingSeconds, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    millisUntilFinished.let { viewModel.setTimerText(it) }
                }

                override fun onFinish() {
                    viewModel.handleFinishedTimer()
                }
            }.start()
    }

    private fun stopTimer() {
        dailyAwardCountDownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so it is given the blurred background and stretched to
        // full screen here.
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.daily_login_time_blurred)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getDailyLoginInitData()
    }

    override fun onDestroyView() {
        stopTimer()
        // Clearing the field after cancelling means a later startTimer starts fresh, without
        // cancelling a stale timer.
        dailyAwardCountDownTimer = null
        super.onDestroyView()
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        // The ShowClaimDialog event opens the claim dialog with the phone-verification flag false,
        // while the phone result path passes true.
        when (event) {
            is DailyAwardEvent.StartTimer -> startTimer(event.remainingSeconds)
            is DailyAwardEvent.StopTimer -> stopTimer()
            is DailyAwardEvent.ShowClaimDialog -> showClaimDialogFragment(false)
            is DailyAwardEvent.HandleDailyLoginAwardsResponse -> {
                // The award response is relayed to the MainViewModel shared with the host
                // activity.
                mainViewModel.handleGetDailyLoginAwardsResponse()
            }
            is DailyAwardEvent.NavigatePhoneVerification -> navigatePhoneVerificationActivity()
        }
    }
}
