/*
 * Shows a full-screen dialog with a five-day login reward streak, marks which days are claimed and
 * which is next, and counts down until the next claim is allowed. On view creation it asks the
 * activity-scoped view model for award data and then observes its LiveData. The awards response
 * drives initGUI, which paints the day cells and starts initTimer. Error events close the dialog
 * or show a toast, and a claim status opens a separate claim dialog. The countdown and
 * isClaimEnabled together decide whether the bottom button claims or closes.
 */
package com.lordavex.who.fragments.dailyaward

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.lordavex.who.R
import com.lordavex.who.databinding.FragmentDailyAwardDialogBinding
import com.lordavex.who.model.response.GetDailyLoginAwardsResponse
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import java.util.Locale
import java.util.concurrent.TimeUnit

class DailyAwardDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy. Every use goes through safe calls, so timer
     * ticks or observers firing after teardown do nothing.
     */
    var binding: FragmentDailyAwardDialogBinding? = null
    /**
     * Becomes true only when the countdown finishes or when no countdown applies. The click
     * listener claims while it is true and closes while it is false.
     */
    var isClaimEnabled = false
    private var dailyAwardCountDownTimer: CountDownTimer? = null

    /**
     * Scoped to the host activity, so the state it holds outlives this dialog instance.
     */
    private val viewModel: DailyAwardViewModel by activityViewModels()

    /**
     * Used when the view model signals an API error that should end the dialog.
     */
    private fun closeDialogWithToastMessage() {
        Toast.makeText(context, R.string.error_warning, Toast.LENGTH_LONG).show()
        closeDialog()
    }

    /**
     * Fills every reward cell in the default colour first, then applies a layout chosen by
     * currentDay. Only after that does it start the countdown from the stored end time. An
     * out-of-range currentDay returns early, so no timer starts.
     */
    private fun initGUI(data: GetDailyLoginAwardsResponse) {
        val allViewsDay1 = listOf(binding?.day1Header, binding?.day1CoinAmount)
        val allViewsDay2 = listOf(binding?.day2Header, binding?.day2CoinAmount)
        val allViewsDay3 = listOf(binding?.day3Header, binding?.day3CoinAmount)
        val allViewsDay4 = listOf(binding?.day4Header, binding?.day4CoinAmount)
        val allViewsDay5 = listOf(binding?.day5Header, binding?.day5CoinAmount)
        val allViews = listOf(allViewsDay1, allViewsDay2, allViewsDay3, allViewsDay4, allViewsDay5)
        // Rewards map to cells by position: index 0 fills day 1 and index 4 fills day 5. The list
        // therefore must not hold more than the five rows in allViews.
        for(index in 0 until data.rewards.size){
            allViews[index][0]?.text = String.format(resources.getString(R.string.daily_login_award_day),data.rewards[index].day)
            // The coin amount gets a plus prefix, so 50 coins shows as "+50".
            allViews[index][1]?.text = String.format("+${data.rewards[index].reward}")

            allViews[index][0]?.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_time,null))
            allViews[index][1]?.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_time,null))
        }
        // currentDay is the number of days already claimed; the following day is highlighted
        when(data.currentLevel){
            // Both 0 and 5 reset to the starting layout, so after all five days are claimed the
            // streak display begins again at day one.
            0 -> {
                restartRewardsUI()
            }
            // For example, currentDay 1 marks day 1 as claimed, highlights day 2 and turns days 3
            // and 4 white.
            1 -> binding?.run {
                day2Container.background = ResourcesCompat.getDrawable(resources, R.drawable.daily_award_current_day_background, null)
                day3Container.background = ResourcesCompat.getDrawable(resources, R.drawable.background_button_white, null)
                day4Container.background = ResourcesCompat.getDrawable(resources, R.drawable.background_button_white, null)
                day1Claimed.setVisible()
                day2Claimed.setGone()
                day3Claimed.setGone()
                day4Claimed.setGone()
                grandPrizeCurrentAward.setGone()
                day1CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day2Header.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
                day2CoinAmount.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
            }
            // currentDay 2 marks days 1 and 2 as claimed and highlights day 3.
            2 -> binding?.run {
                day3Container.background = ResourcesCompat.getDrawable(resources, R.drawable.daily_award_current_day_background, null)
                day1Claimed.setVisible()
                day2Claimed.setVisible()
                day3Claimed.setGone()
                day4Claimed.setGone()

                day1CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day2CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day3Header.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
                day3CoinAmount.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
            }
            // currentDay 3 marks days 1 to 3 as claimed and highlights day 4.
            3 -> binding?.run {
                day4Container.background = ResourcesCompat.getDrawable(resources, R.drawable.daily_award_current_day_background, null)
                day1Claimed.setVisible()
                day2Claimed.setVisible()
                day3Claimed.setVisible()
                day4Claimed.setGone()

                day1CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day2CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day3CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day4Header.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
                day4CoinAmount.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
            }
            // All four regular days show as claimed, and the day-5 grand prize becomes the current
            // award.
            4 -> binding?.run {
                grandPrizeCurrentAward.setVisible()
                day1Claimed.setVisible()
                day1CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day2Claimed.setVisible()
                day2CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day3Claimed.setVisible()
                day3CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)
                day4Claimed.setVisible()
                day4CoinAmount.text = resources.getString(R.string.daily_login_award_claimed)

                day5Header.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
                day5CoinAmount.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
            }
            5 -> {
                restartRewardsUI()
            }
            else -> {
                // An unexpected currentDay disables claiming and leaves the button as close. The
                // return skips the timer setup below.
                isClaimEnabled = false
                binding?.claimExitButton?.text = resources.getString(R.string.daily_login_award_close)
                return
            }
        }
        // endTime is compared with System.currentTimeMillis(), so the value passed is the
        // remaining milliseconds. An end time 90,000 ms ahead gives a 90-second countdown.
        Utilities.getWelcomeSettings(this.context)?.nextDailyLoginRewardCountdown?.let {
            initTimer(it.toLong() - System.currentTimeMillis())
        } ?: initTimer(0L)
    }

    private fun initTimer(remainingSeconds: Long){
        // The elvis binds before the comparison, so a missing end time counts as -1 and takes the
        // else branch. The countdown also applies only when no request is in flight.
        if(Utilities.getWelcomeSettings(this.context)?.nextDailyLoginRewardCountdown ?: -1L > 0 && viewModel.apiCallLoading.value != true){
            binding?.run {
                claimExitButton.text = resources.getString(R.string.daily_login_award_close)
                timerTextView.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_time,null))
                grandPriceTitle.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_time_blurred,null))
                returnTomorrowText.setGone()
            }
            isClaimEnabled = false
            // Cancels any previous countdown so that only one timer ever updates the views.
            if(dailyAwardCountDownTimer != null) stopTimer()
            // Counts down the given milliseconds with a one-second tick. A past end time gives a
            // non-positive duration, which Android's CountDownTimer finishes at once.
            dailyAwardCountDownTimer = object : CountDownTimer(remainingSeconds, 1000L) {
                @SuppressLint("DefaultLocale")
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the milliseconds into hours, minutes and seconds. For example,
                    // 3,723,000 ms gives hours 1, minutes 62 − 60 = 2 and seconds 3723 − 3720 = 3,
                    // shown as "01:02:03". Hours are not wrapped at 24.
                    val timeText = String.format(
                        Locale.getDefault(), "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        )
                    )

                    binding?.timerTextView?.text = timeText
                }
                // When the countdown ends, the dialog switches to the claim state.
                override fun onFinish() {
                    binding?.timerTextView?.text = resources.getString(R.string.daily_login_reward_ready)
                    binding?.claimExitButton?.text = resources.getString(R.string.daily_login_award_claim)
                    isClaimEnabled = true
                }
            }.start()
        } else {
            // With no end time, or with a request in flight, the reward is shown as ready and can
            // be claimed right away.
            stopTimer()
            binding?.timerTextView?.text = resources.getString(R.string.daily_login_reward_ready)
            binding?.claimExitButton?.text = resources.getString(R.string.daily_login_award_claim)
            binding?.returnTomorrowText?.setVisible()
            isClaimEnabled = true
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // These observers use the fragment itself as owner, so they stay registered until
            // onDestroy. Responses that arrive while a request is loading are ignored.
            dailyLoginAwardsResponse.observe(this@DailyAwardDialogFragment) {
                if(viewModel.apiCallLoading.value != true) {
                    initGUI(it)
                }
            }
            shouldCloseWithApiError.observe(this@DailyAwardDialogFragment) {
                // Only an event content of true reacts. False or null content is ignored.
                when (it.contentIfNotHandled) {
                    true -> {
                        closeDialogWithToastMessage()
                    }
                    else -> {}
                }
            }
            showRequestFailedToastMessage.observe(this@DailyAwardDialogFragment) {
                when (it.contentIfNotHandled) {
                    true -> {
                        Toast.makeText(context, R.string.error_warning, Toast.LENGTH_LONG).show()
                    }
                    else -> {}
                }
            }
            // This observer is bound to the view lifecycle. Any non-null claim status opens the
            // claim dialog with currentLevel minus one, so level 3 passes 2.
            dailyAwardClaimStatus.observe(viewLifecycleOwner) {
                if(it.contentIfNotHandled != null){
                    showClaimDialogFragment(DailyAwardClaimDialogFragment.tag(),viewModel.currentLevel - 1)
                }
            }
            apiCallLoading.observe(this@DailyAwardDialogFragment) {
                // While loading, the button shows the loading label. Otherwise it shows claim when
                // claiming is enabled, and close when it is not.
                binding?.claimExitButton?.text = if(it){
                    resources.getString(R.string.hybrid_title_loading)
                } else if(isClaimEnabled){
                    resources.getString(R.string.daily_login_award_claim)
                } else {
                    resources.getString(R.string.daily_login_award_close)
                }
            }
        }
    }
    /**
     * Removes an earlier dialog with the same tag so that only one copy is shown.
     * commitAllowingStateLoss lets this run even after the parent's state is saved.
     */
    private fun removeFragmentIfExists(tag: String) {
        val fragmentManager = parentFragmentManager
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        if (existingFragment != null) {
            fragmentManager.beginTransaction()
                .remove(existingFragment)
                .commitAllowingStateLoss()
        }
    }
    /**
     * Clears every claimed mark, highlights day 1 and turns days 2 to 4 white.
     */
    private fun restartRewardsUI(){
        binding?.run {
            grandPrizeCurrentAward.setGone()
            day1Claimed.setGone()
            day2Claimed.setGone()
            day3Claimed.setGone()
            day4Claimed.setGone()

            day1Header.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))
            day1CoinAmount.setTextColor(ResourcesCompat.getColor(resources,R.color.daily_login_current_day_text_color,null))

            day1Container.background = ResourcesCompat.getDrawable(resources, R.drawable.daily_award_current_day_background, null)

            day2Container.background = ResourcesCompat.getDrawable(resources, R.drawable.background_button_white, null)
            day3Container.background = ResourcesCompat.getDrawable(resources, R.drawable.background_button_white, null)
            day4Container.background = ResourcesCompat.getDrawable(resources, R.drawable.background_button_white, null)
        }
    }
    /**
     * Removes any existing claim dialog first, then adds a fresh one under the same tag without a
     * container.
     */
    private fun showClaimDialogFragment(tag: String, currentLevel: Int) {
        removeFragmentIfExists(tag)
        val fragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val dialogFragment = DailyAwardClaimDialogFragment.create(DailyAwardDay.findByLevel(currentLevel))
        fragmentTransaction.add(dialogFragment,tag)
        fragmentTransaction.commitAllowingStateLoss()
    }
    private fun stopTimer() {
        dailyAwardCountDownTimer?.cancel()
    }

    /**
     * Inflates the layout and keeps the binding for later view updates.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentDailyAwardDialogBinding.inflate(inflater).also { binding = it }.root

    /**
     * The binding is dropped before the timer is cancelled. Any callback in between still does
     * nothing, because of the safe calls.
     */
    override fun onDestroy() {
        binding = null
        stopTimer()
        super.onDestroy()
    }

    /**
     * The dialog window exists by onStart, so its background and full-screen size are set here
     * rather than in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawableResource(R.color.daily_login_time_blurred)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before the observers attach. LiveData hands a newly attached observer
        // its latest value, so a response set in between is not lost.
        viewModel.getDailyLoginInitData()
        observeViewModel()
        setClaimExitButtonOnClickListener()
    }

    private fun closeDialog() {
        this.dismiss()
    }

    /**
     * The tap target is the button image, not claimExitButton itself, which only carries the label
     * text.
     */
    private fun setClaimExitButtonOnClickListener() {
        binding?.dailyLoginButtonImage?.setOnClickListener {
            when {
                // Claiming also requires loaded award data and no request in flight.
                isClaimEnabled && viewModel.dailyLoginAwardsResponse.value != null && viewModel.apiCallLoading.value != true -> {
                    viewModel.claimDailyLoginAward()
                }
                // Closing requires apiCallLoading to be explicitly false. While it has no value
                // yet, a tap with claiming disabled does nothing.
                !isClaimEnabled &&  viewModel.apiCallLoading.value == false -> {
                    closeDialog()
                }
            }
        }
    }
}
