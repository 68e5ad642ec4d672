/*
 * Runs the streamer's screen from preparation to summary. onCreate sets up the RTC engine, the
 * chat list and the click listeners, starts collecting the view model, websocket and private call
 * flows, then fades in the rules panel, whose accept button asks the view model to start the
 * stream. The first unfinished stream data reaching initUIbyModel flips isStreamStarted, registers
 * the stream, joins RTC and then RTM (login first, channel on its success), and starts image
 * detection and the gift timer. Every event goes through eventHandler, and each handler drops
 * payloads whose livestreamId differs from liveStreamId. Ending leaves both channels and stops
 * detection, either showing the summary or finishing the screen.
 */
package com.lordavex.who.stream.broadcaster

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.AgoraVideoManager
import com.lordavex.who.agora.RtcEngineConfiguration
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.agora.VideoType
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.APIGift
import com.lordavex.who.common.WebViewActivity
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.customviews.tutorialui.SpeechBalloonRotation
import com.lordavex.who.customviews.tutorialui.TutorialAreaShape
import com.lordavex.who.customviews.tutorialui.TutorialManager
import com.lordavex.who.customviews.tutorialui.TutorialStep
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityStreamBinding
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.domain.animation.animations.IncomingGiftAnimation
import com.lordavex.who.domain.animation.animations.VipEnterAnimation
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.imagedetection.ImageDetectionState
import com.lordavex.who.imagedetection.ImageDetectionType
import com.lordavex.who.imagedetection.resolveDetectionSettings
import com.lordavex.who.imagedetection.resolveDetectionType
import com.lordavex.who.imagedetection.toDetectionSettings
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.base.sendAgoraEventOnChannel
import com.lordavex.who.stream.base.toLiveMessage
import com.lordavex.who.stream.fragments.livestreamcost.LiveStreamCostSelectionFragment
import com.lordavex.who.stream.fragments.livestreamcost.PrivateStreamCostSelectedCallback
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.fragments.streamtopgifters.LiveStreamTopGiftersDialogFragment
import com.lordavex.who.stream.messaging.LiveMessage
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.MessageType
import com.lordavex.who.stream.messaging.dialog.MessageDialogFragment
import com.lordavex.who.stream.model.APIFinishLiveStreamResponse
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIGiftType
import com.lordavex.who.stream.model.APIMakeLiveStreamPrivateResponse
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.UserType
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.stream.viewer.LiveStreamViewerArgs
import com.lordavex.who.stream.viewer.LiveStreamViewerDialogFragment
import com.lordavex.who.utilities.AnalyticsManager
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.KeyboardUtil
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.utilities.SimpleAudioPlayer
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import java.util.ArrayDeque
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The streamer's screen: camera preview with face filters, the rules and public/premium choice,
 * then the broadcast itself (chat, gifts, viewers, top gifters) and its summary when it ends.
 * The stream is started and finished through [StreamViewModel]; Agora RTC carries the video and
 * Agora RTM the chat and gift events.
 */
