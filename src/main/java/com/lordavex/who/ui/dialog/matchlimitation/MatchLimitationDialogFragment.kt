/*
 * Shows the match-limit dialog as a transparent, full-width window with a warning message and a
 * countdown. On view creation it hands two string resources to the view model. It then starts the
 * timer from the match allowance held by AskForMatchUpdateManager, not from navigation arguments.
 */
package com.lordavex.who.ui.dialog.matchlimitation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentMatchLimitationDialogBinding
import com.lordavex.who.utilities.AskForMatchUpdateManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MatchLimitationDialogFragment :
    Hilt_MatchLimitationDialogFragment<MatchLimitationViewModel, MatchLimitationState, FragmentMatchLimitationDialogBinding>() {

    @Inject
    lateinit var askForMatchUpdateManager: AskForMatchUpdateManager

    override val layoutResId: Int = R.layout.fragment_match_limitation_dialog

    /**
     * Window size and background are set here because the dialog's window exists by this point.
     * Without this, the default dialog frame and width would apply.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setWarningMessage(
            reachLimit = getString(R.string.reach_limit_pop_up),
            reachLimitRemaining = getString(R.string.reach_limit_pop_up_remaining)
        )
        setCountdownTimer()
    }

    private fun setCountdownTimer() {
        val popularMatchAllowance = askForMatchUpdateManager.getPopularMatchAllowance()
        val limitationExpireTime = popularMatchAllowance?.getLimitationExpireTime()
        val serverTime = popularMatchAllowance?.getServerTime()
        // Without an allowance or either time, no countdown is shown, and the dialog stays open
        // until dismissed some other way.
        if (limitationExpireTime == null || serverTime == null) return

        // Both times come from the allowance, so the device clock plays no part. For example, an
        // expiry of 1,000,000 and a server time of 940,000 give 60,000 ms, one minute.
        val remainingMilliseconds = limitationExpireTime - serverTime
        // When the countdown ends the limit is over: the refusal's allowance no longer holds, so
        // the next start searches again, and the view model dismisses the dialog; binding may be
        // null, in which case nothing is scheduled.
        binding?.countdownTimer?.setTimer(
            eventDateMillis = remainingMilliseconds,
            completeListener = {
                askForMatchUpdateManager.setPopularMatchAllowance(null)
                viewModel.dismissDialog()
            }
        )
    }
}
