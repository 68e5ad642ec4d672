/*
 * Drives the call tab screen: it forwards clicks from CallTabViewModel to activities and dialogs,
 * and relays events from the activity-wide MainViewModel and from the WebSocketManager rating
 * stream back into that view model. Setup happens in onViewCreated in a fixed order: the rating
 * status fetch, the subscriptions, and then the daily award, popular reward and game center UI.
 * The welcome settings held by AppSessionManager decide which of these appear. A single
 * CountDownTimer field is shared by the timer methods and is torn down with the view, and the game
 * center tutorial is cleared there as well.
 */
package com.lordavex.who.ui.main.calltab

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle

import com.lordavex.who.R
import com.lordavex.who.activities.CallPageHelperProfileActivity
import com.lordavex.who.activities.CoinGainsActivity
import com.lordavex.who.activities.gamecenter.GameCenterActivity
import com.lordavex.who.activities.profilerating.ProfileRatingActivity
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.displayBitmapWithListener
import com.lordavex.who.core.extension.formatElapsedTime
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.tutorialui.OnTutorialStepChangeListener
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialAreaShape
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentCalltabBinding
import com.lordavex.who.fragments.StartCallOrLiveStreamDialogFragment
import com.lordavex.who.model.MainActivityTutorials
import com.lordavex.who.model.websocket.RatingUpdateData
import com.lordavex.who.stream.broadcaster.StreamActivity
import com.lordavex.who.ui.dialog.gamecenter.tutorial.GameCenterTutorialType
import com.lordavex.who.ui.main.MainEvent
import com.lordavex.who.ui.main.MainViewModel
import com.lordavex.who.ui.premiummedia.PremiumMediaEventInfoDialogFragment
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.websocket.WebSocketManager