@AndroidEntryPoint
class StreamActivity :
    Hilt_StreamActivity<StreamViewModel, ActivityStreamBinding>(),
    VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamTopViewLayout.TopViewListener,
    PrivateStreamCostSelectedCallback {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Wrapped in dagger Lazy, so the storage is created on the first get(); only the face filter
     * setup, its tutorial and the filter panel read or write it.
     */
    @Inject
    lateinit var keyValueStorage: Lazy<KeyValueStorage>

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var privateCallManager: Lazy<PrivateCallManager>

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var tutorialManager: Lazy<TutorialManager>

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    /**
     * Becomes the detection frame observer once the stream starts: initImageDetection hands it
     * settings, this activity as listener and the lifecycle scope, and destroyStreamSession
     * detaches it.
     */
    @Inject
    lateinit var agoraVideoManager: AgoraVideoManager

    @Inject
    lateinit var animationRunner: Lazy<AnimationRunner>

    /**
     * Holds the current stream id and the in-stream flag; initUIbyModel sets both once per started
     * stream and destroyStreamSession clears them.
     */
    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var warningErrorMessageManager: WarningErrorMessageManager

    override val layoutResId: Int
        get() = R.layout.activity_stream

    /**
     * Gifts waiting for their animation; the gift timer shows the head of the list until it is
     * empty.
     */
    internal val giftList = arrayListOf<GiftStreamEventData>()
    /**
     * The coroutine running runGiftTimer; startGiftTimer cancels any earlier one before launching,
     * and destroyStreamSession cancels it.
     */
    internal var giftTimer: Job? = null
    /**
     * Set by startGiftTimer; handleGift launches a timer only while this is false, so a burst of
     * gifts does not restart the timer each time.
     */
    internal var isGiftTimerStarted = false
    internal var isGiftAnimStarted = false

    /**
     * VIP entrances in arrival order; one plays at a time.
     */
    internal val enterQueueVip: ArrayDeque<VipEnterStreamEventData> = ArrayDeque()
    /**
     * True while no VIP entrance is playing: showVipEntered clears it when it starts one and
     * clearAnimationsAndQueues sets it back, so arrivals during playback only wait in
     * enterQueueVip.
     */
    private var vipEnterAnimationCleared = true

    /**
     * The latest stream data, kept for the channel id that joinRtmChannel and
     * sendEventOnRtmChannel need and for the details onStreamTypeChanged rewrites.
     */
    private var streamData: StreamData? = null
    /**
     * Null until the first stream data arrives; while null, closeStream just finishes, chat and
     * dialogs do nothing, and every event whose livestreamId is set is dropped.
     */
    private var liveStreamId: String? = null
    /**
     * Flips to true once, in initUIbyModel; it guards the one-time channel join, enables local
     * frame processing and makes closeStream finish the stream on the server.
     */
    private var isStreamStarted = false
    /**
     * Set by onStreamEnded and showStreamSummary; afterwards frames are no longer processed and
     * closeStream simply closes the screen.
     */
    private var isStreamFinished = false
    /**
     * Public by default and kept across showTerms calls; only PRIVATE_STREAM sends onTermsAccepted
     * through the entry gift choice.
     */
    private var selectedStreamType = APIStreamType.LIVE_STREAM

    /**
     * Created in initRecyclerView during onCreate; it is null before that, which the safe calls
     * cover.
     */
    private var messageAdapter: LiveStreamMessageAdapter? = null
    private var speakingTimer: AudioSpeakingTimer? = null
    /**
     * Kept so the view handed to setupLocalView is the one just added to the container.
     */
    private var localSurfaceView: SurfaceView? = null

    /**
     * One listener instance is added to every gift and VIP entrance animation.
     */
    private val animationListener by lazy { StreamAnimationListener(this) }

    /**
     * Built on the first gift animation, with the activity lifecycle passed in and high volume set
     * at creation.
     */
    private val giftAudioPlayer by lazy {
        SimpleAudioPlayer(lifecycle).apply {
            initializeWithVolume(this@StreamActivity, SimpleAudioPlayer.AudioVolume.HIGH)
        }
    }

    /**
     * Registered in initRtcEngine and removed in destroyStreamSession; UI work from its callbacks
     * goes through runOnUiThread.
     */
    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // The uid is masked to its unsigned 32-bit value, so a uid of -1 is logged as
            // 4294967295.
            Timber.d("onJoinChannelSuccess:: channel: $channel, uid: ${uid.toLong() and 0xffffffffL}")
        }

        override fun onAudioVolumeIndication(speakers: Array<AudioVolumeInfo>, totalVolume: Int) {
            // The local user is reported with uid 0.
            if (speakers.any { it.uid == 0 && it.volume > 0 }) {
                runOnUiThread { updateSpeakingAnimation() }
            }
        }
    }

    /**
     * The chat button stays disabled from setClickListeners until this success; a failed join is
     * only logged, so chat remains off.
     */
    private val rtmChannelJoinCallback = object : ResultCallback<Void> {
        override fun onSuccess(result: Void?) {
            Timber.d("joinRtmChannel:: onSuccess")
            runOnUiThread {
                binding.livestreamContainer.livestreamBottomMenu.livestreamChat.isEnabled = true
            }
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            Timber.e("joinRtmChannel:: onFailure ${errorInfo?.errorDescription}")
        }
    }

    /**
     * Joining the RTM channel waits for a successful login; a failed login is only logged, so no
     * channel is created and chat stays disabled.
     */
    private val rtmLoginCallback = object : ResultCallback<Void> {
        override fun onSuccess(result: Void?) {
            Timber.d("loginRtmClient:: onSuccess")
            joinRtmChannel()
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            Timber.e("loginRtmClient:: onFailure ${errorInfo?.errorDescription}")
        }
    }

    companion object {
        private const val TUTORIAL_CORNER_RADIUS = 10f
        /**
         * Passed to runGiftTimer as its initial delay, with GIFT_TIMER_PERIOD as its period.
         */
        private const val GIFT_TIMER_DELAY = 1250L
        private const val GIFT_TIMER_PERIOD = 250L
        /**
         * Duration of the rules panel fade-in, in milliseconds as ObjectAnimator takes it.
         */
        private const val TERMS_ANIMATION_DURATION = 300L
    }

    // -----------------------------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on for the whole broadcast.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        attachToKeyboard(this)
        agoraMessageManager.init()
        initRtcEngine()
        initRecyclerView()
        setClickListeners()
        binding.streamBigGiftContainer.init(lifecycle)
        // The report button, summary, broadcast layer and face warning start hidden; later stages
        // show them.
        binding.livestreamReportBtn.isVisible = false
        binding.layoutStreamFinished.root.isVisible = false
        binding.livestreamContainer.root.isVisible = false
        binding.faceNotFoundView.isVisible = false

        // The collectors start before the rules appear, so no stream data or event emitted after
        // the start request is missed.
        observeViewModel()
        observeWebSocketEvents()
        observePrivateCallEvents()

        // Devices with face filters first set up the filter preview; the others go straight to
        // the rules.
        startTermsAnimation(showTermsFirst = !viewModel.isFaceFilterActive())
    }

    /**
     * The filter view is closed on every pause, not only when the activity is destroyed.
     */
    override fun onPause() {
        super.onPause()
        binding.faceUnityView.close()
    }

    override fun onBackPressed() {
        // An open face filter panel takes the back press first.
        if (binding.faceUnityView.hasActivatedView() && binding.faceUnityView.backView()) return
        // Otherwise back acts like the close button: a running stream is finished on the server
        // instead of the screen just closing.
        closeStream()
    }

    /**
     * Undoes what the session set up: timers, tutorial, filters and the big gift queue first, then
     * the detection observer, both Agora channels, the RTM login, detection and the session flags.
     */
    override fun destroyStreamSession() {
        giftTimer?.cancel()
        speakingTimer?.cancel()
        tutorialManager.get().clearTutorial()
        binding.faceUnityView.release()
        binding.streamBigGiftContainer.clearQueue()

        agoraEngineManager.removeVideoFrameObserver(VideoFrameConsumer.DETECTION, agoraVideoManager)
        agoraEngineManager.leaveChannel()
        agoraEngineManager.removeEventHandler(rtcEventHandler)
        viewModel.unregisterAgoraChannelMessageListener(agoraMessageManager)
        agoraMessageManager.logout()
        viewModel.stopImageDetection()

        streamSessionManager.setCurrentStreamId(null)
        streamSessionManager.setInStream(false)
    }

    // -----------------------------------------------------------------------------------------
    // Preparation: preview, face filters, rules
    // -----------------------------------------------------------------------------------------

    private fun initRtcEngine() {
        // The STREAM configuration and the event handler are applied before choosing audio-only or
        // video, so both modes share them.
        agoraEngineManager.setConfiguration(RtcEngineConfiguration.STREAM)
        agoraEngineManager.registerEventHandler(rtcEventHandler)

        // Voice-only mode never creates the local SurfaceView, so localSurfaceView stays null.
        if (viewModel.isOnlyVoiceChat) {
            // Voice-only regions broadcast audio with the speaking animation instead of video.
            agoraEngineManager.enableLocalVideo(false)
            agoraEngineManager.enableAudioVolumeIndication()
            binding.streamerVideoContainer.visibility = View.INVISIBLE
            binding.lottieSpeaking.isVisible = true
        } else {
            setupLocalVideo()
        }
    }

    /**
     * Any earlier view in the container is removed first, so the container holds exactly one local
     * preview surface.
     */
    private fun setupLocalVideo() {
        with(binding.streamerVideoContainer) {
            removeAllViews()
            val surfaceView = SurfaceView(this@StreamActivity)
            addView(surfaceView)
            localSurfaceView = surfaceView
        }
        agoraEngineManager.enableVideo()
        localSurfaceView?.let { agoraEngineManager.setupLocalView(it) }
    }

    private fun startTermsAnimation(showTermsFirst: Boolean) {
        // Alpha is zeroed before the view becomes visible so it cannot show fully opaque for a
        // frame before the fade.
        binding.livestreamTermsContainer.root.alpha = 0f
        binding.livestreamTermsContainer.root.isVisible = true
        ObjectAnimator.ofFloat(binding.livestreamTermsContainer.root, View.ALPHA, 0f, 1f).apply {
            duration = TERMS_ANIMATION_DURATION
            // The listener receives showTermsFirst and this activity and decides which step
            // follows the fade.
            addListener(TermsAnimationEndListener(showTermsFirst, this@StreamActivity))
            start()
        }
    }

    /**
     * Shows the rules and the stream type choice; accepting them starts the stream.
     */
    internal fun showTerms() {
        with(binding.livestreamTermsContainer) {
            root.isVisible = true
            streamTermsContainer.isVisible = true
            tvStartingStream.isVisible = false
            tvStartingStreamSubInfo.isVisible = false
            livestreamPreparePublicPrivateSelection.isVisible = true
            // The premium card shows only when the welcome settings allow private streams; missing
            // settings hide it.
            cvPremiumStream.isVisible =
                appSessionManager.getWelcomeSettings()?.isCanStartPrivateLiveStream == true
            // Reapplies the highlight, so reopening the rules shows the type chosen earlier.
            selectStreamType(selectedStreamType)

            // The accept button follows the rules checkbox, starting from its current state
            // because the listener fires only on changes.
            btnAcceptTerms.isEnabled = cbTermsOfUsage.isChecked
            cbTermsOfUsage.setOnCheckedChangeListener { _, isChecked ->
                btnAcceptTerms.isEnabled = isChecked
            }
            swAcceptPrivateCalls.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setIsPrivateCallDisabled(!isChecked)
            }
            // The view model is synced to the switch's current position now, since its listener
            // fires only when it is toggled; off means private calls disabled.
            viewModel.setIsPrivateCallDisabled(!swAcceptPrivateCalls.isChecked)
        }
    }

    /**
     * Attaches the face filter panel to the preview; the first time, a tutorial points at the
     * filter button and leads into the panel.
     */
    internal fun setupFaceFilterPreview() {
        // FaceUnity is initialised before its factory is requested for the filter view.
        agoraEngineManager.initFaceUnity()
        lifecycleScope.launch {
            // With no saved filter backup an empty string is passed instead of null.
            val backupData = keyValueStorage.get().getFaceUnityBackupData() ?: ""
            binding.faceUnityView.setMakeupFactory(
                agoraEngineManager.getFaceUnityFactory(),
                supportFragmentManager,
                backupData
            )
            // The rules are shown only after the filter view is wired, and the tutorial follows so
            // it can point at the filter button inside them.
            showTerms()
            showFaceFilterTutorial()
        }
    }

    private suspend fun showFaceFilterTutorial() {
        // The shown flag is written only after startTutorial, so the tutorial runs once per
        // storage.
        if (keyValueStorage.get().isFaceFilterTutorialShown()) return

        val step = TutorialStep.Builder()
            .setTargetView(binding.livestreamTermsContainer.frameLayoutFilter)
            .setShape(TutorialAreaShape.Circle)
            .setIconResId(R.drawable.ic_face_filter_makeup)
            .setTitleRes(R.string.face_unity_beauty)
            .setDescriptionRes(R.string.face_unity_during)
            .setSpeechBalloonRotation(SpeechBalloonRotation.DOWN_START)
            .setCornerRadius(TUTORIAL_CORNER_RADIUS)
            .setNextButtonEnabled(true)
            .setNextButtonText(R.string.cashout_streamer_try)
            .setCloseButtonEnabled(true)
            .build()

        tutorialManager.get().startTutorial(
            listOfNotNull(step),
            FaceFilterTutorialStepListener(this),
            FaceFilterTutorialClosedListener(this)
        )
        keyValueStorage.get().setFaceFilterTutorialShown(true)
    }

    /**
     * Opens the face filter panel over the preview; the rules come back when it closes.
     */
    internal fun openFaceUnity() {
        // The tutorial and rules are hidden while the panel is open; on close the filter backup is
        // saved and the rules return unless the stream has started.
        tutorialManager.get().clearTutorial()
        binding.livestreamTermsContainer.root.isVisible = false
        binding.faceUnityView.showBottomSheetFilter { isOpen ->
            if (!isOpen) {
                binding.faceUnityView.getBackupData()?.let { backup ->
                    keyValueStorage.get().setFaceUnityBackupData(backup)
                }
                if (!isStreamStarted) binding.livestreamTermsContainer.root.isVisible = true
            }
        }
    }

    /**
     * Exactly one of the two backgrounds is highlighted, matching the stored type.
     */
    private fun selectStreamType(type: APIStreamType) {
        selectedStreamType = type
        with(binding.livestreamTermsContainer) {
            publicStreamBackground.isSelected = type == APIStreamType.LIVE_STREAM
            premiumStreamBackground.isSelected = type == APIStreamType.PRIVATE_STREAM
        }
    }

    private fun onTermsAccepted() {
        // The rules agreement is reported before either path, including a premium start later
        // cancelled in the cost dialog.
        viewModel.agreeRulesOnStart()
        if (selectedStreamType == APIStreamType.PRIVATE_STREAM) {
            // A premium stream needs its entry gift first; the choice comes back in onCostSelected.
            LiveStreamCostSelectionFragment.create(this, true)
                .show(supportFragmentManager, "LiveStreamCostSelectionFragment")
        } else {
            startStream(APIStreamType.LIVE_STREAM, null)
        }
    }

    /**
     * isStartStream is true from the cost dialog opened by onTermsAccepted and false from the
     * in-stream premium button, which converts a running stream.
     */
    override fun onCostSelected(gift: APIGift, isStartStream: Boolean) {
        if (isStartStream) {
            startStream(APIStreamType.PRIVATE_STREAM, gift.id)
        } else {
            // A running public stream turns premium.
            liveStreamId?.let { viewModel.makeLiveStreamPrivate(it, gift.id) }
        }
    }

    /**
     * Only the rules UI changes here; the broadcast layer appears when initUIbyModel receives the
     * started stream's data.
     */
    private fun startStream(type: APIStreamType, privateEntryGiftId: Int?) {
        with(binding.livestreamTermsContainer) {
            streamTermsContainer.isVisible = false
            livestreamPreparePublicPrivateSelection.isVisible = false
            tvStartingStream.isVisible = true
            tvStartingStreamSubInfo.isVisible = true
        }
        viewModel.startLiveStream(type, privateEntryGiftId)
    }

    // -----------------------------------------------------------------------------------------
    // Broadcast
    // -----------------------------------------------------------------------------------------

    private fun observeViewModel() {
        val streamDataHandler = StreamDataHandler(this)
        // Null data from the LiveData is ignored.
        viewModel.data.observe(this, ObserverAdapter<StreamData> { data -> data?.let(streamDataHandler) })

        lifecycleScope.launch {
            // Collected while the activity is at least CREATED; contentIfNotHandled hands out each
            // event only once.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.streamEvent.collect { event ->
                    event.contentIfNotHandled?.let(StreamEventHandler(this@StreamActivity))
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.rtmEvent.collect { event ->
                    event.contentIfNotHandled?.let { sendEventOnRtmChannel(it) }
                }
            }
        }
        lifecycleScope.launch {
            // Detection state is collected only while STARTED, so the countdown views update only
            // when the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.imageDetectionState.collect { onImageDetectionStateChanged(it) }
            }
        }
    }

    private fun observeWebSocketEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                webSocketManager.sharedEvents.collect { event ->
                    val type = event.contentIfNotHandled ?: return@collect
                    // Only livestream socket events reach eventHandler; other websocket events and
                    // already consumed ones are skipped.
                    if (type is LivestreamSocketEvent) eventHandler(type)
                }
            }
        }
    }

    private fun observePrivateCallEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                privateCallManager.get().sharedFlow.collect { event ->
                    if (event is PrivateCallScreenEvent.BeforeNavigatingToPrivateCall) {
                        // Accepting a private call ends the broadcast first.
                        liveStreamId?.let { viewModel.finishLiveStream(it) }
                        // Both Agora channels are left right after the finish request, before
                        // navigation to the private call.
                        agoraEngineManager.leaveChannel()
                        agoraMessageManager.getRtmChannel()?.leave(null)
                    }
                }
            }
        }
    }

    /**
     * Applies stream data from the view model. The first data of a started stream joins the RTC
     * and RTM channels; later data only refreshes the screen.
     */
    internal fun initUIbyModel(streamData: StreamData) {
        // streamData and liveStreamId are stored even for finished data, before the finished check
        // returns.
        this.streamData = streamData
        liveStreamId = streamData.liveStreamId
        if (streamData.finished) return

        // This block runs for the first unfinished data only; later updates, including the premium
        // switch, just refresh the views.
        if (!isStreamStarted) {
            isStreamStarted = true
            streamSessionManager.registerStream(streamData.liveStreamId)
            streamSessionManager.setCurrentStreamId(streamData.liveStreamId)
            streamSessionManager.setInStream(true)
            // Channels are joined before detection starts, and the gift timer runs from the start.
            joinChannels(streamData)
            initImageDetection(streamData)
            startGiftTimer()
        }

        // Every update hides the tutorial and rules and shows the broadcast layer.
        tutorialManager.get().clearTutorial()
        binding.livestreamTermsContainer.root.isVisible = false
        with(binding.livestreamContainer) {
            root.isVisible = true
            livestreamTopMenu.setupTopView(streamData, this@StreamActivity)
            livestreamTopMenu.updateLivestreamType(
                if (streamData.streamDetails.streamType == APIStreamType.PRIVATE_STREAM) {
                    LiveStreamTopViewLayout.LivestreamType.PREMIUM
                } else {
                    LiveStreamTopViewLayout.LivestreamType.NORMAL
                }
            )
            livestreamTopMenu.setLivestreamTypeVisibility()
            livestreamTopMenu.updateViewerCountText(streamData.streamDetails.viewerCount)
            // The go-premium button shows only on a public stream whose welcome settings allow
            // private streams.
            livestreamStreamerStartPrivateLivestream.isVisible =
                streamData.streamDetails.streamType == APIStreamType.LIVE_STREAM &&
                appSessionManager.getWelcomeSettings()?.isCanStartPrivateLiveStream == true
            // The streamer's own bottom menu shows earnings instead of the gift and private call
            // buttons.
            livestreamSendGift.isVisible = false
            livestreamBottomMenu.buttonPrivateCall.isVisible = false
            livestreamBottomMenu.buttonPrivateCallIsolated.isVisible = false
            livestreamBottomMenu.livestreamEarnings.isVisible = true
            livestreamBottomMenu.tvEarnings.text = streamData.streamDetails.totalEarnings.toString()
        }
        messageAdapter?.updateSystemMessage(streamData.streamDetails.systemMessage)
    }

    /**
     * RTC joins first; the RTM login runs only when a user profile with a uid exists, otherwise
     * chat stays disabled.
     */
    private fun joinChannels(streamData: StreamData) {
        agoraEngineManager.joinStream(streamData.streamDetails)
        viewModel.registerAgoraChannelMessageListener(agoraMessageManager)
        appSessionManager.getUserProfile()?.uid?.let { uid ->
            agoraMessageManager.loginRtmClient(
                streamData.streamDetails.agoraRtmToken,
                uid,
                rtmLoginCallback
            )
        }
    }

    /**
     * A new RTM channel is created on each call, which lets the premium switch join its new
     * channel id; without stream data nothing happens.
     */
    private fun joinRtmChannel() {
        val channelId = streamData?.streamDetails?.channelId ?: return
        agoraMessageManager.createChannel(channelId)
        agoraMessageManager.getRtmChannel()?.join(rtmChannelJoinCallback)
    }

    private fun sendEventOnRtmChannel(event: LivestreamSocketEvent.SendToAgora) {
        // Events of an earlier stream are dropped.
        if (event.livestreamId != liveStreamId) return
        // The channel id may be null when no stream data has arrived yet.
        agoraMessageManager.sendAgoraEventOnChannel(
            streamData?.streamDetails?.channelId,
            event.payload,
            viewModel,
            jsonSerializer
        )
    }

    /**
     * Routes stream events from the view model, RTM and the websocket.
     */
    internal fun eventHandler(type: EventType) {
        // Payloads are cast with as, so a payload of another class throws ClassCastException;
        // unlisted events are only logged.
        when (type) {
            is LivestreamSocketEvent.Message -> addMessage(type.payload as TextStreamEventData)
            is LivestreamSocketEvent.Gift -> handleGift(type.payload as GiftStreamEventData)
            is LivestreamSocketEvent.VipEnter -> vipEnterListener(type.payload as VipEnterStreamEventData)
            is LivestreamSocketEvent.Viewer -> updateViewerCount(type.payload as ViewerCountEventData)
            is LivestreamSocketEvent.Coin -> updateCoinCount(type.payload as CoinCountEventData)
            is LivestreamSocketEvent.TopGifters -> updateTopGifters(type.payload as TopGiftersUpdateStreamEventData)
            is LivestreamSocketEvent.Arrival -> addArrivalMessage(type.payload as ArrivalMessageEventData)
            is LivestreamSocketEvent.NewFollower -> addNewFollowerMessage(type.payload as NewFollowerMessageEventData)
            is LivestreamSocketEvent.StreamEnded -> onStreamEnded()
            is LiveStreamEvent.StreamTypeChanged -> onStreamTypeChanged(type.response)
            is LiveStreamEvent.ShowStreamSummary -> showStreamSummary(type.streamSummary)
            is LiveStreamEvent.FinishStream -> onStreamEnded()
            is LiveStreamEvent.FinishActivity -> finish()
            is LiveStreamEvent.StartStreamError -> {
                // A failed start shows the error and closes the screen; a StreamError only shows
                // it and the stream goes on.
                showToast(type.error?.message)
                finish()
            }
            is LiveStreamEvent.StreamError -> showToast(type.error?.message)
            else -> Timber.d("eventHandler:: unhandled $type")
        }
    }

    private fun onStreamTypeChanged(response: APIMakeLiveStreamPrivateResponse) {
        // The held stream details are rewritten in place with the premium channel, Agora id and
        // tokens; with no data the event is ignored.
        val streamData = streamData ?: return
        streamData.streamDetails.apply {
            streamType = APIStreamType.PRIVATE_STREAM
            channelId = response.channelId
            agoraId = response.agoraId
            agoraChannelToken = response.agoraChannelToken
            agoraRtmToken = response.agoraRtmToken
        }
        setVideoConfigForPrivateStream()
        // The premium stream has its own channels, so both are joined again.
        agoraEngineManager.leaveChannel()
        agoraMessageManager.getRtmChannel()?.leave(null)
        agoraEngineManager.joinStream(streamData.streamDetails)
        joinRtmChannel()
        // initUIbyModel runs with isStreamStarted already true, so nothing is registered again and
        // the views switch to PREMIUM with the premium button hidden.
        initUIbyModel(streamData)
    }

    private fun onStreamEnded() {
        isStreamFinished = true
        agoraEngineManager.leaveChannel()
        agoraMessageManager.getRtmChannel()?.leave(null)
        viewModel.stopImageDetection()
        // If the summary is already visible the screen stays on it; otherwise the activity
        // finishes.
        if (!binding.layoutStreamFinished.root.isVisible) finish()
    }

    /**
     * The close button: a running stream is finished on the server and its summary shown; an
     * unstarted or summarised one just closes the screen.
     */
    private fun closeStream() {
        // Copied to a local so the null check holds when it is passed on.
        val streamId = liveStreamId
        if (isStreamStarted && !isStreamFinished && streamId != null) {
            // Disabled so a second tap cannot send another finish request; showStreamSummary
            // enables it again.
            binding.livestreamCloseBtn.isEnabled = false
            viewModel.finishLiveStream(streamId)
        } else {
            finish()
        }
    }

    private fun showStreamSummary(summary: APIFinishLiveStreamResponse) {
        // The flag is set first, so the close button then just closes the screen.
        isStreamFinished = true
        agoraEngineManager.leaveChannel()
        agoraMessageManager.getRtmChannel()?.leave(null)
        viewModel.stopImageDetection()
        KeyboardUtil.hideKeyboard(binding.rootView)

        // The stream layer and face warning are hidden so only the summary shows.
        binding.streamContainer.isVisible = false
        binding.faceNotFoundView.isVisible = false
        binding.livestreamCloseBtn.isEnabled = true
        with(binding.layoutStreamFinished) {
            root.isVisible = true
            val profile = appSessionManager.getUserProfile()
            topContainer.textViewStreamerName.text = profile?.name
            topContainer.finishUserId.text = getString(R.string.user_id, profile?.uid)
            streamSummaryContainer.textViewTotalDuration.text =
                formatDuration(summary.totalDuration)
            streamSummaryContainer.tvEarnedCoin.text = summary.totalEarnings.toString()
            streamSummaryContainer.tvOverallViewerCount.text = summary.overallViewerCount.toString()
        }
    }

    /**
     * Fractions are dropped and hours are not capped: 3725.9 seconds gives 3725, formatted as
     * 01:02:05, and 360000 gives 100:00:00.
     */
    private fun formatDuration(seconds: Float): String {
        val total = seconds.toLong()
        return String.format("%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }

    // -----------------------------------------------------------------------------------------
    // Image detection
    // -----------------------------------------------------------------------------------------

    private fun initImageDetection(streamData: StreamData) {
        // Without stream settings or resolvable detection settings no observer is registered, so
        // detection never runs for this stream.
        val settings = streamData.liveStreamSettings ?: return
        val detectionType = settings.resolveDetectionType()
        val detectionSettings = settings.resolveDetectionSettings() ?: return
        // The manager gets its settings, listener and scope before it is registered, so the first
        // frame it sees has them.
        agoraVideoManager.detectionSettings = detectionSettings.toDetectionSettings(detectionType)
        agoraVideoManager.processListener = this
        agoraVideoManager.lifecycleScope = lifecycleScope
        agoraEngineManager.registerVideoFrameObserver(VideoFrameConsumer.DETECTION, agoraVideoManager)
        viewModel.initializeImageDetection(detectionSettings)
    }

    private fun onImageDetectionStateChanged(state: ImageDetectionState) {
        when (state) {
            is ImageDetectionState.DetectionRequired -> {
                // While detection is required the warning shows the seconds left from the state.
                binding.faceNotFoundView.isVisible = true
                binding.faceNotFoundCountdown.text = state.remainingSecs.toString()
            }
            is ImageDetectionState.Terminate -> {
                // Nobody was seen for the whole countdown: the stream is finished.
                binding.faceNotFoundView.isVisible = false
                // closeStream finishes the stream on the server when it is running; otherwise it
                // just closes the screen.
                closeStream()
            }
            else -> binding.faceNotFoundView.isVisible = false
        }
    }

    /**
     * Only local frames are processed, from the stream start until it finishes.
     */
    override fun shouldProcessVideoFrame(type: VideoType): Boolean =
        type == VideoType.LOCAL && isStreamStarted && !isStreamFinished

    /**
     * Detection runs on local frames whenever the view model's detection state is not idle.
     */
    override fun shouldDetectImage(type: VideoType): Boolean =
        type == VideoType.LOCAL && !viewModel.imageDetectionState.value.isIdle

    override fun onImageDetectionSuccess(
        videoType: VideoType,
        detected: Boolean,
        imageDetectionType: ImageDetectionType,
    ) {
        // Only the detected flag is passed on; the view model turns it into the countdown states
        // handled above.
        viewModel.onImageDetection(detected)
    }

    override fun onImageDetectionFailure(
        videoType: VideoType,
        imageDetectionType: ImageDetectionType,
    ) {
        // A failed detection is only logged and leaves the detection state unchanged.
        Timber.w("onImageDetectionFailure:: $imageDetectionType")
    }

    /**
     * Remote frames are never turned into bitmaps, so processRemoteVideoFrameBitmap is not fed.
     */
    override fun shouldProcessRemoteVideoFrameBitmap(): Boolean = false

    override fun processRemoteVideoFrameBitmap(bitmap: Bitmap) {
    }

    // -----------------------------------------------------------------------------------------
    // Chat
    // -----------------------------------------------------------------------------------------

    private fun initRecyclerView() {
        messageAdapter = LiveStreamMessageAdapter(this, true)
        binding.livestreamContainer.livestreamMessagesRv.apply {
            adapter = messageAdapter
            // stackFromEnd keeps messages against the bottom of the list.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).also {
                it.stackFromEnd = true
            }
            // No item animator, so in-place updates to the last message do not flash.
            itemAnimator = null
        }
    }

    private fun setClickListeners() {
        binding.livestreamCloseBtn.setOnClickListener { closeStream() }
        with(binding.livestreamTermsContainer) {
            imgCamera.setOnClickListener { agoraEngineManager.switchCamera() }
            frameLayoutFilter.setOnClickListener { openFaceUnity() }
            cvPublicStream.setOnClickListener { selectStreamType(APIStreamType.LIVE_STREAM) }
            cvPremiumStream.setOnClickListener { selectStreamType(APIStreamType.PRIVATE_STREAM) }
            btnAcceptTerms.setOnClickListener { onTermsAccepted() }
        }
        with(binding.livestreamContainer) {
            // Chat starts disabled and is enabled only by a successful RTM channel join.
            livestreamBottomMenu.livestreamChat.isEnabled = false
            livestreamBottomMenu.livestreamChat.setOnClickListener { openChatInput() }
            livestreamMessageSend.setOnClickListener { sendMessage() }
            // The in-stream cost dialog is created with false, so onCostSelected converts the
            // running stream.
            livestreamStreamerStartPrivateLivestream.setOnClickListener {
                LiveStreamCostSelectionFragment.create(this@StreamActivity, false)
                    .show(supportFragmentManager, "LiveStreamCostSelectionFragment")
            }
        }
    }

    private fun openChatInput() {
        with(binding.livestreamContainer) {
            livestreamMessageBoxContainer.isVisible = true
            livestreamMessageText.requestFocus()
            KeyboardUtil.showKeyboard(livestreamMessageText)
        }
    }

    private fun sendMessage() {
        // Nothing is sent before a stream id exists or when the trimmed text is empty, e.g. only
        // spaces; the field is cleared only after sending.
        val streamId = liveStreamId ?: return
        val text = binding.livestreamContainer.livestreamMessageText.text?.toString()?.trim()
        if (text.isNullOrEmpty()) return
        viewModel.sendMessage(text, streamId)
        binding.livestreamContainer.livestreamMessageText.text = null
    }

    override fun onKeyboardShow(height: Int) {
        with(binding.livestreamContainer) {
            val params = livestreamMessageBoxContainer.layoutParams as ConstraintLayout.LayoutParams
            // The box is lifted by the keyboard height minus the bottom menu height, e.g. 900 px
            // and 150 px give a 750 px margin.
            params.bottomMargin = height - livestreamBottomMenu.root.height
            livestreamMessageBoxContainer.layoutParams = params
            livestreamMessageBoxContainer.isVisible = true
            // The top menu hides while typing and returns in onKeyboardHide.
            livestreamTopMenu.isVisible = false
        }
    }

    override fun onKeyboardHide() {
        with(binding.livestreamContainer) {
            livestreamMessageBoxContainer.isVisible = false
            livestreamTopMenu.isVisible = true
        }
    }

    private fun updateLastMessage(message: LiveMessage) {
        // The list scrolls to the end once the adapter has applied the message.
        messageAdapter?.updateLastMessage(message) { smoothScrollToEnd() }
    }

    private fun smoothScrollToEnd() {
        // An empty adapter gives -1, so no scroll is requested.
        val lastPosition = (messageAdapter?.itemCount ?: 0) - 1
        if (lastPosition >= 0) {
            binding.livestreamContainer.livestreamMessagesRv.smoothScrollToPosition(lastPosition)
        }
    }

    private fun addMessage(data: TextStreamEventData) {
        if (data.livestreamId != liveStreamId) return
        // Messages of another stream are dropped, as are all messages while no user profile with a
        // uid exists.
        val streamerId = appSessionManager.getUserProfile()?.uid ?: return
        updateLastMessage(data.toLiveMessage(data.userId, streamerId, false))
    }

    private fun addArrivalMessage(data: ArrivalMessageEventData) {
        if (data.livestreamId != liveStreamId) return
        updateLastMessage(
            LiveMessage(
                userId = data.userId,
                userName = data.name,
                userType = UserType.NORMAL,
                subscriptionType = data.vipState,
                messageType = MessageType.ARRIVAL_MESSAGE,
                message = getString(R.string.join_the_stream),
                isPaidUser = data.isPaidUser
            )
        )
    }

    private fun addNewFollowerMessage(data: NewFollowerMessageEventData) {
        if (data.livestreamId != liveStreamId) return
        updateLastMessage(
            LiveMessage(
                userId = data.userId,
                userName = data.name,
                userType = UserType.NORMAL,
                subscriptionType = data.vipState,
                messageType = MessageType.NEW_FOLLOWER_MESSAGE,
                message = getString(R.string.who_new_follower)
            )
        )
    }

    // -----------------------------------------------------------------------------------------
    // Gifts, VIP entrances, counters
    // -----------------------------------------------------------------------------------------

    private fun handleGift(data: GiftStreamEventData) {
        // Every gift gets a chat line and a place in giftList; only video, Lottie and PNG gifts
        // also join the big gift queue.
        if (data.livestreamId != liveStreamId) return
        updateLastMessage(
            LiveMessage(
                userId = data.userId,
                userName = data.name,
                subscriptionType = data.vipState,
                messageType = MessageType.GIFT_MESSAGE,
                message = getString(R.string.i_sent_a_gift),
                hasGift = true,
                giftId = data.gift.id,
                giftName = data.gift.name,
                giftImage = data.gift.image,
                cost = data.gift.cost,
                isPaidUser = data.isPaidUser
            )
        )
        val giftType = data.gift.giftType
        if (giftType == APIGiftType.VIDEO_GIFT || giftType == APIGiftType.LOTTIE || giftType == APIGiftType.PNG) {
            binding.streamBigGiftContainer.addBigGiftToQueue(data.gift)
        }
        giftList.add(data)
        // A timer already started keeps running and picks up the new gift from the list.
        if (!isGiftTimerStarted) startGiftTimer()
    }

    private fun startGiftTimer() {
        isGiftTimerStarted = true
        // Any earlier timer is cancelled so only one runs.
        giftTimer?.cancel()
        giftTimer = lifecycleScope.launch {
            runGiftTimer(
                initialDelay = GIFT_TIMER_DELAY,
                period = GIFT_TIMER_PERIOD,
                activity = this@StreamActivity
            )
        }
    }

    /**
     * Plays the incoming gift animation and takes the gift off the waiting list.
     */
    internal fun showStreamGift(gift: GiftStreamEventData) {
        // The gift leaves the list when its animation starts, so the list holds only gifts not yet
        // animated.
        giftList.remove(gift)
        val animation = IncomingGiftAnimation(binding.rootView, gift, giftAudioPlayer)
        animation.addListener(animationListener)
        animationRunner.get().runAnimation(animation, null, lifecycle)
    }

    private fun vipEnterListener(data: VipEnterStreamEventData) {
        if (data.livestreamId != liveStreamId) return
        enterQueueVip.add(data)
        // A new entrance plays at once only when none is playing; otherwise it waits.
        if (vipEnterAnimationCleared) showVipEntered()
    }

    /**
     * Plays the next queued VIP entrance, if any.
     */
    internal fun showVipEntered() {
        // An empty queue returns null, so nothing plays and the cleared flag keeps its value.
        enterQueueVip.poll()?.let { vip ->
            vipEnterAnimationCleared = false
            val animation = VipEnterAnimation(binding.vipUserEnterContainer, true, vip.name, vip.vipState)
            animation.addListener(animationListener)
            animationRunner.get().runAnimation(animation, null, lifecycle)
        }
    }

    /**
     * Hides the VIP views, marks playback done and discards queued entrances, which are then never
     * played.
     */
    internal fun clearAnimationsAndQueues() {
        with(binding.vipUserEnterContainer) {
            livestreamVipUserEnterImage.isVisible = false
            livestreamVipUserEnterUsername.isVisible = false
            livestreamVipUserEnterAnim.isVisible = false
        }
        vipEnterAnimationCleared = true
        enterQueueVip.clear()
    }

    private fun updateViewerCount(data: ViewerCountEventData) {
        if (data.livestreamId != liveStreamId) return
        binding.livestreamContainer.livestreamTopMenu.updateViewerCountText(data.viewers)
    }

    private fun updateCoinCount(data: CoinCountEventData) {
        if (data.livestreamId != liveStreamId) return
        // The same total goes to the top menu coin count and the bottom earnings text.
        binding.livestreamContainer.livestreamTopMenu.updateCoinsCount(data.totalEarnings)
        binding.livestreamContainer.livestreamBottomMenu.tvEarnings.text = data.totalEarnings.toString()
    }

    private fun updateTopGifters(data: TopGiftersUpdateStreamEventData) {
        if (data.livestreamId != liveStreamId) return
        binding.livestreamContainer.livestreamTopMenu.updateTopGifters(data)
    }

    private fun updateSpeakingAnimation() {
        // The animation is started only when not already running, so repeated indications do not
        // restart it.
        if (!binding.lottieSpeaking.isAnimating) binding.lottieSpeaking.playAnimation()
        // Each indication restarts the timer, so the animation pauses 300 ms after the last one.
        speakingTimer?.cancel()
        speakingTimer = AudioSpeakingTimer(this).also { it.start() }
    }

    // -----------------------------------------------------------------------------------------
    // Viewers, top gifters, profiles, messages
    // -----------------------------------------------------------------------------------------

    override fun showViewersDialog() {
        val streamId = liveStreamId ?: return
        // No second viewers dialog opens while one with this tag is added.
        if (supportFragmentManager.findFragmentByTag("LiveStreamViewerDialogFragment")?.isAdded == true) return
        LiveStreamViewerDialogFragment.show(
            supportFragmentManager,
            LiveStreamViewerArgs(
                liveStreamId = streamId,
                streamerId = appSessionManager.getUserProfile()?.uid,
                isStreamer = true,
            ),
            ViewersErrorHandler(viewModel),
        )
    }

    override fun showTopGiftersDialog() {
        val streamId = liveStreamId ?: return
        val tag = "LiveStreamTopGiftersDialogFragment"
        if (supportFragmentManager.findFragmentByTag(tag)?.isAdded == true) return
        LiveStreamTopGiftersDialogFragment
            .newInstance(true, streamId, TopGiftersErrorHandler(viewModel))
            .showNow(supportFragmentManager, tag)
    }

    override fun openProfileOverlay(userId: String?) {
        // Any fragment with this tag blocks a new overlay, even one not yet added.
        if (supportFragmentManager.findFragmentByTag("profile_overlay") != null) return
        val fragment = LiveStreamProfileOverlayFragment.newInstance()
        fragment.arguments = Bundle().apply {
            // The overlay gets the tapped user, this streamer's uid, the stream id and the
            // streamer flag.
            putString("user_id", userId)
            putString("streamer_user_id", appSessionManager.getUserProfile()?.uid)
            putString("livestream_id", liveStreamId)
            putBoolean("is_streamer", true)
        }
        fragment.showNow(supportFragmentManager, "profile_overlay")
    }

    override fun showProfileOverlay(userId: String) {
        // Both profile entry points open the same overlay.
        openProfileOverlay(userId)
    }

    override fun openMessageDialog(
        userId: String,
        livestreamId: String,
        messageId: String,
        peerId: String,
        username: String,
        message: String,
        translatedText: String,
    ) {
        // The message and its translation are passed as given.
        MessageDialogFragment
            .newInstance(userId, livestreamId, messageId, peerId, username, message, translatedText)
            .showNow(supportFragmentManager, "message_dialog_overlay")
    }

    /**
     * The streamer has no follow button on the own stream.
     */
    override fun addUserToFavorites(userId: String) {
    }

    override fun followRequest(userId: String, sourceApi: APIFollowPageEnum) {
    }

    override fun followStatusChanged(isFollowing: Boolean) {
    }

    /**
     * A tapped in-app banner opens its page in the app; the broadcast keeps running behind it.
     */
    fun handleGenericInAppNotificationClick(url: String?) {
        // The url may be null; it is passed on as an extra.
        startActivity(
            Intent(this, WebViewActivity::class.java)
                .putExtra("isToolBarEditable", true)
                .putExtra("url", url)
        )
    }
}
