/*
 * Shows a dialog for the premium media multiplier event with a live countdown to its end, and
 * dismisses itself when the event data is missing or the countdown runs out. Once the view exists,
 * initUi reads the multiplier and end date from the session's welcome settings, fills the three
 * message texts and starts a one-second CountDownTimer. Each tick splits the remaining
 * milliseconds into days, hours, minutes and seconds and shows three of them. The timer field is
 * shared by setTimer and onDestroyView, which stops it and runs its finish handler.
 */
package com.lordavex.who.ui.premiummedia

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lordavex.who.R
import com.lordavex.who.core.extension.formatFloatTrimmed
import com.lordavex.who.core.extension.millisUntil
import com.lordavex.who.databinding.FragmentPremiumMediaEventInfoDialogBinding
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects appSessionManager when the fragment attaches, which is before onViewCreated calls
 * initUi and reads from it.
 */
@AndroidEntryPoint
class PremiumMediaEventInfoDialogFragment :
    Hilt_PremiumMediaEventInfoDialogFragment<FragmentPremiumMediaEventInfoDialogBinding>() {

    companion object {
        const val TAG = "PremiumMediaEventInfoDialogFragment"

        /**
         * Takes no arguments, because the dialog reads all of its data from AppSessionManager when
         * its view is created.
         */
        fun newInstance(): PremiumMediaEventInfoDialogFragment {
            return PremiumMediaEventInfoDialogFragment()
        }
    }

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Holds the running countdown so that a new one or onDestroyView can cancel it; it stays null
     * until initUi gets both event values.
     */
    private var timer: CountDownTimer? = null

    override val layoutResId: Int
        get() = R.layout.fragment_premium_media_event_info_dialog


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Clears the window background before the superclass inflates the layout, so the default
        // dialog background does not show around it.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    private fun initUi() {
        // If either value is missing from the welcome settings, the else branch dismisses the
        // dialog instead of showing the event.
        val multiplier =
            appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent?.multiplier
        val endDate = appSessionManager.getWelcomeSettings()?.premiumMediaMultiplierEvent?.endDate


        if (multiplier != null && endDate != null) {
            // The same "x"-prefixed multiplier text goes into the header and into both body
            // strings.
            val multiplierText = "x${multiplier.formatFloatTrimmed()}"

            binding?.apply {
                this.tvMessageHeader.text = resources.getString(
                    R.string.premium_boost_win_upper,
                    multiplierText
                )
                tvMessageFirstBody.text =
                    resources.getString(R.string.premium_boost_banner, multiplierText)
                tvMessageSecondBody.text =
                    resources.getString(R.string.premium_boost_call, multiplierText)
            }

            setTimer(endDate.millisUntil())
        } else {
            // The state-loss variant lets the dismiss go ahead even if the fragment's state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun initBinding() {
        super.initBinding()

        // Hands this fragment to the layout's data binding as its fragment variable.
        binding?.fragment = this
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stop the countdown and run its finish handler, which dismisses the dialog
        timer?.cancel()
        timer?.onFinish()
    }

    private fun setTimer(millisInFuture: Long) {
        // Cancels any earlier countdown so that only one timer updates the views.
        timer?.cancel()
        // Ticks once per second until the event ends
        timer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                Timber.d("Timer onTick: millisUntilFinished: $millisUntilFinished")
                calculateRemainingTime(millisUntilFinished)
            }

            // When the end date is reached, the dialog closes itself.
            override fun onFinish() {
                Timber.d("Timer onFinish")
                dismissAllowingStateLoss()
            }
        }.start()
    }

    /**
     * Each unit is the total count in that unit minus the whole larger units. For example,
     * 90,061,000 ms gives 1 day; 25 − 24 = 1 hour; 1,501 − 1,500 = 1 minute; 90,061 − 90,060 = 1
     * second.
     */
    private fun calculateRemainingTime(millisUntilFinished: Long) {
        val daysUntil = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val hoursUntil = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
        val minutesUntil = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
        val secondsUntil = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

        binding?.apply {
            // With at least a full day left, the display shows days, hours and minutes. Under a
            // day, it shifts to hours, minutes and seconds.
            if (daysUntil > 0) {
                tvTimeFirstLabel.text = resources.getString(R.string.who_days).uppercase()
                tvTimeSecondLabel.text = resources.getString(R.string.who_hours)
                tvTimeThirdLabel.text = resources.getString(R.string.who_minutes)
                setCountdownDigits(daysUntil, hoursUntil, minutesUntil)
            } else {
                setCountdownDigits(hoursUntil, minutesUntil, secondsUntil)
                tvTimeFirstLabel.text = resources.getString(R.string.who_hours)
                tvTimeSecondLabel.text = resources.getString(R.string.who_minutes)
                tvTimeThirdLabel.text = resources.getString(R.string.who_seconds)
            }
        }
    }

    /**
     * %02d pads to two digits, so 5 shows as "05". Larger values are not cut, so 120 days shows as
     * "120".
     */
    private fun setCountdownDigits(firstNumber: Long, secondNumber: Long, thirdNumber: Long) {
        binding?.apply {
            tvTimeFirstValue.text = String.format("%02d", firstNumber)
            tvTimeSecondValue.text = String.format("%02d", secondNumber)
            tvTimeThirdValue.text = String.format("%02d", thirdNumber)
        }
    }
}
