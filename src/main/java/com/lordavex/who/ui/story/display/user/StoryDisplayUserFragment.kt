/*
 * Shows one user's stories as a single page inside a story pager, playing photos on a timed
 * progress bar and videos through a shared media player. Lifecycle callbacks drive playback. The
 * view is set up, then the saved story index is restored on start, media is played and progress
 * started on resume, and everything is paused on pause. Story changes come from
 * StoriesProgressView callbacks and from taps routed through one touch listener. At the first or
 * last story, control moves to the host's PageViewOperator instead. View-model events trigger the
 * side flows: reporting, editing or deleting own stories, coin and subscription errors, and the
 * coin-checked private call.
 */
package com.lordavex.who.ui.story.display.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APISubscriptionPaymentError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.loadPictureForFragment
import com.lordavex.who.core.extension.showAlert
import com.lordavex.who.core.extension.showChoiceDialog
import com.lordavex.who.core.extension.showOkDialog
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.storyview.StoriesProgressView
import com.lordavex.who.customviews.storyview.utils.OnSwipeTouchListener
import com.lordavex.who.customviews.storyview.utils.PageViewOperator
import com.lordavex.who.customviews.storyview.utils.hide
import com.lordavex.who.customviews.storyview.utils.show
import com.lordavex.who.databinding.FragmentStoryDisplayBinding
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent
import com.lordavex.who.domain.mediaplayer.MediaPlayerManager
import com.lordavex.who.domain.mediaplayer.player.MediaItemSource
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerItem
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerListener
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerState
import com.lordavex.who.domain.mediaplayer.player.MediaPlayerType
import com.lordavex.who.domain.onlinestatus.bindStatusIndicator
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.fragments.popularuserprivatecallpopup.fromUserProfile
import com.lordavex.who.model.FunctionError
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.ui.report.ReportActionListener
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment
import com.lordavex.who.ui.story.EditPhotoStoryAction
import com.lordavex.who.ui.story.EditVideoStoryAction
import com.lordavex.who.ui.story.ReportDialogAction
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.ui.story.display.StoryDisplayEvent
import com.lordavex.who.ui.story.display.StoryDisplayViewModel
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AnalyticsEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager
import com.lordavex.who.utilities.errors.FreeCoinUsageErrorHandler
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.hybrid.HybridPurchaseDialog
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Story page fragment whose position and playback flags live in its own view model, while progress
 * shared across pages goes through the activity-scoped StoryDisplayViewModel.
 */