import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class CallTabFragment : Hilt_CallTabFragment<CallTabViewModel, CallTabViewState, FragmentCalltabBinding>() {

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var apiAbManager: APIABManager

    /**
     * Scoped to the host activity, so this fragment receives the same MainEvent stream as its
     * siblings and sends search and daily award requests through it.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var webSocketManager: WebSocketManager

    /**
     * Holds at most one running countdown, because every start path first goes through
     * stopDailyAwardTimer.
     */
    private var dailyAwardCountDownTimer: CountDownTimer? = null

    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>

    companion object {
        private const val TUTORIAL_CORNER_RADIUS = 10f
    }

    override val layoutResId: Int
        get() = R.layout.fragment_calltab

    override fun initBinding() {
        super.initBinding()
        binding?.layoutMainProfileButton?.viewModel = viewModel
    }

    override val shouldHandleLoadingState: Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the timer also runs its onFinish, but the label write goes through the nullable
        // binding, so it has no effect once the binding is gone.
        stopDailyAwardTimer()
        tutorialManager.get().clearTutorial()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so user info and the boost banner are refreshed after returning
        // from any activity this fragment started.
        viewModel.updateUserInfo()
        viewModel.setPremiumMediaBoostBannerUi()
    }

    // Ignores a null intent instead of starting an activity.
    private fun startActivitySafely(intent: Intent?) {
        if (null == intent) return
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getRatingStatusData()
        // The rating subscription is only made while the fragment has a view and is attached.
        if (null != this.view && !isDetached) {
            observeWebSocketRating()
        }
        collectMainViewEvent()
        binding?.layoutCallTab?.show()
        // Yinelenen Ödül Düğmesini göstermek gerekip gerekmediğini kontrol edin
        showDailyAwardIfNecessary()
        // Popüler ödül düğmesinin gösterilip gösterilmeyeceğini kontrol edin
        showPopularRewardButtonIfNecessary()
        // Oyun merkezi görünürlüğünü belirlemek için
        viewModel.setGameCenterVisibility()
        showGameCenterTutorialIfNecessary()

    }

    private fun collectMainViewEvent() {
        // Each MainEvent only changes view model state or re-runs the daily award check; event
        // types not listed here are ignored.
        collectInFragment(mainViewModel.event) {
            when (it) {
                is MainEvent.ChangeMainProfileButtonVisibility -> {
                    viewModel.onChangeMainProfileButtonVisibility(it.visible)
                }
                is MainEvent.ChangeDailyAwardLottieVisibility -> {
                    viewModel.setDailyAwardLottieVisibility(it.visible)
                }
                is MainEvent.ChangeRewardAndLottieContainerVisibility -> {
                    viewModel.setRewardAndLottieContainerVisibility(it.visible)
                }
                is MainEvent.UpdateVipState -> {
                    viewModel.updateUserInfo()
                }
                is MainEvent.HandleDailyLoginAwardsResponse -> {
                    showDailyAwardIfNecessary()
                }
            }
        }
    }

    private fun goToGameCenterActivity() {
        // The tutorial overlay is cleared before leaving, whether the user came from the
        // tutorial's next button or from a click event.
        tutorialManager.get().clearTutorial()
        context?.let {
            startActivitySafely(GameCenterActivity.createIntent(it))
        }
    }

    private fun initDailyAwardTimer(millisInFuture: Long) {
        // The threshold test reads the raw stored value again, while millisInFuture is already
        // that value minus the current time. A stored value of 0 or a missing value shows the
        // ready text straight away with no timer.
        val nextDailyAwardNotificationTime = appSessionManager.getWelcomeSettings()?.nextDailyLoginRewardCountdown ?: 0L
        if (nextDailyAwardNotificationTime > 0) {
            stopDailyAwardTimer()
            // CountDownTimer.start() calls onFinish at once when millisInFuture is zero or
            // negative. For example, a target 90,000 ms ahead ticks once a second with the
            // formatted remaining time and shows the ready text after 90 seconds.
            dailyAwardCountDownTimer = object: CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding?.dailyAwardTimer?.text = formatElapsedTime(millisUntilFinished)
                }

                override fun onFinish() {
                    binding?.dailyAwardTimer?.setText(R.string.daily_login_award_ready)
                }
            }.start()
        } else {
            stopDailyAwardTimer()
            binding?.dailyAwardTimer?.setText(R.string.daily_login_award_ready)
        }
    }

    private fun navigateToCoinGainsActivity() {
        // Nothing is launched when the welcome settings or the hybrid popup are null; the page URL
        // and title are passed under the extras "url" and "title".
        appSessionManager.getWelcomeSettings()?.mainHybridPopup?.apply {
            val url = pageUrl
            val title = pageTitle
            Intent(context, CoinGainsActivity::class.java).also {
                it.putExtra("url", url)
                it.putExtra("title", title)
                startActivitySafely(it)
            }
        }
    }

    private fun observeWebSocketRating() {
        collectInFragment(webSocketManager.sharedEvents, Lifecycle.State.CREATED) {
            // The payload is read with peekContent, and only RatingUpdated events reach the view
            // model.
            when(val eventData = it.peekContent()) {
                is WebSocketEvent.RatingUpdated -> {
                    // A payload that is not a RatingUpdateData skips only this event; collection
                    // continues.
                    val ratingData = eventData.data as? RatingUpdateData ?: return@collectInFragment
                    viewModel.handleRatingUpdateEvent(ratingData)
                }
                else -> Unit
            }
        }
    }

    private fun showCallOrLiveStreamDialogFragment() {
        // Returns early when the fragment is not attached to an activity, so the dialog is not
        // shown then.
        if (this.isDetached || !this.isAdded) return
        try {
            activity?.supportFragmentManager?.let {

                val dialog = StartCallOrLiveStreamDialogFragment()

                fun closeDialog() {
                    dialog.dismissAllowingStateLoss()
                }

                dialog.setDialogFragmentClosedListener { option ->
                    if (!this.isAdded || this.isDetached || dialog.isDetached) {
                        closeDialog()
                        return@setDialogFragmentClosedListener
                    }
                    // Option 0 starts a user search and option 1 records that a live stream was
                    // started and then opens StreamActivity. Any other value only closes the
                    // dialog.
                    when (option) {
                        0 -> viewModel.searchUsers()
                        1 -> {
                            // The flag is written before the activity starts, so it is set even if
                            // the launch does nothing.
                            keyValueStorage.setHasStartedLiveStream(true)
                            startActivitySafely(Intent(activity, StreamActivity::class.java))
                        }
                    }
                    closeDialog()
                }

                it.showDialogFragment(dialog, "StartCallOrLiveStreamDialogFragment", false)
            }
        } catch (e: Exception) {
            // Any exception from building or showing the dialog is logged, first as a warning with
            // its message and then as an error with the full throwable.
            Timber.w(e.message)
            try {
                Timber.e(e)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun showDailyAwardIfNecessary() {
        val nextDailyAwardNotificationTime = appSessionManager.getWelcomeSettings()?.nextDailyLoginRewardCountdown
        // The lottie is shown only when a countdown value exists and the profile is not verified.
        // Otherwise it is hidden and no timer is started.
        if (nextDailyAwardNotificationTime != null && !appSessionManager.isProfileVerified()) {
           viewModel.setDailyAwardLottieVisibility(true)
           initDailyAwardTimer(nextDailyAwardNotificationTime - System.currentTimeMillis())
        } else {
           viewModel.setDailyAwardLottieVisibility(false)
        }
    }

    private fun showGameCenterTutorialIfNecessary() {
        // Each guard below returns quietly: game center off, no tutorial list, no binding, or no
        // header or body at the FIRST_TUTORIAL index.
        val gameConfig = appSessionManager.getWelcomeSettings()?.gameConfig ?: return
        val isGameCenterActive = gameConfig.gameCenter == true
        if (isGameCenterActive) {
            val gameCenterTutorial = gameConfig.gameCenterTutorial ?: return
            val viewBinding = binding ?: return
            val tutorialType = GameCenterTutorialType.FIRST_TUTORIAL.type
            val tutorialHeader = gameCenterTutorial.getOrNull(tutorialType)?.tutorialHeader ?: return
            val tutorialDescription = gameCenterTutorial.getOrNull(tutorialType)?.tutorialBody ?: return
            val tutorialSteps: MutableList<TutorialStep> = mutableListOf()
            TutorialStep.Builder().apply {
                setTargetView(viewBinding.lottieSlot)
                setTitle(tutorialHeader)
                setIconResId(R.drawable.game_center_tutorial_img1)
                setShape(TutorialAreaShape.Circle)
                setDescription(tutorialDescription)
                setNextButtonEnabled(true)
                setNextButtonText(R.string.cashout_streamer_try)
                setStepOption(MainActivityTutorials.GAME_CENTER_FIRST_STEP)
                setSpeechBalloonRotation(SpeechBalloonRotation.DOWN_END)
                setCornerRadius(TUTORIAL_CORNER_RADIUS)
            }.let(TutorialStep.Builder::build)?.also(tutorialSteps::add)
            tutorialManager.get().startTutorial(
                tutorialSteps,
                object : OnTutorialStepChangeListener {
                    override fun onNextStep(step: TutorialStep) {
                        // The single step's next button opens the game center, and
                        // goToGameCenterActivity clears this tutorial first.
                        goToGameCenterActivity()
                    }
                    override fun onPreviousStep(step: TutorialStep) {
                        /* NO-OP */
                    }
                },
                null
            )
        }
    }

    private fun showPopularRewardButtonIfNecessary() {
        // Because apply returns its receiver, the elvis branch only runs when the settings or the
        // popup are null. When a popup exists, the button becomes visible only after its image
        // bitmap has loaded.
        appSessionManager.getWelcomeSettings()?.mainHybridPopup?.apply {
            context?.displayBitmapWithListener(
                url = buttonImage,
                onResourceReadyCallback = { bitmap ->
                    binding?.popularRewardButton?.setImageBitmap(bitmap)
                    viewModel.setPopularEarningButtonVisibility(true)
                }, onLoadClearedCallBack = {}
            )
        } ?: viewModel.setPopularEarningButtonVisibility(false)
    }

    private fun showPremiumMediaEventDialog() {
        val premiumMediaEventInfoDialog = PremiumMediaEventInfoDialogFragment.newInstance()
        activity?.supportFragmentManager?.let {
            it.showDialogFragment(premiumMediaEventInfoDialog, "PremiumMediaEventInfoDialogFragment", false)
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        // The base class handles the event first; events that are not listed fall through to the
        // empty else branch.
        super.onViewEvent(event)

        when (event) {

            CallTabViewEvent.NavigateToCallPageHelperProfileActivity -> {
                startActivitySafely(Intent(requireContext(), CallPageHelperProfileActivity::class.java))
            }

            CallTabViewEvent.NavigateToProfileRatingActivity -> {
                startActivitySafely(Intent(requireContext(), ProfileRatingActivity::class.java))
            }

            CallTabViewEvent.ShowCallOrLiveStreamDialogFragment -> {
                showCallOrLiveStreamDialogFragment()
            }

            is CallTabViewEvent.SearchUsers -> {
                // The search is forwarded to the activity-wide view model instead of being handled
                // here.
                mainViewModel.searchUsers()
            }

            CallTabViewEvent.DailyAwardClickedEvent -> {
                mainViewModel.showDailyAwardDialog()
            }

            CallTabViewEvent.CoinGainsClicked -> {
                navigateToCoinGainsActivity()
            }
            CallTabViewEvent.NavigateToGameCenter -> {
                goToGameCenterActivity()
            }

            CallTabViewEvent.ShowPremiumMediaEventDialog -> {
                showPremiumMediaEventDialog()
            }

            else -> {}
        }
    }

    private fun stopDailyAwardTimer() {
        // Calling onFinish after cancel leaves the label showing the ready text rather than a
        // frozen countdown. Clearing the field makes repeated calls do nothing.
        dailyAwardCountDownTimer?.cancel()
        dailyAwardCountDownTimer?.onFinish()
        dailyAwardCountDownTimer = null
    }

}