@AndroidEntryPoint
class StoryDisplayUserFragment :
    Hilt_StoryDisplayUserFragment<StoryDisplayUserViewModel, StoryDisplayUserState, FragmentStoryDisplayBinding>
        (), StoriesProgressView.StoriesListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    /** Used for getting shared data between view models */
    private val storyDisplayViewModel: StoryDisplayViewModel by activityViewModels()
    /**
     * Resolved lazily; every use goes through get(), and the player is initialized against the
     * view lifecycle in onViewCreated.
     */
    @Inject
    lateinit var mediaPlayerManager: Lazy<MediaPlayerManager>
    @Inject
    lateinit var jsonSerializer: JsonSerializer
    @Inject
    lateinit var privateCallManager: Lazy<PrivateCallManager>
    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager
    @Inject
    lateinit var apiAbManager: APIABManager
    @Inject
    lateinit var simpleEventManager: SimpleEventManager
    @Inject
    lateinit var appSessionManager: AppSessionManager
    @Inject
    lateinit var simpleVideoCacheManager: SimpleVideoCacheForStoryVideosManager

    /**
     * Time of the last ACTION_DOWN, compared on ACTION_UP to tell a long hold from a tap.
     */
    private var pressTime: Long = 0L
    /**
     * Time of the last accepted navigation tap; rejected taps leave it unchanged, so the debounce
     * window counts from the last tap that actually moved.
     */
    private var lastNavigationTouchTime = 0L

    /**
     * Host callback used to leave this page forward or backward when navigation runs past the
     * first or last story.
     */
    var pageViewOperator: PageViewOperator? = null
    /**
     * May be assigned by the host before the view exists; setStoryUser pushes it into the view
     * model only when it was set.
     */
    lateinit var storyUser: StoryUser
    override val layoutResId = R.layout.fragment_story_display

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement PageViewOperator, otherwise this cast throws a
        // ClassCastException on attach.
        pageViewOperator = context as PageViewOperator
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storyDisplayViewModel.hideLoadingProgressBar()
        // The player must be initialized before setUpMediaPlayer attaches it to the video view,
        // and it is tied to the view lifecycle because onDestroyView releases it.
        mediaPlayerManager.get().initialize(view.context, viewLifecycleOwner.lifecycle)
        // Arguments reach the view model before setStoryUser, so a story user loaded from
        // arguments is already present when the lateinit field is unset.
        viewModel.setArguments(arguments)
        setStoryUser()
        observePrivateCallEvents()
        setUpUi()
        setUpPrivateCallButton()
        setUpMediaPlayer()
        observeFavoriteEvent()
    }

    private fun setStoryUser() {
        if (!::storyUser.isInitialized) {
            // When no user was injected, the view model's value must already exist; if it is null
            // the activity is closed with a toast.
            viewModel.storyUser.value ?: finishWithError()
        } else {
            viewModel.setStoryUser(storyUser)
        }
    }

    @SuppressLint
    private fun setUpMediaPlayer() {
        // A video story starts in the loading and paused state until the player reports READY.
        if (viewModel.getCurrentStory()?.isVideo == true) {
            showLoadingAndPause()
        }
        // This index is captured once and used by the listener below only for logging; the error
        // branch re-reads the live position.
        val position =
            viewModel.state.value.currentStoryPosition
        binding?.apply {
            storyDisplayVideo.setShutterBackgroundColor(Color.BLACK)
            storyDisplayVideo.setMediaPlayer(mediaPlayerManager.get().mediaPlayer)
        }
        addMediaPlayerListener(position)
    }

    private fun addMediaPlayerListener(index: Int) {
        mediaPlayerManager.get().addListener(
            listener = object : MediaPlayerListener() {
                override fun onStateChanged(newState: MediaPlayerState) {
                    super.onStateChanged(newState)
                    Timber.d("mediaPlayer counter:$index, $newState")
                    when (newState) {
                        MediaPlayerState.BUFFERING -> {
                            showLoadingAndPause()
                        }
                        MediaPlayerState.READY -> {
                            handleReadyState()
                        }
                        else -> Unit
                    }
                }

                override fun onError(exception: Exception) {
                    super.onError(exception)
                    // Errors can arrive after the fragment is detached; touching binding or the
                    // view model then is skipped.
                    if (!isAdded) return
                    binding?.storyDisplayVideoProgress?.hide()
                    // On a player error the story is skipped. If the failing story is the last
                    // one, the whole page advances; otherwise the progress view moves to the next
                    // story. The position is read from the current state when the error arrives.
                    if (viewModel.state.value.currentStoryPosition == viewModel.getStoryListSize() - 1) {
                        pageViewOperator?.nextPageView()
                    } else {
                        binding?.storiesProgressView?.nextStory()
                    }
                }
            }
        )
    }

    /**
     * Both delayed handlers run in viewLifecycleOwner's scope, so they are cancelled when the view
     * is destroyed; isAdded is re-checked after the 50 ms delay.
     */
    internal fun showLoadingAndPause() {
        if (!isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            delay(DELAY_BEFORE_PLAY)
            if (!isAdded) return@launch
            binding?.storyDisplayVideoProgress?.show()
            pauseCurrentStory()
        }
    }

    /**
     * Replaces the default 4000 ms bar duration for the current story with the player's reported
     * duration, then resumes, which only plays if this page is the current one.
     */
    internal fun handleReadyState() {
        if (!isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            delay(DELAY_BEFORE_PLAY)
            val duration = mediaPlayerManager.get().duration
            binding?.storyDisplayVideoProgress?.hide()
            binding?.storiesProgressView
                ?.getProgressBar(viewModel.state.value.currentStoryPosition)
                ?.setDuration(duration)
            resumeCurrentStory()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page stops playback and progress, and clearing isCurrentStoryUser turns
        // later resumeCurrentStory calls into no-ops until onResume sets it again.
        mediaPlayerManager.get().pause()
        binding?.storiesProgressView?.abandon()
        viewModel.updateIsCurrentStoryUser(false)
    }

    override fun onResume() {
        super.onResume()
        val story = viewModel.storyUser.value
        // Guards against a missing user or an empty story list, which would make the position
        // checks below and in navigation meaningless.
        if (story == null || viewModel.getStoryListSize() <= 0) {
            finishWithError()
            return
        }
        collectViewEvent()
        viewModel.updateIsCurrentStoryUser(true)
        viewModel.getCurrentStory()?.let {
            if (it.isVideo) {
                // If the video is still buffering, only the player and bar are paused; the READY
                // handler resumes it later.
                if (mediaPlayerManager.get().state == MediaPlayerState.BUFFERING) {
                    pauseBeforeVideoPrepared()
                } else {
                    playMedia()
                }
            }
        }
        // startProgress checks readiness itself, so an unloaded image or unready video leaves the
        // bar untouched here.
        startProgress()
    }

    private fun collectViewEvent() {
        // Only ResumeStory is handled from the shared activity-level event stream; the others are
        // ignored here.
        collectInFragment(storyDisplayViewModel.event) {
            when (it) {
                is StoryDisplayEvent.ResumeStory -> {
                    resumeCurrentStory()
                }
                else -> Unit
            }
        }
    }

    private fun playMedia() {
        mediaPlayerManager.get().apply {
            // The video is always restarted from a fixed 5 ms offset rather than resumed from
            // where it stopped.
            seekTo(5L)
            play()
        }
    }

    override fun onStart() {
        super.onStart()
        // The saved story index is restored before updateStory, so the story it loads is the one
        // the user left on.
        restorePosition()
        viewModel.updateStory()
    }

    private fun restorePosition() {
        val position =
            viewModel.state.value.position?.toInt() ?: return
        viewModel.updateCurrentStoryPosition(
            storyDisplayViewModel.getProgressState(position)
        )
    }

    override fun onStop() {
        super.onStop()
        val position =
            viewModel.state.value.position?.toInt() ?: return
        // Saves under the same page position key that restorePosition reads, so returning to this
        // page resumes at the saved story.
        storyDisplayViewModel.savePosition(viewModel.getLastPositionToSave(), position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayerManager.get().apply {
            // Finished and released with the view; a recreated view initializes the player again
            // in onViewCreated.
            finish()
            release()
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        super.onViewEvent(event)
        when (event) {
            is StoryEvent.LoadImageStory -> loadImageStory()
            is StoryEvent.OpenStoryEditDialog -> handleOpenStoryEditDialog()
            is StoryEvent.OpenReportDialog -> {
                pauseCurrentStory()
                // The story stays paused; only report-dialog outcomes that call resumeCurrentStory
                // restart it.
                viewModel.storyUser.value?.user?.uid?.let { showReportDialog(it) }
            }
            is StoryDisplayEvent.OpenNextStory -> pageViewOperator?.nextPageView()
            is StoryDisplayEvent.UpdateInfoFromAPICoinInfo -> {
                updateInfoFromAPICoinInfo(event.error)
            }
            is StoryDisplayEvent.ResumeStory -> resumeCurrentStory()
            is StoryDisplayEvent.SetSubscriptionPaymentError -> {
                setSubscriptionPaymentError(event.error)
            }
            is StoryDisplayEvent.SetSubscriptionFailedError -> {
                setSubscriptionFailedError(event.error)
            }
            is StoryDisplayEvent.ShowRestriction -> event.error?.let { showRestriction(it) }
            is StoryDisplayEvent.ShowFinishDialog -> event.showDialog()
            is StoryDisplayEvent.ShowUnmatchedBlockedDialog -> showUnmatchedBlockedDialog()
            is StoryDisplayEvent.HandlePrivateCallWithFreeCoins -> {
                FreeCoinUsageErrorHandler.showFreeCoinDialog(
                    requireActivity(), this,
                    COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT,
                    event.error?.message
                )
            }
            is StoryDisplayEvent.LoadStoryVideo -> loadStoryVideo()
            is StoryDisplayEvent.ShowErrorAndFinishActivity -> {
                finishWithError()
            }
            is StoryDisplayEvent.FinishMediaPlayer -> {
                mediaPlayerManager.get().finish()
            }
            StoryDisplayEvent.ShowCallingUserInfoDialog -> showCallingUserInfoDialog()
            is StoryDisplayEvent.NavigateToPurchase -> navigateToPurchase(event.extras)
            is StoryDisplayEvent.SavePositionAndUpdateStory -> {
                // Unlike onStop, this saves the current story index itself rather than
                // getLastPositionToSave.
                viewModel.state.value.position?.toInt()?.let { position ->
                    storyDisplayViewModel.savePosition(
                        viewModel.state.value.currentStoryPosition,
                        position
                    )
                }
                viewModel.updateStory()
            }
            is StoryDisplayEvent.SetOnlineStatus -> {
                binding?.apply {
                    bindStatusIndicator(
                        imageViewOnlineStatusIndicator, textViewOnlineStatusIndicator,
                        event.status, event.isPopular
                    )
                }
            }
        }
    }

    private fun handleOpenStoryEditDialog() {
        // A missing current story is treated as a photo and gets the photo options and delete
        // warning.
        val isVideo = viewModel.getCurrentStory()?.isVideo ?: false
        if (isVideo) {
            val options = EditVideoStoryAction.entries.map { it.value }.toIntArray()
            showStoryEditDialog(
                options,
                R.string.story_dialog_delete_story_warning,
                false
            )
        } else {
            val options = EditPhotoStoryAction.entries.map { it.value }.toIntArray()
            showStoryEditDialog(
                options,
                R.string.story_dialog_delete_photo_warning,
                true
            )
        }

    }

    private fun setPrivateCallAction(source: Int) {
        binding?.buttonPrivateCall?.apply {
            // The returned Boolean goes back to the button: false when this fragment opens its own
            // dialog for source 0, true for any other source.
            onBeforeClick = {
                pauseCurrentStory()
                if (source == 0) {
                    showPrivateCallDialog()
                    false
                } else true
            }
            onDialogClosed = {
                // if it's closed, then resume to story
                resumeCurrentStory()
            }
        }
    }

    internal fun resumeCurrentStory() {
        // Acts only while this page is the current one, so resume requests from dialogs or events
        // arriving off-screen leave playback paused.
        if (viewModel.state.value.isCurrentStoryUser == true) {
            mediaPlayerManager.get().play()
            showStoryOverlay()
            binding?.storiesProgressView?.resume()
        }
    }

    private fun startProgress() {
        // Progress starts only when the media is ready; otherwise loadImageStory or
        // handleReadyState starts or resumes it later.
        if (!shouldStartProgress()) return
        val progressView = binding?.storiesProgressView ?: return
        val index = viewModel.state.value.currentStoryPosition
        // For index 0 the bar simply starts at the beginning; for any other index the saved
        // position is restored first.
        if (index == 0) {
            progressView.setStoryPosition(0)
        } else {
            restorePosition()
            progressView.setStoryPosition(index)
        }
    }

    private fun shouldStartProgress(): Boolean {
        val story = viewModel.getCurrentStory()
        // Null story gives false on both sides; an image needs isImageReady, a video needs the
        // player in READY.
        return (story?.isVideo == false && story.isImageReady) ||
                (story?.isVideo == true && mediaPlayerManager.get().state == MediaPlayerState.READY)
    }

    @SuppressLint
    private fun setUpOnTouchListener() {
        binding?.apply {

            // One listener is shared by four views; onTap tells them apart by identity, swipe down
            // closes the activity, swipe up does nothing.
            val onSwipeTouchListener = object : OnSwipeTouchListener(requireActivity()) {
                override fun onSwipeUp() {}
                override fun onSwipeDown() {
                    activity?.finish()
                }
                override fun onLongPress2() {
                    // A long press hides the overlay; it comes back on the next ACTION_UP through
                    // onTouchScreen.
                    hideStoryOverlay()
                }
                override fun onTap(v: View) {
                    when (v) {
                        next, previous -> onStoryNavigation(v == next)
                        storyDisplayProfile -> navigateToProfile()
                        closeButton -> activity?.finish()
                    }
                }
                override fun onTouchIntercept(v: View, event: MotionEvent): Boolean {
                    super.onTouchIntercept(v, event)
                    // Every intercepted touch also pauses or resumes the story through
                    // onTouchScreen, and its result is returned as the intercept result.
                    return onTouchScreen(event.action)
                }
            }

            previous.setOnTouchListener(onSwipeTouchListener)
            next.setOnTouchListener(onSwipeTouchListener)
            storyDisplayProfile.setOnTouchListener(onSwipeTouchListener)
            closeButton.setOnTouchListener(onSwipeTouchListener)
        }
    }

    internal fun hideStoryOverlay() {
        binding?.apply {
            // Animates only from fully visible; at a mid-animation alpha such as 0.5 the call does
            // nothing.
            if (storyOverlay.alpha != ALPHA_VISIBLE) return@apply
            storyOverlay
                .animate()
                .setDuration(STORY_OVERLAY_HIDE_DURATION)
                .alpha(ALPHA_HIDDEN)
                .start()
        }
    }

    internal fun onStoryNavigation(isForward: Boolean) {
        val now = System.currentTimeMillis()

        // Debounce: Prevent double-taps or accidental rapid taps from triggering transitions
        if (now - lastNavigationTouchTime < NAVIGATION_DEBOUNCE_DELAY) return
        lastNavigationTouchTime = now
        
        val currentStoryPosition = viewModel.state.value.currentStoryPosition
        if (isForward) {
            // Forward from the last story, for example index 4 of 5, leaves the page; otherwise
            // the progress view advances and reports back through onNext.
            if (currentStoryPosition == viewModel.getStoryListSize() - 1) {
                pageViewOperator?.nextPageView()
            } else {
                binding?.storiesProgressView?.nextStory()
            }
        } else {
            // Backward from the first story goes to the previous page instead of the progress
            // view.
            if (currentStoryPosition == 0) {
                pageViewOperator?.backPageView()
            } else {
                binding?.storiesProgressView?.previousStory()
            }
        }
    }

    /**
     * Down pauses and records the time; up resumes and returns true only for holds longer than 500
     * ms, so a press from 1000 to 1700 ms gives 700 > 500, which is true.
     */
    internal fun onTouchScreen(eventAction: Int) = when (eventAction) {
        MotionEvent.ACTION_UP -> {
            showStoryOverlay()
            resumeCurrentStory()
            ((System.currentTimeMillis() - pressTime) > PRESS_SCREEN_TIME_LIMIT)
        }
        MotionEvent.ACTION_DOWN -> {
            pressTime = System.currentTimeMillis()
            pauseCurrentStory()
            false
        }
        else -> false
    }

    private fun showStoryOverlay() {
        binding?.apply {
            // Animates only from fully hidden, mirroring hideStoryOverlay, so partial alpha values
            // are left alone.
            if (storyOverlay.alpha == ALPHA_HIDDEN) {
                storyOverlay
                    .animate()
                    .setDuration(STORY_OVERLAY_SHOW_DURATION)
                    .alpha(ALPHA_VISIBLE)
                    .start()
            }
        }
    }

    override fun onComplete() {
        Timber.d("onComplete ${viewModel.state.value.currentStoryPosition}")
        // Only an explicit false closes the activity; true or null moves to the next page.
        if (viewModel.state.value.fromDiscover == false) {
            activity?.finish()
        } else {
            pageViewOperator?.nextPageView()
        }
    }

    /**
     * Progress-view callbacks only notify the view model; position bookkeeping and loading the
     * next story happen there.
     */
    override fun onNext() {
        viewModel.onNextCalled()
    }

    override fun onPrev() {
        viewModel.onPreviousCalled()
    }

    private fun pauseCurrentStory() {
        Timber.d("pauseCurrentStory ${viewModel.state.value.currentStoryPosition}")
        mediaPlayerManager.get().pause()
        binding?.storiesProgressView?.pause()
    }

    /**
     * Only the player is paused at index 0; for later stories the bar is also moved to the index
     * and paused, so it does not run while the video buffers.
     */
    private fun pauseBeforeVideoPrepared() {
        mediaPlayerManager.get().pause()
        val index = viewModel.state.value.currentStoryPosition
        if (index == 0) {
            return
        }
        binding?.storiesProgressView?.apply {
            setStoryPosition(index)
            pause()
        }
    }

    private fun loadImageStory() {
        loadImageWithListener { isLoaded ->
            if (isLoaded) {
                viewModel.updateFrameLayoutImageProgressVisibility(false)

                // Read before updateIsImageReady(true) below, so progress is started only on the
                // first successful load of this image.
                val isImageNotReady = viewModel.getCurrentStory()?.run {
                    !isImageReady
                } ?: false

                // Off-screen pages load the image but do not start the bar; onResume starts it
                // once the image is ready.
                if (viewModel.state.value.isCurrentStoryUser == true && isImageNotReady) {

                    if (viewModel.state.value.currentStoryPosition == 0) {
                        binding?.storiesProgressView?.setStoryPosition(0)
                    } else {
                        restorePosition()
                        binding?.storiesProgressView?.setStoryPosition(
                            viewModel.state.value.currentStoryPosition
                        )
                    }
                }

                viewModel.updateIsImageReady(true)
            } else {
                // On failure only the spinner is hidden; isImageReady stays false, so
                // shouldStartProgress keeps the bar from starting.
                viewModel.updateFrameLayoutImageProgressVisibility(false)
            }
        }
    }

    private fun loadImageWithListener(onResult: (Boolean) -> Unit) {
        // With no binding or no URL, onResult is never called and the spinner is not shown.
        binding?.storyDisplayImage?.let {
            val storyUrl = viewModel.getCurrentStory()?.url
            if (storyUrl != null) {
                viewModel.updateFrameLayoutImageProgressVisibility(true)
                loadPictureForFragment(
                    it, storyUrl, { onResult(false) }, { onResult(true) }
                )
            }
        }
    }

    private fun loadStoryVideo() {
        viewModel.getCurrentStory()?.run {
            url?.let {
                // Remote video read through the story video cache.
                val item = MediaPlayerItem(
                    uri = it,
                    mediaItemSource = MediaItemSource.REMOTE,
                    mediaPlayerType = MediaPlayerType.VIDEO
                ).apply {
                    cache = simpleVideoCacheManager.cache
                    // Only the visible page starts playback on its own; other pages load the media
                    // without playing.
                    playWhenReady = viewModel.state.value.isCurrentStoryUser == true
                }
                context?.let { ctx ->
                    mediaPlayerManager.get().loadMedia(
                        context = ctx,
                        mediaItem = item
                    )
                }
            }
        }
    }

    private fun setUpUi() {
        binding?.apply {
            if (viewModel.storyUser.value == null) {
                finishWithError()
                return
            }

            setUpOnTouchListener()
            // Segments are set only when a page position exists; the 4000 ms duration and listener
            // are set in either case.
            viewModel.state.value.position?.toInt()?.let {
                storiesProgressView.setStories(viewModel.getStoryListSize(), it)
            }
            storiesProgressView.setAllStoryDuration(STORY_DISPLAY_DURATION)
            storiesProgressView.setStoriesListener(this@StoryDisplayUserFragment)
            viewModel.setUpStoryUi()
        }
    }

    private fun setUpPrivateCallButton() {
        viewModel.storyUser.value ?: return
        val source = storyDisplayViewModel.state.value.source
        val goddessSectionCode = storyDisplayViewModel.currentGoddessSectionCode
        // Only source 0 carries the section code into the button data; every other source passes
        // null.
        val pageEnum = when (source) {
            0 -> 5
            else -> 3
        }
        val sectionCode = when (pageEnum) {
            5 -> goddessSectionCode
            else -> null
        }
        setPrivateCallButtonData(pageEnum, sectionCode)
        setPrivateCallAction(source)
    }

    private fun setPrivateCallButtonData(pageEnum: Int, sectionCode: String?) {
        binding?.buttonPrivateCall?.privateCallData?.apply {
            otherUid = viewModel.storyUser.value?.user?.uid
            this@apply.pageEnum = pageEnum
            callInfo = viewModel.storyUser.value?.callInfo
            privateCallOtherUserModel = viewModel.storyUser.value?.user?.fromUserProfile()
            goddessSectionCode = sectionCode
            // A null privateCallAllowed counts as not allowed.
            isPrivateCallAllowed = viewModel.state.value.privateCallAllowed == true
        }
    }

    private fun showReportDialog(otherUserUID: String) {
        val options = ReportDialogAction.entries.map { it.value }.toIntArray()
        showChoiceDialog(context, R.string.please_select, options) { action ->
            when (action) {
                // Report and block keeps the story paused until the report sheet is dismissed;
                // cancel and -1 both resume.
                ReportDialogAction.REPORT_AND_BLOCK.value -> {
                    showReportUserDialog(otherUserUID)
                }
                ReportDialogAction.CANCEL.value -> {
                    resumeCurrentStory()
                }
                -1 -> {
                    resumeCurrentStory()
                }
            }
        }
    }

    private fun showReportUserDialog(otherUserUID: String) {
        val listener = object : ReportActionListener {
            override fun onReportSubmitted(selectedReasonIndex: Int) {
                // Paused again on submit, because the sheet's dismissal path is what resumes.
                pauseCurrentStory()
                storyDisplayViewModel.reportUser(
                    otherUserUID,
                    selectedReasonIndex,
                    ReportLocation.STORY_PREVIEW
                )
            }

            override fun onDismissed() {
                // Dismissing the sheet also closes any progress dialog shown while the report was
                // sent.
                GenericProgressDialog.dismiss()
                resumeCurrentStory()
            }
        }

        activity?.let {
            it.supportFragmentManager.showDialogFragment(
                ReportUserBottomSheetFragment.newInstance(listener, null),
                "reportBottomSheetFragment",
                false
            )
        }
    }

    private fun showRestriction(error: APIRestrictionError) {
        context ?: return
        // The error is handed to the next screen through appSessionManager rather than through the
        // intent.
        appSessionManager.restrictionError = error
        startActivity(Intent(context, PenaltyActivity::class.java))
    }

    private fun updateInfoFromAPICoinInfo(error: APICoinError) {
        activity?.let {
            // Coin info is applied to the stored settings before the view model opens the purchase
            // flow.
            APIWelcomeSettings.applyCoinInfoToSettings(error.coinInfo, it)
        }
        viewModel.openCoinPurchase(error)
    }

    private fun setSubscriptionPaymentError(error: FunctionError?) {
        // Any case that cannot show the payment-error screen (no activity, another error type or
        // no status) just resumes the story.
        if (activity == null || error !is APISubscriptionPaymentError || error.status == null) {
            resumeCurrentStory()
            return
        }

        val intent =
            Intent(
                activity, SubscriptionPaymentErrorActivity::class.java
            )
            // The status travels as a serialized string under "payment_status".
            intent.putExtra("payment_status", jsonSerializer.serialize(error.status))
            startActivity(intent)
    }

    private fun setSubscriptionFailedError(error: FunctionError?) {
        activity ?: return
        // Offer data is used only when the error is an APISubscriptionError; any other error
        // passes null.
        val apiOfferData = (error as? APISubscriptionError)?.offerData
        val intent = apiAbManager.createSubscriptionIntent(activity, apiOfferData)
        intent.putExtra(SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID, 10)
        intent.putExtra(
            "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID",
            viewModel.storyUser.value?.user?.redactedName
        )
        intent.putExtra(
            "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID",
            viewModel.storyUser.value?.user?.ppImageUrl
        )
        startActivity(intent)
    }

    private fun showPrivateCallDialog() {
        val settings = appSessionManager.getWelcomeSettings()
        // The flag counts as set only when the value equals 1; missing settings or a missing key
        // default to -1 and count as unset, leading to the cost check.
        val isLimitedStreamer = settings?.ui?.get("streamer_discover_mode") ?: -1 == 1
        if (isLimitedStreamer) {
            resumeCurrentStory()
        } else {
            handleGoddessCostCheck()
        }
    }

    private fun handleGoddessCostCheck() {
        val story = viewModel.storyUser.value

        // Without a callee uid, a toast is shown and the story resumes instead of starting a call.
        if (story?.user?.uid.isNullOrEmpty()) {
            context?.showToast()
            resumeCurrentStory()
            return
        }

        val coinInfo = coinInfoManager.coinInfo

        // When the cost dialog is skipped, coins are compared here; otherwise the view model
        // decides whether the calling-info dialog is needed.
        if (coinInfo?.isGoddessCostDialogMustBeSkipped == true) {
            handleSkippedCostDialog(coinInfo, story)
        } else {
            viewModel.checkGoddessPrivateCallDialogRequired()
        }
    }

    private fun handleSkippedCostDialog(coinInfo: APICoinInfo?, story: StoryUser?) {
        val cost = story?.goddessInfo?.cost

        if (cost == null) {
            resumeCurrentStory()
            return
        }

        // Missing coin info counts as 0 coins, so any positive cost leads to the purchase screen.
        val coins = coinInfo?.coins ?: 0L

        // Coins 30 against cost 50 opens purchase; 50 against 50 starts the call, because only
        // strictly fewer coins block it.
        when {
            coins < cost -> navigateToCoinPurchase()
            activity != null -> {
                viewModel.initPrivateCall(
                    storyDisplayViewModel.currentGoddessSectionCode,
                    storyDisplayViewModel.state.value.source
                )
            }
        }
    }

    internal fun handleOnContinuedCallingInfoDialog() {
        // Reached from the calling-info dialog's continue button; unlike the skipped-dialog path,
        // a shortfall here also logs a failure event.
        if (isDetached) return

        val cost = viewModel.storyUser.value?.goddessInfo?.cost
        val coins = coinInfoManager.coinInfo?.coins ?: 0L

        // A null cost resumes the story; with enough coins but no activity, nothing happens and
        // the story stays paused.
        when {
            cost == null -> {
                resumeCurrentStory()
            }
            coins < cost -> {
                handleInsufficientCoin()
            }
            activity != null -> {
                viewModel.initPrivateCall(
                    storyDisplayViewModel.currentGoddessSectionCode,
                    storyDisplayViewModel.state.value.source
                )
            }
        }
    }

    private fun navigateToCoinPurchase() {
        val bundle = Bundle().apply {
            putInt("pageFrom",16)
            putString("pageMode", "insufficient")
        }

        navigateToPurchase(bundle)
    }

    private fun handleInsufficientCoin() {
        viewModel.logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)
        navigateToCoinPurchase()
    }

    private fun navigateToPurchase(bundle: Bundle?) {
        // The fragment is passed as the listener so that hybrid purchase dismissal reaches
        // onHybridDialogClosed.
        parentFragmentManager.navigateToPurchaseActivity(
            requireActivity(),
            COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT, bundle, this
        )
    }

    internal fun navigateToProfile() {
        val intent = Intent(activity, ProfileActivity::class.java).apply {
            putExtra("uuid", viewModel.storyUser.value?.user?.uid)
        }
        // The result comes back with request code 41.
        this.startActivityForResult(intent, OPEN_OTHER_USER_ACTIVITY_REQUEST)
    }

    private fun showCallingUserInfoDialog() {
        val activity = activity ?: return

        // Not cancelable, so the dialog closes only through onContinue or onClosed; only onClosed
        // resumes the story.
        val fragment = CallPopularUserFragment().apply {
            isCancelable = false
            val listener = object : CallPopularUserFragment.CallPopularUserFragmentListener {
                override fun onContinue() {
                    handleOnContinuedCallingInfoDialog()
                    dismissAllowingStateLoss()
                }

                override fun onClosed() {
                    if (isDetached) return

                    dismissAllowingStateLoss()
                    resumeCurrentStory()
                }
            }
            setCallPopularUserFragmentListener(listener)

            val bundle = viewModel.createCallUserDialogBundle()
            // The dialog's arguments are built by the view model from the current story user.
            arguments = bundle
        }

        activity.supportFragmentManager.showDialogFragment(
            fragment, "callPopularUserFragment", true
        )
    }

    private fun StoryDisplayEvent.ShowFinishDialog.showDialog() {
        showOkDialog(activity, this.error?.message, false)
    }

    private fun showUnmatchedBlockedDialog() {
        val context = context ?: return

        showAlert(
            context = context,
            title = getString(R.string.error_cap),
            message = getString(R.string.message_blocked_message),
            positiveText = getString(R.string.Okay),
            positiveListener = { _, _ ->
                if (isDetached) return@showAlert
                resumeCurrentStory()
            }, negativeText = null,
            negativeListener = null
        )
    }

    private fun showStoryEditDialog(
        options: IntArray,
        deleteWarningMessage: Int,
        isPhoto: Boolean
    ) {
        pauseCurrentStory()
        showChoiceDialog(
            context, R.string.please_select, options
        ) { id ->
            when (id) {
                // The choice is matched by its position in the options array; the first option
                // reports a non-delete modification for the current URL and resumes.
                options.getOrNull(0) -> {
                    resumeCurrentStory()
                    storyDisplayViewModel.setMediaModificationResult(
                        isPhoto,
                        isDelete = false,
                        path = viewModel.getCurrentStory()?.url
                    )
                }
                options.getOrNull(1) -> {
                    // The second option opens the delete confirmation and leaves the story paused.
                    showDeleteStoryAlertDialog(deleteWarningMessage, isPhoto)
                }
                options.getOrNull(2) -> {
                    resumeCurrentStory()
                }
                -1 -> {
                    resumeCurrentStory()
                }
            }
        }
    }

    private fun showDeleteStoryAlertDialog(title: Int, isPhoto: Boolean) {
        showAlert(
            context,
            getString(title),
            null,
            getString(R.string.delete), { _, _ ->
                storyDisplayViewModel.setMediaModificationResult(
                    isPhoto,
                    isDelete = true,
                    path = viewModel.getCurrentStory()?.url
                )
            },
            getString(R.string.cancel)
        ) { _, _ ->
            resumeCurrentStory()
        }
    }

    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        // Hybrid purchase results go through the same onActivityResult path as activity results,
        // with null data.
        onActivityResult(requestCode, resultCode, null)
    }

    private fun finishWithError() {
        // Several setup paths can call this; once the activity is finishing or destroyed, further
        // calls skip the toast and finish.
        activity?.takeUnless { it.isFinishing || it.isDestroyed }?.apply {
            showToast()
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    private fun observeFavoriteEvent() {
        // Collected from Lifecycle.State.CREATED, a wider range than the resume-bound view event
        // collection.
        collectInFragment(simpleEventManager.events, Lifecycle.State.CREATED) {
            if (it is SimpleEvent.FavoriteAction) {
                viewModel.handleFavoriteEvent(it.uid, it.isFavoriteUser, it.favoriteCount)
            }
        }
    }

    private fun observePrivateCallEvents() {
        collectInFragment(
            privateCallManager.get().sharedFlow, Lifecycle.State.CREATED
        ) {
            Timber.d("PrivateCallEvent $it")
            when (it) {
                is PrivateCallScreenEvent.BeforeNavigatingToPrivateCall -> {
                    viewModel.logSuccessCallEvent()
                    activity?.finish()
                }
            }
        }
    }

    companion object {
        /**
         * Default per-story time applied to every bar; video bars are reset to the player's
         * duration when it is ready.
         */
        private const val STORY_DISPLAY_DURATION = 4000L
        private const val STORY_OVERLAY_HIDE_DURATION = 200L
        private const val STORY_OVERLAY_SHOW_DURATION = 100L
        private const val ALPHA_HIDDEN = 0.0f
        private const val ALPHA_VISIBLE = 1.0f

        private const val INITIAL_STORY_POSITION = 0
        private const val STORY_START_TIME = 5L
        /**
         * Wait before acting on buffering or ready states.
         */
        private const val DELAY_BEFORE_PLAY = 50L
        /**
         * A hold longer than this makes onTouchScreen return true on ACTION_UP.
         */
        private const val PRESS_SCREEN_TIME_LIMIT = 500L
        /**
         * Minimum gap between accepted navigation taps.
         */
        private const val NAVIGATION_DEBOUNCE_DELAY = 800L

        private const val OPEN_OTHER_USER_ACTIVITY_REQUEST = 41


        private const val COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT = 40
    }
}
