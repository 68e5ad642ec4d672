/*
 * Plays one live stream for a viewer inside a pager and keeps its chat, gifts and overlays in step
 * with server and Agora events. Stream data arrives from WatchStreamViewModel through
 * initUIbyModel. That method either asks the viewer to enter a private stream or joins the Agora
 * RTC channel for media and logs into the Agora RTM channel for messages. Web socket and view
 * model events are filtered by the current liveStreamId and routed to the chat adapter, the gift
 * queues, the VIP entry queue and the top menu. onResume calls resumeStream and onPause calls
 * pauseStream, while a pager stream change clears per-stream state, swaps the id and resumes.
 */
package com.lordavex.who.stream.watcher.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.AgoraVideoManager
import com.lordavex.who.agora.RtcEngineConfiguration
import com.lordavex.who.agora.VideoFrameBitmapListener
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.agora.VideoSnapshotReason
import com.lordavex.who.agora.VideoType
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIGift
import com.lordavex.who.api.APIUserTopGifter
import com.lordavex.who.core.extension.collectInFragment
import com.lordavex.who.core.extension.launchAndCollectOn
import com.lordavex.who.core.extension.displayBitmapWithListener
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadBlurredPicture
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.core.extension.loadPictureWithTransform
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.utilities.setInvisible
import com.lordavex.who.utilities.setSingleOnClickListener
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.core.model.APIGiftOwnerType
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.customviews.callbutton.PrivateCallButton
import com.lordavex.who.customviews.draggableview.DefaultDraggableListener
import com.lordavex.who.customviews.draggableview.DraggableOptions
import com.lordavex.who.customviews.draggableview.DraggableStickinessMode
import com.lordavex.who.customviews.draggableview.makeDraggable
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.domain.animation.animations.IncomingGiftAnimation
import com.lordavex.who.domain.animation.animations.VipEnterAnimation
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.imagedetection.ImageDetectionType
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.websocket.LivestreamEndedData
import com.lordavex.who.model.websocket.LivestreamKickedData
import com.lordavex.who.model.websocket.LivestreamMutedData
import com.lordavex.who.model.websocket.LivestreamTurnedPrivateData
import com.lordavex.who.model.websocket.LivestreamUnMutedData
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.base.sendAgoraEventOnChannel
import com.lordavex.who.stream.base.toLiveMessage
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.fragments.streamtopgifters.LiveStreamTopGiftersDialogFragment
import com.lordavex.who.stream.messaging.LiveMessage
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.MessageType
import com.lordavex.who.stream.messaging.dialog.MessageDialogFragment
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIGiftType
import com.lordavex.who.stream.model.APIReportLiveStreamRequest
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.APIStreamEvent
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.SuggestedUser
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.UserPrivate
import com.lordavex.who.stream.model.UserType
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.stream.viewer.LiveStreamViewerArgs
import com.lordavex.who.stream.viewer.LiveStreamViewerDialogFragment
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewEvent
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewModel
import com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment
import com.lordavex.who.ui.dialog.crazysale.CrazySaleScreenType
import com.lordavex.who.ui.dialog.crazysale.SpecialOfferDismissListener
import com.lordavex.who.ui.dialog.giftselection.GiftBottomSheetHost
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import com.lordavex.who.ui.optionbottomsheet.LiveStreamMenuOptionItem
import com.lordavex.who.ui.optionbottomsheet.MenuOptionBottomSheet
import com.lordavex.who.ui.optionbottomsheet.MenuOptionItem
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.ui.optionbottomsheet.WatcherMenuOptionParameters
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.ui.report.ReportActionListener
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.ErrorToastType
import com.lordavex.who.utilities.EventCollector
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.KeyboardUtil
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.utilities.SimpleAudioPlayer
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.websocket.WebSocketManager
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import com.lordavex.who.stream.watcher.fragment.handleLowDeviceQualityChange as applyLowDeviceQualityChange
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmMessage
import java.io.ByteArrayOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayDeque
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A viewer page that also acts as the Agora video frame listener, the chat message callback, the
 * profile overlay and top view listener, the purchase dialog result receiver and the menu option
 * receiver for the screen it shows. initActivityProperties replaces the engine and message
 * managers with the instances held by WatchStreamPagerActivity, so every page of one pager uses
 * the same Agora engine and RTM manager.
 */
@AndroidEntryPoint
class WatchStreamFragment :
    Hilt_WatchStreamFragment(),
    VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed,
    MenuOptionSelectListener {
    /**
     * Wrapped in dagger Lazy, so the provider is created only when shouldShowQualityButton first
     * calls get().
     */
    @Inject
    lateinit var deviceInfoProvider: Lazy<DeviceInfoProvider>

    @Inject
    lateinit var specialOfferPromotionHelper: SpecialOfferPromotionHelper

    @Inject
    lateinit var privateCallManager: Lazy<PrivateCallManager>

    /**
     * Tracks which stream id counts as being watched. pauseStream sends an exit to the server only
     * while this id still matches the stream being paused, and then clears it.
     * joinChannelAndEnterLivestream sets it again after entering.
     */
    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    /**
     * Injected, then replaced in initActivityProperties by the pager activity's instance. RTM
     * login, channel creation, join, leave and logout all go through it.
     */
    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    @Inject
    lateinit var agoraVideoManager: AgoraVideoManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var appSessionManager: AppSessionManager

    /**
     * Its sharedEvents flow is collected once per view, in collectWebSocketEvents from
     * onViewCreated.
     */
    @Inject
    lateinit var webSocketManager: WebSocketManager

    /**
     * Read only when a private stream with an entrance gift is accepted, to compare the gift cost
     * with the viewer's coin balance.
     */
    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var animationRunner: Lazy<AnimationRunner>

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var keyValueStorage: Lazy<KeyValueStorage>

    /**
     * Shows the Agora error toast when RTM login or the RTM channel join fails.
     */
    @Inject
    lateinit var warningErrorMessageManager: WarningErrorMessageManager

    /**
     * Nullable so it can hold no view; every access goes through safe calls instead of assuming a
     * live view.
     */
    var binding: FragmentWatchStreamBinding? = null
        private set

    /**
     * Both view models are activity scoped, so every page in the pager shares the same
     * WatchStreamViewModel and WatchStreamPagerViewModel. pauseStream calls clearObservers with
     * this view lifecycle owner, and the next resume registers the observers again.
     */
    private val watchStreamViewModel by activityViewModels<WatchStreamViewModel>()
    private val pagerViewModel by activityViewModels<WatchStreamPagerViewModel>()

    /**
     * Brief model of the stream this page shows. It is read from the watchStreamItem argument and
     * replaced on each pager stream change.
     */
    private var watchStreamItem: LivestreamBriefUIModel? = null
    /**
     * Full data for the current stream, assigned only through setStreamData. It is null until the
     * first load. After a stream change it still holds the previous stream until new data arrives,
     * which is why several handlers compare its liveStreamId with liveStreamId before acting.
     */
    private var streamData: StreamData? = null
    /**
     * Id of the stream this page is meant to show; socket events carrying any other livestreamId
     * are dropped. It is set from the arguments, from a pager stream change, from a turned-private
     * event and from loaded stream data.
     */
    private var liveStreamId: String? = null
    /**
     * Pending incoming gifts waiting for their small animation. addGiftWithAnimation appends,
     * showStreamGift removes the one it plays, and a failed send removes the first entry with the
     * same gift id.
     */
    internal val giftList = arrayListOf<GiftStreamEventData>()
    /**
     * Coroutine running runGiftTimer. startGiftTimer cancels and replaces it, and cancelTimers
     * cancels it.
     */
    internal var giftTimer: Job? = null
    internal var isGiftAnimStarted = false
    /**
     * Not initialised until the button is dragged or a saved position with both axes set is
     * loaded. onDestroyView checks isInitialized before saving it.
     */
    private lateinit var draggableGiftButtonPosition: ViewPosition
    /**
     * Keeps addGiftWithAnimation from starting a new timer for every gift in a burst.
     * startGiftTimer sets it and cancelTimers clears it.
     */
    internal var isGiftTimerStarted = false
    /**
     * A java.util.Timer cannot take new tasks once cancelled, so checkAndAddFollowMessageToAdapter
     * cancels it and builds a new instance before each schedule.
     */
    private var followUserTimer = Timer()

    /**
     * Created on the first incoming gift animation, because requireContext needs an attached
     * fragment. It is bound to the fragment lifecycle, not the view lifecycle.
     */
    private val giftAudioPlayer by lazy {
        SimpleAudioPlayer(lifecycle).apply {
            initializeWithVolume(requireContext(), SimpleAudioPlayer.AudioVolume.HIGH)
        }
    }

    /**
     * Handles for the two flow collectors started in observeViewModel. cancelCoroutineJobs cancels
     * both during pauseStream, so each resume runs only the collectors it starts.
     */
    private var eventCollectorJob: Job? = null
    private var rtmEventCollectorJob: Job? = null
    /**
     * Gift needed to enter the current private stream, or null when entry is free. pauseStream
     * also passes it to exitLiveStream.
     */
    private var privateStreamEntranceGift: APIGift? = null
    /**
     * Counts RTM reconnect attempts made by tryConnectingToRtm, and is reset to zero when the
     * stream changes.
     */
    internal var rtmConnectionTryCount: Int = 0

    private val animationListener by lazy { WatchStreamAnimationListener(this) }

    private var agoraEngineManager: AgoraEngineManager? = null

    /**
     * Only the host's uid is stored here; onUserJoined mutes every other joined uid instead.
     */
    private var mRemoteUid: Int = 0 // uid of the remote joined user.

    private var isWatcherMuted = false
    /**
     * Set from kicked and ended socket events and passed to exitLiveStream in pauseStream. It is
     * reset only after that pause during a stream change, so the exit for the old stream still
     * carries its value.
     */
    private var isAlreadyRefunded = false
    /**
     * Each of these four flags lets the matching Agora state callback log its first
     * encoded/decoded or failed analytics event just once. Nothing in this class clears them, so
     * they hold for the life of the fragment, across stream changes.
     */
    private var isRemoteVideoStateChanged = false
    private var isLocalVideoStateChanged = false
    private var isRemoteAudioStateChanged = false
    private var isLocalAudioStateChanged = false
    /**
     * Voice-only mode from the welcome settings. It selects the isolated private call button,
     * skips enabling video and hides the quality option. setupStreamerVideo and reportUser read it
     * from the settings again.
     */
    private var isOnlyVoiceChat = false
    /**
     * Written by the keyboard height observer after it has shown or hidden the message box, so the
     * show and hide handlers still see the previous state.
     */
    private var isKeyboardOpen = false

    /**
     * Forwards heights to the private method of the same name. attachToKeyboard sets it on a new
     * provider and deAttachKeyboard removes it.
     */
    private val keyboardHeightObserver =
        KeyboardHeightObserver { height, orientation ->
            this@WatchStreamFragment.keyboardHeightObserver(height, orientation)
        }
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var messageAdapter: LiveStreamMessageAdapter? = null
    /**
     * Armed after a join whose stream data has shouldUpdate false, so that the next stream data
     * delivery skips the join once. Consuming it or changing stream clears it.
     */
    private var shouldSkipToJoinChannel = false
    /**
     * Created once, then cancelled and started again on each voice activity, so the countdown
     * restarts while someone keeps talking.
     */
    private var speakingLottieCountDownTimer: CountDownTimer? = null
    private var agoraSurfaceView: SurfaceView? = null

    /**
     * sendAgoraEventsFromViewModel polls this flag before sending. It is cleared on each new join,
     * on pause and on a turned-private event.
     */
    internal var isJoinedChannel = false
    /**
     * Guids of gifts this page sent. When the server echoes one back, shouldShowGift returns false
     * so the gift is not animated twice, and handleGiftData removes the guid. A failed send
     * removes it too.
     */
    private val sentGiftGuidList = mutableSetOf<String>()
    /**
     * Last coin value seen, so a repeated value skips the top menu update. For example, events
     * with coins 10, 10 and 12 update the menu twice.
     */
    private var lastCoinCount = 0

    /**
     * FIFO queue of VIP entry events. vipEnterListener adds to it and showVipEntered polls one
     * entry per animation.
     */
    internal var enterQueueVip: ArrayDeque<VipEnterStreamEventData> = ArrayDeque()
    /**
     * True while no VIP entry animation is running. showVipEntered sets it false when it starts
     * one, and clearAnimationsAndQueues sets it true again.
     */
    private var vipEnterAnimationCleared = true

    /**
     * Processes agora surface snapshot and handles it based on the reason.
     * */
    private val videoFrameBitmapListener: VideoFrameBitmapListener =
        VideoFrameBitmapListener { reason, _, currentFrame ->
            when (reason) {
                // Monitoring snapshots lead to no action on this screen.
                VideoSnapshotReason.MONITOR -> Unit
                // A report snapshot carries the current remote frame, which becomes the screenshot
                // on the report sheet.
                VideoSnapshotReason.REPORT -> {
                    showReportFragment(currentFrame)
                }
            }
        }

    /**
     * Wall-clock millis of the last onStop. When resuming after a pause it is sent with the
     * information requests, and it is cleared on stream change.
     */
    private var onBackgroundTime: Long? = null
    /**
     * True from pauseStream until the end of the next resumeStream. Both information requests in
     * resumeStream read it, so both report a resume from background.
     */
    private var isPaused: Boolean = false

    /**
     * Loaded from storage in onViewCreated, and changed and saved by setRemoteVideoQuality. It
     * also drives the quality entry in the hamburger menu.
     */
    internal var isIncomingVideoQualityLow = false

    /**
     * Agora delivers these callbacks off the main thread. Every callback that touches views moves
     * to the main thread through lifecycleScope or runOnUiThread first.
     */
    private val mRtcEventHandler: IRtcEngineEventHandler =
        object : IRtcEngineEventHandler() {
            override fun onFirstRemoteVideoDecoded(
                uid: Int,
                width: Int,
                height: Int,
                elapsed: Int,
            ) {
                // The handling coroutine runs in the fragment lifecycle scope, so destroying the
                // fragment cancels it.
                if (this@WatchStreamFragment.isDetached) return
                lifecycleScope.launch(Dispatchers.Main) {
                    handleFirstRemoteVideoDecoded(uid)
                }
            }

            override fun onJoinChannelSuccess(
                channel: String,
                uid: Int,
                elapsed: Int,
            ) {
                if (this@WatchStreamFragment.isDetached) return
                // A join that completes after the page was paused or swiped away is ignored.
                if (!this@WatchStreamFragment.isResumedState()) return
                lifecycleScope.launch(Dispatchers.Main) {
                    handleJoinChannelSuccess(uid)
                }
            }

            override fun onLeaveChannel(stats: RtcStats) {
                Timber.v("onLeaveChannel")
            }

            override fun onLocalAudioStateChanged(
                state: Int,
                error: Int,
            ) {
                super.onLocalAudioStateChanged(state, error)
                // Only the first encoding or failure is logged. Other states leave the flag unset,
                // so a later encoding is still logged.
                if (!isLocalAudioStateChanged) {
                    when (state) {
                        Constants.LOCAL_AUDIO_STREAM_STATE_ENCODING -> {
                            eventManager.logAppEventWithScreen(AppEvent.LOCAL_AUDIO_ENCODED, TAG)
                            isLocalAudioStateChanged = true
                        }
                        Constants.LOCAL_AUDIO_STREAM_STATE_FAILED -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.LOCAL_AUDIO_ENCODED,
                                TAG,
                            )
                            isLocalAudioStateChanged = true
                        }
                    }
                }
                // Unlike the once-only state event above, every non-zero error code is logged each
                // time it is reported.
                if (error != Constants.ERR_OK) {
                    eventManager.logAppEventWithDetails(
                        AppEvent.LOCAL_AUDIO_ERROR,
                        error.toString(),
                        TAG,
                    )
                }
            }

            override fun onLocalVideoStateChanged(
                source: Constants.VideoSourceType,
                state: Int,
                error: Int,
            ) {
                super.onLocalVideoStateChanged(source, state, error)
                if (!isLocalVideoStateChanged) {
                    when (state) {
                        Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING -> {
                            eventManager.logAppEventWithScreen(AppEvent.LOCAL_VIDEO_ENCODED, TAG)
                            isLocalVideoStateChanged = true
                        }
                        Constants.LOCAL_VIDEO_STREAM_STATE_FAILED -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.LOCAL_VIDEO_ENCODED,
                                error.toString(),
                                TAG,
                            )
                            isLocalVideoStateChanged = true
                        }
                    }
                }
                if (error != Constants.ERR_OK) {
                    eventManager.logAppEventWithDetails(
                        AppEvent.LOCAL_VIDEO_ERROR,
                        error.toString(),
                        TAG,
                    )
                }
            }

            override fun onRemoteAudioStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int,
            ) {
                if (!isRemoteAudioStateChanged) {
                    when (state) {
                        Constants.REMOTE_AUDIO_STATE_DECODING -> {
                            eventManager.logAppEventWithScreen(AppEvent.REMOTE_AUDIO_DECODED, TAG)
                            isRemoteAudioStateChanged = true
                        }
                        Constants.REMOTE_AUDIO_STATE_FAILED -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.REMOTE_AUDIO_DECODED,
                                reason.toString(),
                                TAG,
                            )
                            isRemoteAudioStateChanged = true
                        }
                    }
                }
            }

            override fun onRemoteVideoStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int,
            ) {
                if (!isRemoteVideoStateChanged) {
                    when (state) {
                        Constants.REMOTE_VIDEO_STATE_DECODING -> {
                            eventManager.logAppEventWithScreen(AppEvent.REMOTE_VIDEO_DECODED, TAG)
                            isRemoteVideoStateChanged = true
                        }
                        Constants.REMOTE_VIDEO_STATE_FAILED -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.REMOTE_VIDEO_DECODED,
                                reason.toString(),
                                TAG,
                            )

                            isRemoteVideoStateChanged = true
                        }
                    }
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    handleRemoteVideoStateChanged(
                        uid,
                        state,
                        reason,
                        elapsed,
                    )
                }
            }

            override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
                Timber.v(
                    "Remote video stats: w: %d, h: %d, bitrate: %d",
                    stats?.width,
                    stats?.height,
                    stats?.receivedBitrate,
                )
            }

            override fun onAudioVolumeIndication(
                speakerInfos: Array<AudioVolumeInfo>,
                totalVolume: Int,
            ) {
                super.onAudioVolumeIndication(speakerInfos, totalVolume)
                // Entries with uid 0 and silent entries are skipped. The first loud entry triggers
                // a single animation update and the loop stops. For example, entries (uid 0,
                // volume 80) and (uid 123, volume 40) give one update, from uid 123.
                for (speakerInfo in speakerInfos) {
                    val uid = speakerInfo.uid
                    if (uid == 0 || speakerInfo.volume <= 0) {
                        continue
                    }
                    activity?.runOnUiThread {
                        updateSpeakingAnimation()
                    }
                    break
                }
            }

            override fun onUserJoined(
                uid: Int,
                elapsed: Int,
            ) {
                super.onUserJoined(uid, elapsed)
                val hostAgoraId =
                    streamData?.streamDetails?.agoraHostId ?: 1L
                // Agora uids are unsigned, so compare them as unsigned values
                if (uid.toUInt().toLong() == hostAgoraId) {
                    mRemoteUid = uid
                } else {
                    // Any uid that does not match the host Agora id has its audio and video muted
                    // on this client, so only the host is played.
                    agoraEngineManager?.muteRemoteAudio(uid, true)
                    agoraEngineManager?.muteRemoteVideo(uid, true)
                }
            }

            override fun onUserMuteAudio(
                uid: Int,
                muted: Boolean,
            ) {
                super.onUserMuteAudio(uid, muted)
                activity?.runOnUiThread {
                    updateMutedViews(muted)
                }
            }

            override fun onUserOffline(
                uid: Int,
                reason: Int,
            ) {
                if (this@WatchStreamFragment.isDetached) return
                lifecycleScope.launch(Dispatchers.Main) {
                    handleUserOffline(uid)
                }
            }

            // Starts the speaking Lottie if it is idle, then cancels and restarts the countdown on
            // every call, so each new voice report pushes the countdown back to its start.
            private fun updateSpeakingAnimation() {
                val lottieSpeaking: LottieAnimationView? = binding?.lottieSpeaking
                if (lottieSpeaking != null && !lottieSpeaking.isAnimating) {
                    binding?.lottieSpeaking?.playAnimation()
                }
                if (speakingLottieCountDownTimer != null) {
                    speakingLottieCountDownTimer?.cancel()
                    speakingLottieCountDownTimer?.start()
                } else {
                    speakingLottieCountDownTimer = SpeakingAnimationTimer(this@WatchStreamFragment).start()
                }
            }

            // The muted icon and text follow the flag in every mode. In voice-only mode the
            // speaking animation is also hidden while muted and shown again on unmute.
            private fun updateMutedViews(muted: Boolean) {
                binding?.let { binding ->
                    if (muted) {
                        if (isOnlyVoiceChat) {
                            binding.lottieSpeaking.hide()
                        }
                        binding.imageviewMuted.show()
                        binding.textviewMuted.show()
                    } else {
                        if (isOnlyVoiceChat) {
                            binding.lottieSpeaking.show()
                        }
                        binding.imageviewMuted.hide()
                        binding.textviewMuted.hide()
                    }
                }
            }
        }
    /**
     * Result of joining the RTM message channel. Both outcomes continue on the main thread in the
     * view lifecycle scope.
     */
    private val mRtcMessageChannelJoinEventHandler: ResultCallback<Void> =
        object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    handleRtmJoinSuccess()
                }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)
                Timber.e("joinChannelMessage:: onFailure ${errorInfo?.errorDescription}")

                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    handleRtmConnectionFailure()
                }
            }
        }
    /**
     * After a successful RTM login it creates a channel from the stream's channel id and joins it,
     * and the join result goes to mRtcMessageChannelJoinEventHandler.
     */
    private val mRtmLoginCallback: ResultCallback<Void> =
        object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                if (this@WatchStreamFragment.isDetached) return
                Timber.v("mRtmLoginCallback:: onSuccess")
                agoraMessageManager.createChannel(
                    streamData?.streamDetails?.channelId.toString(),
                )
                agoraMessageManager.getRtmChannel()?.join(mRtcMessageChannelJoinEventHandler)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                // Only for error code 8, and only while the channel is not joined, it logs out,
                // detaches the listener and logs in again. Every failure, including that one,
                // shows the Agora error toast.
                if (errorInfo != null &&
                    errorInfo.errorCode == 8 &&
                    !this@WatchStreamFragment.isJoinedChannel
                ) {
                    pauseAgoraMessageManager()
                    initAgoraMessageManager()
                }
                warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)
                Timber.e("joinChannelMessage:: onFailure ${errorInfo?.errorDescription}")
            }
        }

    /**
     * Picks the isolated button in voice-only mode and the normal one otherwise; it is null while
     * no view exists.
     */
    private val privateCallButton: PrivateCallButton?
        get() = if (isOnlyVoiceChat) {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCallIsolated
        } else {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCall
        }

    /**
     * Only video, Lottie and PNG gifts go to the big gift container, and any other type returns
     * untouched. The gift is tagged as a live stream gift before it is queued.
     */
    private fun addBigGiftWithAnimation(gift: APIGift?) {
        gift?.let { apiGift ->
            val giftType = apiGift.giftType
            if (giftType != APIGiftType.VIDEO_GIFT &&
                giftType != APIGiftType.LOTTIE && giftType != APIGiftType.PNG
            ) {
                return
            }
            apiGift.ownerType = APIGiftOwnerType.LIVE_STREAM_GIFT
            this.binding?.watchStreamBigGiftContainer?.addBigGiftToQueue(apiGift)
        }
    }

    /**
     * Drops messages for other streams. It also waits for streamer info, because toLiveMessage
     * takes the streamer uid.
     */
    private fun addMessage(data: TextStreamEventData) {
        if (data.livestreamId != liveStreamId) {
            return
        }

        streamData?.streamerInfo?.uid?.run {
            val message =
                data.toLiveMessage(data.userId, this, false)
            message?.run { updateLastMessage(message) }
        }
    }

    private fun addGiftMessage(data: GiftStreamEventData?) {
        // Gift messages are shown only once streamer info is loaded. Each one uses an empty
        // translation.
        if (streamData?.streamerInfo != null && data != null) {
            data.run {
                updateLastMessage(
                    LiveMessage(
                        userId = userId,
                        userName = name,
                        giftId = gift.id,
                        message = getString(R.string.i_sent_a_gift),
                        giftName = gift.name,
                        cost = gift.cost,
                        giftImage = gift.image,
                        messageType = MessageType.GIFT_MESSAGE,
                        subscriptionType = vipState,
                        userType = UserType.NORMAL,
                        translatedMessage = ""
                    )
                )
            }
        }
    }

    /**
     * Queues the gift for the small animation and starts the timer only when none is running, so a
     * burst of gifts shares one timer.
     */
    private fun addGiftWithAnimation(data: GiftStreamEventData?) {
        data?.run {
            giftList.add(this)
            if (!isGiftTimerStarted) {
                startGiftTimer()
            }
        }
    }

    /**
     * The favourite button is hidden right away, before the follow request returns.
     */
    private fun addToFavoritesRequest(userId: String, followPage: APIFollowPageEnum) {
        updateTopViewFavoriteButtonVisibility(false)
        watchStreamViewModel.addToFavorites(userId, followPage)
    }

    /**
     * Builds a gift event from the viewer's own profile so the sender sees the animation at once.
     * It goes straight into the queue, so its null livestreamId and guid never meet the socket
     * filters.
     */
    private fun addSelfGiftAnimation(gift: APIGift) {
        val self = appSessionManager.getUserProfile() ?: return
        val giftEvent = GiftStreamEventData(
            userId = self.uid,
            livestreamId = null,
            vipState = self.vipState ?: APIVIPState.NONE,
            name = self.name,
            pictureUrl = self.ppImageUrl,
            ppThumbnailURL = self.ppThumbnailUrl,
            gift = gift,
            guid = null
        )

        addGiftWithAnimation(giftEvent)
    }

    /**
     * Adds the viewer's own gift line to chat before the server echo. Like incoming gift lines, it
     * needs streamer info loaded.
     */
    private fun addSelfGiftMessage(gift: APIGift) {
        streamData?.streamerInfo?.run {
            val self = appSessionManager.getUserProfile()
            updateLastMessage(
                LiveMessage(
                    userId = self?.uid,
                    userName = self?.name,
                    subscriptionType = self?.vipState,
                    message = getString(R.string.i_sent_a_gift),
                    giftId = gift.id,
                    giftName = gift.name,
                    cost = gift.cost,
                    giftImage = gift.image,
                    messageType = MessageType.GIFT_MESSAGE,
                    userType = UserType.NORMAL,
                    translatedMessage = ""
                )
            )
        }
    }

    /**
     * A fresh provider is made on each resume. Its start is posted to the root view's queue, so it
     * runs on the main thread after the current layout work.
     */
    private fun attachToKeyboard() {
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        keyboardHeightProvider?.setKeyboardHeightObserver(keyboardHeightObserver)
        if (isKeyboardOpen) hideKeyboard()
        binding?.rootView?.post { keyboardHeightProvider?.start() }
    }

    private fun cancelCoroutineJobs() {
        eventCollectorJob?.cancel()
        rtmEventCollectorJob?.cancel()
    }

    /**
     * Stops the gift coroutine and the follow timer, and clears isGiftTimerStarted so the next
     * gift starts a new timer. Exceptions are only logged.
     */
    private fun cancelTimers() {
        try {
            giftTimer?.cancel()
            followUserTimer.cancel()
            isGiftTimerStarted = false
        } catch (e: Exception) {
            Timber.e("Cancel timers exception: ${e.stackTraceToString()}")
        }
    }

    /**
     * With the feature on, the draggable button shows only while the foreground menu is hidden. It
     * moves to the stored position after layout when neither axis is -1.
     */
    private fun changeDraggableGiftButtonVisibility() {
        if (!appSessionManager.isDraggableGiftLottieEnabled()) {
            return
        }

        val isForegroundVisible: Boolean =
            binding?.livestreamForegroundContainer?.root?.visibility == View.VISIBLE

        binding?.draggableGiftButton?.run {
            setVisible(!isForegroundVisible)
            if (draggableGiftButtonPosition.positionX != -1f &&
                draggableGiftButtonPosition.positionY != -1f
            ) {
                post {
                    x = draggableGiftButtonPosition.positionX
                    y = draggableGiftButtonPosition.positionY
                }
            }
        }
    }

    /**
     * Order matters here. The old stream is torn down (exit call, channel leave, queue clearing)
     * while streamData still describes it, then the new id is set, and then resumeStream loads and
     * joins the new stream.
     */
    private fun changeStream(model: LivestreamBriefUIModel) {
        if (!isDetached && !isRemoving) {
            Timber.d("Changing stream from ${streamData?.liveStreamId} to $model")
            clearCurrentLivestreamProperties()
            initNextLivestreamProperties(model)
            resumeStream()
        }
    }

    /**
     * Twenty seconds (20000 ms) after stream data loads, adds one follow prompt to chat, unless
     * the streamer is already a favourite or a prompt is already listed. The task rechecks the
     * lifecycle before moving to the UI thread.
     */
    private fun checkAndAddFollowMessageToAdapter() {
        streamData?.streamerInfo?.run {
            if (isFavorite) return
        }

        // Replaced rather than reused, because a cancelled Timer throws when asked to schedule.
        followUserTimer.cancel()
        followUserTimer = Timer()

        followUserTimer.schedule(object : TimerTask() {
            override fun run() {
                if (isDetached || !isResumedState()) return
                requireActivity().runOnUiThread {
                    streamData?.streamerInfo?.run {
                        try {
                            messageAdapter?.currentList?.run {
                                if (!any { it.messageType == MessageType.ADD_FAVOURITE_USER_MESSAGE }) {
                                    updateLastMessage(
                                        LiveMessage(
                                            userId = uid,
                                            userName = userPrivate?.name,
                                            message = getString(R.string.who_new_follower),
                                            messageType = MessageType.ADD_FAVOURITE_USER_MESSAGE,
                                            userType = UserType.NORMAL,
                                            profileImageOfStreamer = userPrivate?.ppImageUrl,
                                            thumbnailProfileImageOfStreamer = userPrivate?.ppThumbnailUrl,
                                            translatedMessage = ""
                                        )
                                    )
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    cancel()
                }
            }
        }, 20000)
    }

    /**
     * The one place that applies a favourite state: the top button, the pending follow prompt, the
     * adapter and the cached streamer info. Becoming a favourite cancels a prompt that has not
     * fired yet.
     */
    internal fun checkFavoriteStatus(isFavorite: Boolean) {
        if (!requireActivity().isDestroyed && !isDetached) {
            updateTopViewFavoriteButtonVisibility(!isFavorite)
            if (isFavorite) {
                followUserTimer.cancel()
            }
            messageAdapter?.setIsUserFavorite(isFavorite)
            streamData?.streamerInfo?.isFavorite = isFavorite
        }
    }

    /**
     * The crazy sale button shows only when the fragment is attached, a promo is active and the
     * helper has an offer. Expiry clears the helper, and closing the dialog runs this check again.
     */
    private fun checkIfCrazySaleAvailable() {
        val isActive =
            if (isAdded && context != null) specialOfferPromotionHelper.isPromoOffer() else false
        if (isActive) {
            val offer = specialOfferPromotionHelper.currentOffer

            if (offer != null) {
                // Offer available
                binding?.livestreamForegroundContainer?.specialOfferCrazySaleButton?.show(
                    offer,
                    onClick = { openCrazySaleDialog() },
                    onExpired = { specialOfferPromotionHelper.clear() }
                )
            } else {
                // No valid offer
                binding?.livestreamForegroundContainer?.specialOfferCrazySaleButton?.hide()
            }
        } else {
            // Sale inactive or fragment not attached
            binding?.livestreamForegroundContainer?.specialOfferCrazySaleButton?.hide()
        }
    }

    /**
     * Also called from showVipEntered when the page is not resumed, so queued VIP entries are
     * dropped rather than played later.
     */
    internal fun clearAnimationsAndQueues() {
        clearVipEnteredVisibility()
        vipEnterAnimationCleared = true
        enterQueueVip.clear()
    }

    /**
     * Resets every per-stream value before the next stream. pauseStream runs in the middle, so the
     * exit call still uses the refund flag and entrance gift of the stream being left, and the
     * refund flag is reset only after that.
     */
    private fun clearCurrentLivestreamProperties() {
        cancelTimers()
        clearAnimationsAndQueues()
        onBackgroundTime = null
        clearMessages()
        binding?.watchStreamBigGiftContainer?.clearQueue()
        updateViewerCount(0)
        isWatcherMuted = false
        lastCoinCount = 0
        rtmConnectionTryCount = 0
        isGiftAnimStarted = false
        giftList.clear()
        sentGiftGuidList.clear()

        pauseStream()

        isAlreadyRefunded = false
        streamSessionManager.setInStream(false)
    }

    /**
     * Clearing goes through updateList, so it runs after any chat updates already posted to the
     * list.
     */
    private fun clearMessages() {
        updateList { messageAdapter?.clearList() }
    }

    private fun clearVipEnteredVisibility() {
        binding?.vipUserEnterContainer?.run {
            livestreamVipUserEnterImage.hide()
            livestreamVipUserEnterUsername.hide()
            livestreamVipUserEnterAnim.hide()
        }
    }

    /**
     * Called on each stream data load, and setOnClickListener replaces the previous listener
     * rather than adding one. The companion lambdas take the fragment as a parameter, so
     * this@WatchStreamFragment is passed in.
     */
    private fun clickListeners() {
        binding?.run {
            rootView.setOnClickListener { foregroundLayoutVisibility() }

            livestreamReportBtn.setOnClickListener { openReportDialog() }

            livestreamForegroundContainer.run {
                livestreamBottomMenu.livestreamChat.setOnClickListener { onChatInputClick(this@WatchStreamFragment, it) }

                livestreamSendGift.setSingleOnClickListener { onGiftClick(this@WatchStreamFragment, it) }

                livestreamMessageSend.setOnClickListener { onSendClick(this@WatchStreamFragment, it) }

                livestreamTopMenu.binding.livestreamTopFavoriteButton.setOnClickListener { onFavoriteClick(this@WatchStreamFragment, it) }

                livestreamTopMenu.binding.livestreamStreamerPicture.setOnClickListener { onProfileClick(this@WatchStreamFragment, it) }

                livestreamTopMenu.binding.livestreamStreamerPicture.foreground = ContextCompat.getDrawable(
                    livestreamTopMenu.context,
                    R.drawable.foreground_profile_photo
                )
            }
        }
    }

    /**
     * Collected from CREATED, but each event is dropped unless the page is resumed, so a paused
     * page in the pager neither acts on events nor queues them. peekContent reads the event
     * without marking it handled, so every page can see the same event and filter it by livestream
     * id.
     */
    private fun collectWebSocketEvents() {
        collectInFragment(
            webSocketManager.sharedEvents,
            Lifecycle.State.CREATED
        ) { event ->
            if (!isResumedState()) return@collectInFragment
            when (val item = event.peekContent() ?: return@collectInFragment) {
                is LivestreamSocketEvent.Arrival -> updateArrivalMessage(item.payload as ArrivalMessageEventData)
                is LivestreamSocketEvent.Coin -> updateCoinCount(item.payload as CoinCountEventData)
                is LivestreamSocketEvent.Gift -> handleGiftData(item.payload as GiftStreamEventData)
                is LivestreamSocketEvent.Kicked -> {
                    // Kicked events for other streams are dropped. The refund flag is stored after
                    // the kicked dialog is shown and defaults to false.
                    if ((item.payload as LivestreamKickedData).livestreamId != liveStreamId) return@collectInFragment
                    updateKicked()
                    isAlreadyRefunded = item.payload.isRefunded ?: false
                }

                is LivestreamSocketEvent.Message -> addMessage(item.payload as TextStreamEventData)
                is LivestreamSocketEvent.Muted -> updateMuted(item.payload as LivestreamMutedData)
                is LivestreamSocketEvent.NewFollower -> updateNewFollowerMessage(item.payload as NewFollowerMessageEventData)
                is LivestreamSocketEvent.StreamEnded -> {
                    // Compares with the loaded streamData id rather than liveStreamId, so an end
                    // event is ignored until data for this stream has arrived.
                    if ((item.payload as LivestreamEndedData).livestreamId != streamData?.liveStreamId || streamData == null) return@collectInFragment
                    liveStreamEnded()
                    isAlreadyRefunded = item.payload.isRefunded ?: false
                }

                is LivestreamSocketEvent.TopGifters -> updateTopGifters(item.payload as TopGiftersUpdateStreamEventData)
                is LivestreamSocketEvent.TurnedPrivate -> liveStreamTurnedPrivate(item.payload as LivestreamTurnedPrivateData)
                is LivestreamSocketEvent.UnMuted -> updateUnMuted(item.payload as LivestreamUnMutedData)
                is LivestreamSocketEvent.VipEnter -> vipEnterListener(item.payload as VipEnterStreamEventData)
                is LivestreamSocketEvent.Viewer -> updateViewerCount(item.payload as ViewerCountEventData)
                else -> {}
            }
        }
    }

    private fun deAttachKeyboard() {
        if (isKeyboardOpen) {
            hideKeyboard()
        }
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
        keyboardHeightProvider?.close()
        keyboardHeightProvider = null
    }

    private fun dismissAllDialogs() {
        GenericProgressDialog.dismiss()
        hideKeyboard()
        childFragmentManager.fragments.forEach { if (it is DialogFragment) it.dismissAllowingStateLoss() }
    }

    /**
     * Handles view model stream events and gift errors, and only a resumed page acts on them. Each
     * payload cast assumes the event type carries its matching data class. A retrieve event
     * reloads with shouldUpdate true and no background time.
     */
    fun eventHandler(type: EventType) {
        if (isResumedState()) {
            when (type) {
                is LiveStreamEvent.StreamError -> handleError(type.error)
                is LiveStreamEvent.UserBlocked -> showUserBlocked()
                is LiveStreamEvent.UserKicked -> showUserKicked()
                is LiveStreamEvent.UserMuted -> showUserMuted()
                is LiveStreamEvent.UserUnMuted -> showUserMuted()
                is LivestreamSocketEvent.Viewer -> updateViewerCount(type.payload as ViewerCountEventData)
                is LivestreamSocketEvent.Coin -> updateCoinCount(type.payload as CoinCountEventData)
                is LivestreamSocketEvent.NewFollower -> updateNewFollowerMessage(type.payload as NewFollowerMessageEventData)
                is LivestreamSocketEvent.Gift -> handleGiftData(type.payload as GiftStreamEventData)
                is LivestreamSocketEvent.Message -> addMessage(type.payload as TextStreamEventData)
                is LivestreamSocketEvent.Arrival -> updateArrivalMessage(type.payload as ArrivalMessageEventData)
                is LivestreamSocketEvent.TopGifters -> updateTopGifters(type.payload as TopGiftersUpdateStreamEventData)
                is LiveStreamEvent.ReportStream -> handleReport(type)
                is LivestreamSocketEvent.VipEnter -> vipEnterListener(type.payload as VipEnterStreamEventData)
                is LiveStreamEvent.RetrieveLivestreamInformation -> retrieveLivestreamInformation(
                    true,
                    false,
                )

                else -> return
            }
        }
    }

    /**
     * Sends only events that belong to the loaded stream, on that stream's RTM channel.
     */
    private fun eventToBeSentToAgora(event: Any, liveStreamId: String?) {
        if (streamData?.liveStreamId == liveStreamId) {
            val channelId = streamData?.streamDetails?.channelId

            agoraMessageManager.sendAgoraEventOnChannel(
                channelId,
                event,
                watchStreamViewModel,
                jsonSerializer
            )
        }
    }

    /**
     * Sends a follow request from the finish screen when the streamer is not yet a favourite. The
     * follow container is hidden once favoriteStatus reports true.
     */
    private fun followClickedFinishScreen(userId: String) {
        streamData?.let { streamData ->
            if (!streamData.streamerInfo.isFavorite) {
                addToFavoritesRequest(userId, APIFollowPageEnum.LIVESTREAM_FINISH)
            }
            watchStreamViewModel.favoriteStatus.observe(viewLifecycleOwner) { isFavorite ->
                streamData.streamerInfo.isFavorite = isFavorite
                binding?.layoutStreamFinished?.favouriteContainer?.setVisible(!isFavorite)
            }
        }
    }

    /**
     * A tap on the root first asks to hide the keyboard. isKeyboardOpen still holds the state from
     * before this tap, so with the keyboard open only the top menu is hidden, and otherwise the
     * foreground comes back.
     */
    private fun foregroundLayoutVisibility() {
        hideKeyboard()
        if (!isKeyboardOpen) {
            binding?.livestreamForegroundContainer?.root?.show()
            changeDraggableGiftButtonVisibility()
        } else {
            binding?.livestreamForegroundContainer?.livestreamTopMenu?.hide()
        }
    }

    /**
     * The hamburger menu content depends on whether the quality switch applies and on the current
     * incoming quality.
     */
    private fun getMenuOptionItems(): List<MenuOptionItem> {
        return LiveStreamMenuOptionItem.buildOptions(
            parameters = WatcherMenuOptionParameters(
                shouldShowQualityButton(),
                isIncomingVideoQualityLow
            )
        )
    }

    /**
     * Maps API error codes to UI. Coin errors open the purchase screen, blocked, kicked and muted
     * codes show their dialogs, ERROR_CODE_3 finishes the activity, an invalid gift shows a toast,
     * and anything else shows the server message.
     */
    private fun handleError(e: FunctionError?) {
        Timber.w("handleError::errorCode: ${e?.apiErrorCode}, message: ${e?.message}")
        when (e?.apiErrorCode) {
            APIError.COIN_ERROR -> {
                context.showToast(messageResourceId = R.string.apierror_insufficient_coin_error)
                openPurchaseCoinDialog()
            }

            APIError.ERROR_CODE_41,
            APIError.ERROR_CODE_51_A -> {
                handleFreeCoinUse(e!!)
            }

            APIError.ERROR_CODE_BLOCKED -> {
                showUserBlocked()
            }

            APIError.ERROR_CODE_KICKED -> {
                showUserKicked()
            }

            APIError.ERROR_CODE_45 -> {
                showUserMuted()
            }

            APIError.ERROR_CODE_3 -> {
                context.showToast(messageResourceId = R.string.error_occurred)
                activity?.finish()
            }

            APIError.ERROR_CODE_53 -> {
                handleInvalidGift(e)
            }

            else -> {
                context?.showToast(e?.message)
            }
        }
    }

    /**
     * Gifts from others, and this viewer's gifts not sent from this page, get the big animation,
     * the small animation and a chat line. An echo of a gift sent here is skipped and its guid
     * removed, because the sender already saw it locally.
     */
    private fun handleGiftData(data: GiftStreamEventData) {
        if (data.livestreamId != liveStreamId) {
            return
        }
        if (shouldShowGift(data)) {
            addBigGiftWithAnimation(data.gift)
            addGiftWithAnimation(data)
            addGiftMessage(data)
        } else {
            sentGiftGuidList.remove(data.guid)
        }
    }

    private fun handleInvalidGift(e: FunctionError?) {
        context?.showToast(messageResourceId = R.string.unavailable_gift)
    }

    private fun handleFreeCoinUse(e: FunctionError) {
        if (context != null) {
            context.showToast(e.message)
            openPurchaseCoinDialog()
        }
    }

    /**
     * Reads the brief with the typed getParcelable on API 33 and later, and the untyped call
     * before that. It then takes both managers from the host activity, and the cast throws if the
     * host is not WatchStreamPagerActivity.
     */
    private fun initActivityProperties() {
        watchStreamItem = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("watchStreamItem", LivestreamBriefUIModel::class.java)
            } else {
                it.getParcelable<Parcelable>("watchStreamItem") as? LivestreamBriefUIModel
            }
        }
        (requireActivity() as WatchStreamPagerActivity).agoraEngineManager.also {
            agoraEngineManager = it
        }
        (requireActivity() as WatchStreamPagerActivity).agoraMessageManager.also {
            agoraMessageManager = it
        }
        liveStreamId = watchStreamItem?.id
    }

    /**
     * stackFromEnd keeps the newest message at the bottom, and item animations are off. The touch
     * listener stops any scroll on down, move or cancel and never intercepts, so rows still get
     * their touches.
     */
    private fun initRecyclerViews() {
        binding?.livestreamForegroundContainer?.livestreamMessagesRv?.apply {
            adapter = messageAdapter

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).also {
                it.stackFromEnd = true
            }

            itemAnimator = null

            addOnItemTouchListener(
                object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> {
                                rv.stopScroll()
                            }

                            MotionEvent.ACTION_MOVE -> {
                                rv.stopScroll()
                            }

                            MotionEvent.ACTION_CANCEL -> {
                                rv.stopScroll()
                            }
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        rv.stopScroll()
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }
                }
            )
        }
    }

    /**
     * Needs a signed-in user: without a uid, neither the login nor the channel listener happens.
     * Login continues in mRtmLoginCallback.
     */
    private fun initAgoraMessageManager() {
        with(agoraMessageManager) {
            appSessionManager.getUserProfile()?.uid?.let {
                loginRtmClient(streamData?.streamDetails?.agoraRtmToken, it, mRtmLoginCallback)
                addChannelListener(watchStreamViewModel.mRtmChannelListener)
            }
        }
    }

    private fun initDraggableGiftButton() {
        // With the draggable gift disabled, no drag options or click listener are attached.
        if (!appSessionManager.isDraggableGiftLottieEnabled()) {
            return
        }

        // While the button is being dragged the pager is told to stop scrolling, so the drag is
        // not taken as a page swipe. Each position change is kept so that onDestroyView can save
        // it.
        val draggableOptions = DraggableOptions(DraggableStickinessMode.STICKY_X, object : DefaultDraggableListener() {
            override fun onPositionChanged(view: View) {
                draggableGiftButtonPosition = ViewPosition(view.x, view.y)
            }

            override fun onDragStarted(view: View) {
                pagerViewModel.emitToggleViewPagerScrollable(false)
            }

            override fun onDragEnded(view: View) {
                pagerViewModel.emitToggleViewPagerScrollable(true)
            }
        }, overrideMotionEventForClick = true)

        binding?.draggableGiftButton?.let {
            it.makeDraggable(draggableOptions)
            it.setOnClickListener {
                eventManager.logAppEventWithCallback(AppEvent.DRAGGABLE_GIFT, null, "livestream", null)
                openGiftOverlay()
            }
            // Loads the stored position asynchronously. The button moves there the next time
            // changeDraggableGiftButtonVisibility runs.
            setDraggableGiftButtonPosition()
        }
    }

    /**
     * Runs once a private stream is accepted. It copies the new type, channel id, Agora ids and
     * tokens into the current stream details and marks them accepted, so the next join uses the
     * private channel. A live stream on a resumed page is rejoined, and a finished one shows the
     * finish screen.
     */
    fun initPrivateUIbyModel(response: APIAcceptPrivateLiveStreamResponse) {
        Timber.d("initPrivateUIbyModel")
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.updateLivestreamType(LiveStreamTopViewLayout.LivestreamType.PREMIUM)
        binding?.livestreamCloseBtn?.show()

        streamData?.streamDetails?.also {
            response.liveStreamInfo.apply {
                it.streamType = type
                it.channelId = channelId
                it.viewerCount = viewerCount
                it.agoraId = agoraId
                it.agoraChannelToken = agoraChannelToken
                it.agoraRtmToken = agoraRtmToken
                it.isAccepted = true
            }
        }

        if (streamData?.finished == false) {
            Timber.d("initPrivateUIbyModel not finished")
            binding?.streamContainer?.show()
            updateStreamPausedOverlay(true, false)
            binding?.layoutStreamFinished?.root?.hide()
            binding?.layoutPrivateStream?.root?.hide()
            binding?.layoutPrivateStream?.root?.hide()
            pagerViewModel.updateLivestreamWithStreamData(streamData)
            if (isResumedState()) {
                resumeStreamAfterAcceptPrivate(response)
            }
            updateSystemMessage(response.systemMessage)
        } else {
            Timber.d("initPrivateUIbyModel finished")
            showStreamFinished()
        }
    }

    /**
     * Shows the next stream's brief in the top menu while swiping, before its data loads, with the
     * chat button disabled and earnings hidden.
     */
    private fun initNextLivestreamUi(nextStreamBrief: LivestreamBriefUIModel) {
        binding?.layoutPrivateStream?.root?.hide()
        binding?.layoutStreamFinished?.root?.hide()
        binding?.livestreamForegroundContainer?.apply {
            livestreamTopMenu.apply {
                updateLivestreamType(LiveStreamTopViewLayout.LivestreamType.NORMAL)
                setLivestreamTypeVisibility()
                resetTopView(nextStreamBrief)
            }

            root.show()

            changeDraggableGiftButtonVisibility()

            livestreamBottomMenu.apply {
                this.livestreamChat.isEnabled = false
                this.livestreamEarnings.hide()
            }
        }
    }

    /**
     * Also writes the brief into the arguments, so a recreated fragment restores the new stream
     * rather than the first one.
     */
    private fun initNextLivestreamProperties(nextStreamBrief: LivestreamBriefUIModel) {
        arguments?.putParcelable("watchStreamItem", nextStreamBrief)
        watchStreamItem = nextStreamBrief
        liveStreamId = nextStreamBrief.id
        // The skip flag stands for the stream whose join armed it: the next stream joins afresh.
        shouldSkipToJoinChannel = false
    }

    fun initTopGifters(topGifterList: ArrayList<APIUserTopGifter>) {
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.initTopGifters(topGifterList)
    }

    /**
     * Either outcome dismisses the progress dialog from the report sheet. Success shows a toast
     * and finishes the activity, and failure shows the server message or a generic error.
     */
    private fun handleReport(stream: LiveStreamEvent.ReportStream) {
        if (!isAdded || activity == null) {
            return
        }

        if (stream.success) {
            GenericProgressDialog.dismiss()
            context.showToast(messageResourceId = R.string.received_report)
            requireActivity().finish()
        } else {
            GenericProgressDialog.dismiss()
            context.showToast(
                stream.error?.message
                    ?: resources.getString(R.string.error_occurred)
            )
        }
    }

    private fun handleLowDeviceQualityChange(isLowQuality: Boolean) {
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            applyLowDeviceQualityChange(isLowQuality)
        }
    }

    private fun hideKeyboard() {
        binding?.rootView?.let {
            KeyboardUtil.hideKeyboard(it)
        }
    }

    /**
     * Resets the page to the public layout on each resume. initUIbyModel fills in the parts that
     * depend on the stream once data arrives.
     */
    private fun initUIDefault() {
        binding?.let {
            // Buttons
            it.livestreamCloseBtn.show()
            it.livestreamCloseBtn.setOnClickListener { activity?.finish() }
            // Stream Surface View
            it.streamerVideoContainer.show()
            // TopLayout Buttons
            it.livestreamForegroundContainer.livestreamTopMenu.updateLivestreamType(
                LiveStreamTopViewLayout.LivestreamType.NORMAL
            )
            it.livestreamForegroundContainer.livestreamTopMenu.setLivestreamTypeVisibility()
            it.livestreamForegroundContainer.root.show()
            changeDraggableGiftButtonVisibility()
            it.livestreamForegroundContainer.livestreamBottomMenu.run {
                livestreamEarnings.hide()
            }
            it.livestreamForegroundContainer.livestreamStreamerStartPrivateLivestream.hide()
            // The hamburger menu is wired only when there are options, and is hidden otherwise.
            if (getMenuOptionItems()?.isNotEmpty() == true) {
                it.livestreamForegroundContainer.livestreamHamburgerMenu.setSingleOnClickListener {
                    showHamburgerBottomSheet()
                }
            } else {
                it.livestreamForegroundContainer.livestreamHamburgerMenu.hide()
            }
            //images
            it.livestreamReportBtn.hide()
            // Messages Recyclerview
            initRecyclerViews()
            // The big gift container is bound to the fragment lifecycle.
            it.watchStreamBigGiftContainer.init(lifecycle)
            it.imageviewMuted.hide()
            it.textviewMuted.hide()
        }
    }

    /**
     * Applies loaded data only on a resumed page and only for liveStreamId, so data for a stream
     * the pager already left is dropped. A live public stream or an accepted private one joins, an
     * unaccepted private one shows the entry screen, and a finished one shows the finish screen.
     */
    internal fun initUIbyModel(streamData: StreamData) {
        if (isResumedState() && streamData.liveStreamId == liveStreamId) {
            Timber.d("initUIbyModel: ${streamData.streamerInfo.userPrivate?.name}")
            setStreamData(streamData)
            if (!streamData.finished) {
                Timber.d("initUIbyModel: not finished")
                binding?.let {
                    it.streamContainer?.show()
                }
                updateStreamPausedOverlay(true, false)
                binding?.layoutStreamFinished?.root?.hide()
                if (streamData.streamDetails.streamType == APIStreamType.PRIVATE_STREAM) {
                    Timber.d("initUIbyModel: private ${streamData.streamDetails.isAccepted}")
                    if (!streamData.streamDetails.isAccepted) {
                        if (!streamData.finished) {
                            openEnterPrivateStreamDialog()
                        }
                    } else {
                        joinChannelAndEnterLivestream()
                    }
                } else {
                    Timber.d("initUIbyModel: not private")
                    binding?.layoutPrivateStream?.root?.hide()
                    joinChannelAndEnterLivestream()
                }
                setTopView()
                streamData.streamerInfo.userPrivate?.let { profileInfo ->
                    profileInfo.vipState?.let { state ->
                        setProfileVipUI(state)
                    }
                }
                val welcomeSettings = appSessionManager.getWelcomeSettings()
                setPrivateCallButtonVisibility(
                    streamData.isPrivateCallDisabled,
                    welcomeSettings?.isOnlyVoiceChat ?: false
                )
                checkFavoriteStatus(streamData.streamerInfo.isFavorite)
                checkAndAddFollowMessageToAdapter()
                clickListeners()
                messageTextListener()
                if (welcomeSettings?.isOnlyVoiceChat == true) {
                    setupForIsolatedRegion()
                }
                pagerViewModel.updateLivestreamWithStreamData(streamData)
                updateSystemMessage(streamData.streamDetails.systemMessage)
            } else {
                Timber.d("initUIbyModel: finished")
                binding?.layoutPrivateStream?.root?.hide()
                showStreamFinished()
            }
        }
    }

    /**
     * Configures the engine for watching and registers this page's handler and frame observer.
     * pauseStream removes both, so each resume registers them again. Video stays off in voice-only
     * mode.
     */
    private fun initializeAgoraEngine() {
        agoraEngineManager?.setConfiguration(RtcEngineConfiguration.WATCH_STREAM)
        agoraEngineManager?.registerEventHandler(mRtcEventHandler)
        if (!isOnlyVoiceChat) {
            agoraEngineManager?.let {
                it.enableVideo()
            }
        }
        agoraEngineManager?.registerVideoFrameObserver(
            VideoFrameConsumer.DETECTION,
            agoraVideoManager
        )
        agoraVideoManager.processListener = this
        agoraVideoManager.bitmapListener = videoFrameBitmapListener

    }

    internal fun isResumedState(): Boolean {
        return this.lifecycle.currentState == Lifecycle.State.RESUMED
    }

    /**
     * Joins both the RTM message channel and the RTC media channel, then hides the paused overlay.
     * It does nothing unless the page is resumed.
     */
    private fun joinChannel() {
        if (isResumedState()) {
            Timber.d("joinChannel")
            // Reset as a new join starts, so the join state follows the new stream data rather than
            // any earlier session; stream data that skips the join keeps the channel joined.
            isJoinedChannel = false
            agoraVideoManager.clearRenderIndex()
            initAgoraMessageManager()
            joinRtcChannel()
            updateStreamPausedOverlay(false, false)
        }
    }

    /**
     * Joins, tells the server the viewer entered and records the stream as watched. With
     * shouldUpdate false the next delivery counts as a repeat. For example: data A joins and arms
     * the flag, the next delivery skips the join and clears it, and a third one joins again.
     */
    private fun joinChannelAndEnterLivestream() {
        if (shouldSkipToJoinChannel) {
            Timber.d("shouldSkipToJoinChannel")
            shouldSkipToJoinChannel = false;
        } else {
            joinChannel()
            streamData?.liveStreamId?.let {
                watchStreamViewModel.enterLiveStream(it)
                streamSessionManager.setCurrentWatchingStreamId(it)
            }
            if (streamData?.shouldUpdate == false) {
                shouldSkipToJoinChannel = true
            }
        }

    }

    private fun joinRtcChannel() {
        streamData?.let {
            it.streamDetails?.let { streamDetails ->
                agoraEngineManager?.joinStream(streamDetails)
            }
        }
    }

    /**
     * A height above zero means the keyboard is shown. The flag is written after the handlers, so
     * they still see the previous state.
     */
    private fun keyboardHeightObserver(
        height: Int,
        orientation: Int
    ) {
        if (height > 0) {
            onKeyboardShow(height)
        } else {
            onKeyboardHide()
        }
        isKeyboardOpen = height > 0
    }

    /**
     * The container is emptied first, because setupForGlobalRegion creates a new surface only when
     * the container has no child.
     */
    private fun leaveRtcChannel() {
        binding?.streamerVideoContainer?.removeAllViews()
        agoraSurfaceView = null
        agoraEngineManager?.leaveChannel()
    }

    private fun liveStreamEnded() {
        watchStreamViewModel.livestreamFinished()
        leaveRtcChannel()
        showStreamFinished()
    }

    /**
     * Leaves both Agora channels, clears the video and gift queues, and shows the paused overlay
     * with its title. Reloading the information leads back through initUIbyModel, which chooses
     * between the entry screen and a join.
     */
    private fun liveStreamTurnedPrivate(data: LivestreamTurnedPrivateData) {
        if (data.livestreamId == streamData?.liveStreamId && streamData != null) {
            Timber.d("liveStreamTurnedPrivate::data: $data")
            liveStreamId = data.livestreamId
            isJoinedChannel = false
            if (isKeyboardOpen) hideKeyboard()
            agoraEngineManager?.leaveChannel()
            pauseAgoraMessageManager()
            // Clearing Surface View
            binding?.streamerVideoContainer?.removeAllViews()
            // Clear Gift Queue
            cancelTimers()
            binding?.watchStreamBigGiftContainer?.clearQueue()
            updateStreamPausedOverlay(true, true)
            retrieveLivestreamInformation(true, false)
        }
    }

    /**
     * The keyboard send action sends the message. The send icon takes one colour while the trimmed
     * text has content and another when it is empty or blank.
     */
    private fun messageTextListener() {
        binding?.run {
            livestreamForegroundContainer?.livestreamMessageText?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    if (binding?.livestreamForegroundContainer?.livestreamMessageText?.text.toString()
                            .trim().length > 0
                    ) {
                        if (binding?.livestreamForegroundContainer?.livestreamMessageText?.typeface != Typeface.DEFAULT) {
                            binding?.livestreamForegroundContainer?.livestreamMessageText?.typeface =
                                Typeface.DEFAULT
                        }
                    } else {
                        if (binding?.livestreamForegroundContainer?.livestreamMessageText?.typeface == Typeface.DEFAULT_BOLD) {
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        binding?.let {
                            if (s.trim().isNotEmpty()) {
                                it.livestreamForegroundContainer?.livestreamMessageSend?.setColorFilter(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.monza
                                    )
                                )
                            } else {
                                it.livestreamForegroundContainer?.livestreamMessageSend?.setColorFilter(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.shady_lady
                                    )
                                )
                            }
                        }
                    }
                }
            })
            livestreamForegroundContainer?.livestreamMessageText?.setOnEditorActionListener(
                OnEditorActionListener{ _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        sendMessage()
                        return@OnEditorActionListener true
                    }
                    return@OnEditorActionListener false
                })
        }
    }

    private fun navigateToUserProfile(ownerId: String) {

        val intent = Intent(this@WatchStreamFragment.context, ProfileActivity::class.java)
        intent.putExtra("uuid", ownerId)
        this@WatchStreamFragment.startActivity(intent)
    }

    ///////////////////////////////private calls/////////////////////////////////////////////////////
    private fun observePrivateCallEvents() {
        // Collected once per view from onViewCreated. Before the app moves to a private call, this
        // page leaves its RTM message channel.
        collectInFragment(
            flow = privateCallManager.get().sharedFlow,
            minActiveState = Lifecycle.State.CREATED
        ) { event ->
            Timber.d("PrivateCallEvent $event")
            when (event) {
                is PrivateCallScreenEvent.BeforeNavigatingToPrivateCall -> {
                    agoraMessageManager.getRtmChannel()?.leave(null)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onAcceptPrivateStream(privateGift: APIGift?) {
        Timber.d("onAcceptPrivateStream")
        var shouldCheckCoin = false
        if (privateGift == null) {
            binding?.layoutPrivateStream?.enterPrivateLivestreamConfirmBtn?.setText(R.string.enter_private_livestream)
            shouldCheckCoin = true
        } else {
            // In the case of paid private stream it depends on user's coin count, so we should
            // decide if we need to check coin count
            lifecycleScope.launch {
                coinLimitInfoManager.getCoinInfo()?.let { coinInfo ->
                    shouldCheckCoin = privateGift.cost <= coinInfo.coins
                    binding?.layoutPrivateStream?.enterPrivateLivestreamConfirmBtn?.setText(
                        R.string.enter_private_livestream_with_pay)
                }
            }
        }

        if (shouldCheckCoin) {
            GenericProgressDialog.show(context)
            watchStreamViewModel.acceptPrivateLiveStream(
                streamData?.liveStreamId
            )
        } else {
            // In case we don't have enough coins we are opening buy coin dialog
            openPurchaseCoinDialog()
        }
    }

    private fun onDeclinePrivateStream() {
        Timber.d("onDeclinePrivateStream")
        pauseStream()
        updateStreamPausedOverlay(true, false)
        binding?.layoutPrivateStream?.root?.hide()
        binding?.streamContainer?.hide()

        activity?.finish()
    }

    /**
     * Pager events: PrepareStreamChange shows the next stream's brief under the paused overlay
     * during a swipe, and ChangeStream tears down the current stream and loads the next.
     */
    private fun observeActivityEvents() {
        collectInFragment(
            flow = pagerViewModel.event,
            minActiveState = Lifecycle.State.CREATED) { event ->
            when (event) {
                is WatchStreamPagerViewEvent.PrepareStreamChange -> prepareStreamChange(event.model)
                is WatchStreamPagerViewEvent.ChangeStream -> changeStream(event.model)
            }
        }
    }

    /**
     * Runs on every resume and does nothing before STARTED. pauseStream calls clearObservers and
     * cancels both collector jobs, and the next resume registers them again.
     */
    private fun observeViewModel() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            with(watchStreamViewModel) {
                privateData.observe(viewLifecycleOwner, PrivateStreamAcceptedListener(this@WatchStreamFragment)::onPrivateStreamAccepted)
                data.observe(viewLifecycleOwner, StreamDataLoadedListener(this@WatchStreamFragment)::onStreamDataLoaded)
                // Each Agora event list is consumed once through contentIfNotHandled, and the list
                // is sent once the channel is joined.
                agoraEvents.observe(viewLifecycleOwner) { event ->
                    (event.contentIfNotHandled as LivestreamSocketEvent.EventList?)?.let { eventList ->
                        @Suppress("UNCHECKED_CAST")
                        sendAgoraEventsFromViewModel(eventList.payload as ArrayList<APIStreamEvent>)
                    }
                }
                eventCollectorJob = streamEvent.launchAndCollectOn(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED,
                    EventCollector(::eventHandler)
                )
                giftErrorEvent.observe(viewLifecycleOwner) { event ->
                    // Gift errors are only handled while the streamer video is on screen
                    if (binding?.streamerVideoContainer?.visibility == View.VISIBLE) {
                        event.contentIfNotHandled?.let { type ->
                            eventHandler(type)
                        }
                    }
                }
                rtmEventCollectorJob = rtmEvent.launchAndCollectOn(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED
                ) { event ->
                    event.contentIfNotHandled?.let { message ->
                        eventToBeSentToAgora(message.payload, message.livestreamId)
                    }
                }
                favoriteStatus.observe(viewLifecycleOwner, FavoriteStatusForwarder(this@WatchStreamFragment))
                // A failed gift send undoes its local preview: the viewer's chat line, the first
                // queued small animation with that gift id, and the big gift entry.
                failedSendingGift.observe(viewLifecycleOwner) { gift ->
                    removeFailedGiftMessage(gift)
                    val failedGifts = giftList.filter { it.gift.id == gift.id }
                    if (failedGifts.isNotEmpty()) {
                        giftList.remove(failedGifts[0])
                    }
                    binding?.watchStreamBigGiftContainer?.removeIfExists(gift)
                }
                topGifters.observe(viewLifecycleOwner, TopGiftersForwarder(this@WatchStreamFragment))
                failedSentGiftGuid.observe(viewLifecycleOwner) { guid ->
                    sentGiftGuidList.remove(guid)
                }
            }
        }
    }

    /**
     * Lifts the message box by the keyboard height minus the bottom menu height. For example, a
     * 900 px keyboard with a 120 px bottom menu gives a 780 px bottom margin.
     */
    private fun onKeyboardShow(height: Int) {
        if (isResumedState()) {
            binding?.livestreamForegroundContainer?.livestreamMessageBoxContainer?.let { editTextContainer ->
                val params = editTextContainer.layoutParams as ConstraintLayout.LayoutParams
                val keyBoardHeight =
                    height - (binding?.livestreamForegroundContainer?.livestreamBottomMenu?.root?.layoutParams?.height
                        ?: 0)
                params.bottomMargin = keyBoardHeight
                editTextContainer.layoutParams = params
                editTextContainer.show()
                editTextContainer.postInvalidateDelayed(600)
                binding?.livestreamForegroundContainer?.livestreamTopMenu?.hide()

            }
        }
    }

    private fun onKeyboardHide() {
        binding?.livestreamForegroundContainer?.livestreamMessageBoxContainer?.hide()
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.show()
    }

    private fun openChatInput() {
        binding?.livestreamForegroundContainer?.livestreamMessageBoxContainer?.show()
        binding?.livestreamForegroundContainer?.livestreamMessageText?.requestFocus()
        binding?.livestreamForegroundContainer?.livestreamMessageText?.let {
            showKeyboard(it)
        }
    }

    /**
     * Opened in half-screen mode. Closing it re-checks whether the sale button should still show.
     */
    private fun openCrazySaleDialog() {
        if (!isAdded || context == null) return
        val dialog = specialOfferPromotionHelper.createDialogFragment()
        if (dialog is CrazySaleOverlayFragment) {
            dialog.setScreenMode(CrazySaleScreenType.HALF_SCREEN)
            dialog.setSpecialOfferDismissListener(object : SpecialOfferDismissListener {
                override fun onDismiss() {
                    checkIfCrazySaleAvailable()
                }
            })
            childFragmentManager.showDialogFragment(dialog, dialog.javaClass.simpleName, false)
        }
    }

    /**
     * Hides the stream and any dialogs, fills the entry screen with the streamer and the entrance
     * gift if there is one, and wires the accept, decline and profile taps. Decline finishes the
     * activity. The refund note shows only when the settings give a text and the stream asks for
     * it.
     */
    private fun openEnterPrivateStreamDialog() {
        Timber.d("openEnterPrivateStreamDialog")
        updateStreamPausedOverlay(true, false)
        dismissAllDialogs()
        binding?.streamContainer?.hide()
        binding?.layoutPrivateStream?.run {
            imgClose.setOnClickListener {
                onDeclinePrivateStream()
            }
        }
        streamData?.let {
            privateStreamEntranceGift = it.streamDetails?.privateLiveStreamGift
            binding?.layoutPrivateStream?.run {
                enterPrivateLivestreamImage.run {

                    setSingleOnClickListener {
                        navigateToUserProfile(streamData?.streamerInfo?.uid ?: "")
                    }
                    loadImageWithThumbnail(
                        it.streamerInfo?.userPrivate?.ppImageUrl,
                        it.streamerInfo?.userPrivate?.ppThumbnailUrl,
                            true
                    )
                }

                tvViewerCount.text = (streamData?.streamDetails?.viewerCount ?: 0).formatNumber()
                enterPrivateLivestreamUsername.text = it.streamerInfo?.userPrivate?.name
                enterPrivateLivestreamUsername.setSingleOnClickListener {
                    navigateToUserProfile(streamData?.streamerInfo?.uid ?: "")
                }
                enterPrivateLivestreamConfirmBtn.setSingleOnClickListener {
                    onAcceptPrivateStream(privateStreamEntranceGift)
                }
                if (privateStreamEntranceGift == null) {
                    enterPrivateLivestreamConfirmBtn.text =
                        getString(R.string.enter_private_livestream)
                    enterPrivateLivestreamGiftItemImage.hide()
                    enterPrivateLivestreamGiftGoldIcon.hide()
                    enterPrivateLivestreamGiftPrice.hide()
                } else {
                    enterPrivateLivestreamGiftItemImage.loadPlainPicture(privateStreamEntranceGift?.image)
                    enterPrivateLivestreamGiftPrice.text =
                        privateStreamEntranceGift?.let { gift -> gift.cost.formatNumber() }
                    enterPrivateLivestreamConfirmBtn.text =
                        getString(R.string.enter_private_livestream_with_pay)
                }

                val refundText = appSessionManager.getWelcomeSettings()?.refundTutorialMessage

                if (refundText.isNullOrEmpty()
                    || it.shouldShowRefundMessage != true
                ) {
                    containerRefund.hide()

                } else {
                    containerRefund.show()
                    tvRefundInformation.text = refundText
                }
            }
        }
        binding?.layoutPrivateStream?.root?.show()
        binding?.livestreamCloseBtn?.hide()
        setRefundTutorialVisibility()
    }

    /**
     * Returns without opening when the welcome settings ui map holds 1 for streamer_discover_mode.
     * Each chosen gift gets a new random transaction id and goes to sendGift.
     */
    private fun openGiftOverlay() {
        val discoverModeActivated =
            (appSessionManager.getWelcomeSettings()?.ui?.get("streamer_discover_mode") as Int?) == 1
        if (discoverModeActivated) {
            return
        }

        val bottomSheetFragment = GiftSelectionBottomSheet.newInstance(
            GiftBottomSheetHost.WATCHER,
            object : GiftSelectionListener {

                override fun onBeforePurchase() {
                }

                override fun onDismiss() {
                }

                override fun onGiftSelected(gift: APIGift) {
                    val transactionId = UUID.randomUUID().toString()
                    val request =
                        APISendLivestreamGiftRequest(transactionId, liveStreamId, gift.id)
                    sendGift(request, gift)
                }

                override fun onCoinPurchase(isCoinPurchased: Boolean) {
                    // Noop
                }

            }
        )
        childFragmentManager.showDialogFragment(bottomSheetFragment, "live_stream_gift_overlay", false)
    }

    /**
     * Opens the purchase screen in its insufficient mode, with this fragment passed along to the
     * navigation helper.
     */
    private fun openPurchaseCoinDialog() {
        val bundle = Bundle().apply {
            putInt("pageFrom", 26)
            putString("pageMode", "insufficient")
        }

        childFragmentManager.navigateToPurchaseActivity(
            requireActivity(), null, bundle, this
        )
    }

    /**
     * Item 0 reports and blocks, and choosing cancel does nothing.
     */
    private fun openReportBlockDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.please_select)
        val items = arrayOf<CharSequence>(getString(R.string.report_and_block), getString(R.string.cancel))
        builder.setItems(items) { _, which ->
            if (which == 0) {
                reportUser()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun openReportDialog() {
        val optionList: MutableList<Any> = mutableListOf()
        val optionLabelList: MutableList<String> = mutableListOf()
    }

    /**
     * Logs out of RTM and detaches the view model's channel listener, which
     * initAgoraMessageManager attaches again.
     */
    private fun pauseAgoraMessageManager() {
        agoraMessageManager.logout()
        agoraMessageManager.removeChannelListener(watchStreamViewModel.mRtmChannelListener)
    }

    /**
     * Sends an exit only for a live stream that is still the watched one, then clears the watched
     * id. For example, pausing during stream A with A watched sends one exit, and a second pause
     * sends none. Then keyboard, RTM, RTC, the frame observer, the event handler, the surface,
     * observers, collectors, timers and big gifts are released.
     */
    private fun pauseStream() {
        Timber.d("pauseStream")
        isPaused = true
        streamData?.let {
            if (!it.finished) {
                if (streamSessionManager.getCurrentWatchingStreamId() == it.liveStreamId) {
                    watchStreamViewModel.exitLiveStream(
                        it.liveStreamId,
                        privateStreamEntranceGift,
                        isAlreadyRefunded
                    )
                }
            }
        }
        streamSessionManager.setCurrentWatchingStreamId(null)
        isJoinedChannel = false
        pauseAgoraMessageManager()
        deAttachKeyboard()
        agoraEngineManager?.removeVideoFrameObserver(
            VideoFrameConsumer.DETECTION, agoraVideoManager
        )

        agoraEngineManager?.leaveChannel()
        agoraEngineManager?.removeEventHandler(mRtcEventHandler)
        binding?.streamerVideoContainer?.let {
            it.removeAllViews()
            it.hide()
        }
        watchStreamViewModel.clearObservers(viewLifecycleOwner)
        cancelCoroutineJobs()
        cancelTimers()
        binding?.watchStreamBigGiftContainer?.clearQueue()
    }

    /**
     * Skipped while the fragment is detached or being removed.
     */
    private fun prepareStreamChange(data: LivestreamBriefUIModel) {
        if (isDetached || isRemoving) return
        initNextLivestreamUi(data)
        updateStreamPausedOverlay(true, true)
    }

    /**
     * Removes the first gift line from this viewer with the failed gift's id. A null adapter or a
     * -1 index from indexOfFirst means there is nothing to remove.
     */
    private fun removeFailedGiftMessage(apiGift: APIGift?) {
        val index = messageAdapter?.currentList?.indexOfFirst {
            it.hasGift == true &&
                it.giftId == apiGift?.id &&
                it.userId == appSessionManager.getUserProfile()?.uid
        } ?: -1
        if (index == -1) return
        messageAdapter?.removeItemAtPosition(index) { smoothScrollToEnd() }
    }

    // -----------------------------------------------------------------------------------------------------
    // User Reporting
    // -----------------------------------------------------------------------------------------------------

    private fun reportUser() {
        // Reads voice-only mode again, then on the main thread reports either with the streamer's
        // profile picture (voice-only) or with a remote video snapshot, which comes back through
        // videoFrameBitmapListener.
        isOnlyVoiceChat = appSessionManager.getWelcomeSettings()?.isOnlyVoiceChat == true
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if (isOnlyVoiceChat) {
                reportUserInIsolatedRegion()
            } else {
                reportUserInGlobalRegion()
            }
        }
    }

    private fun reportUserInGlobalRegion() {
        agoraVideoManager.addSnapshotRequest(VideoType.REMOTE, VideoSnapshotReason.REPORT)
    }

    /**
     * Shows progress while the profile picture loads as a bitmap, then opens the report sheet with
     * that bitmap on the UI thread.
     */
    private fun reportUserInIsolatedRegion() {
        GenericProgressDialog.show(context)
        context?.let {
            it.displayBitmapWithListener(
                url = streamData!!.streamerInfo.userPrivate?.ppImageUrl,
                onResourceReadyCallback = { resource ->
                    ByteArrayOutputStream().apply {
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, this)
                    }
                    activity?.let {
                        it.runOnUiThread {
                            GenericProgressDialog.dismiss()
                            showReportFragment(resource)
                        }
                    }
                },
                onLoadClearedCallBack = {
                }
            )
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Lifecycle And Init Functions
    // -----------------------------------------------------------------------------------------------------

    private fun resumeStream() {
        // Resume order: attach the keyboard, request information, reset the default UI, set up the
        // engine, register observers, start the gift timer, then request again with shouldUpdate
        // true. isPaused is cleared last, so both requests report a resume from background.
        Timber.d("resumeStream: $isPaused")
        attachToKeyboard()
        retrieveLivestreamInformation(false, isPaused)
        clearVipEnteredVisibility()
        watchStreamViewModel.initCoinInfo()
        initUIDefault()
        initializeAgoraEngine()
        observeViewModel()
        startGiftTimer()
        checkIfCrazySaleAvailable()
        updateStreamPausedOverlay(false, false)
        retrieveLivestreamInformation(true, isPaused)
        isPaused = false
    }

    /**
     * Starts the private session clean: chat, pending gifts and big gifts are cleared, the engine
     * is set up and both channels are joined, and then the accept response's events are sent once
     * the join completes.
     */
    private fun resumeStreamAfterAcceptPrivate(response: APIAcceptPrivateLiveStreamResponse) {
        Timber.d("resumeStreamAfterAcceptPrivate")
        clearMessages()
        giftList.clear()
        binding?.watchStreamBigGiftContainer?.clearQueue()
        initializeAgoraEngine()
        joinChannel()
        sendAgoraEventsFromViewModel(response.agoraEvents)
    }

    // -----------------------------------------------------------------------------------------------------
    // Agora Events
    // -----------------------------------------------------------------------------------------------------

    private fun sendAgoraEventsFromViewModel(events: ArrayList<APIStreamEvent>?) {
        // Polls every 200 ms on IO until isJoinedChannel is true, then hands events to the view
        // model 20 ms apart. Each retry checks the resumed state again, so a paused page stops
        // polling. For example, a join after 450 ms means two waits before the third call sends.
        if (isResumedState()) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (!isJoinedChannel) {
                    // Retry until the channel has been joined
                    delay(200L)
                    sendAgoraEventsFromViewModel(events)
                } else {
                    events?.forEach { agoraEvent ->
                        agoraEvent?.let {
                            watchStreamViewModel.handleAgoraEventsToSend(it, streamData?.liveStreamId)
                        }
                        delay(20L)
                    }
                }
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // View Model Functions
    // -----------------------------------------------------------------------------------------------------

    private fun retrieveAndShowSuggestions() {
        // Index 0 fills the first suggestion card and every other index fills the second.
        Timber.d("retrieveAndShowSuggestions")
        watchStreamViewModel.suggestions.observe(viewLifecycleOwner) { suggestions ->
            Timber.d("retrieveAndShowSuggestions::item count ${suggestions.size}")
            binding?.let { fragmentWatchStreamBinding ->
                suggestions.forEachIndexed { index, suggestion ->
                    fragmentWatchStreamBinding.layoutStreamFinished.suggestedStreamsContainer.show()
                    val userLayout = when (index) {
                        0 -> fragmentWatchStreamBinding.layoutStreamFinished.customPopularUserLiveFirst
                        else -> fragmentWatchStreamBinding.layoutStreamFinished.customPopularUserLiveSecond
                    }
                    setLiveStreamItem(suggestion, userLayout)
                }
            }
        }
        watchStreamViewModel.getLiveStreamSuggestions()
    }

    /**
     * The background time is sent only when resuming from background, and isRefresh goes out as
     * shouldUpdate. Without a liveStreamId nothing is requested.
     */
    private fun retrieveLivestreamInformation(isRefresh: Boolean, isResumedFromBackground: Boolean) {
        liveStreamId?.also { streamId ->
            val pauseTimeStamp = if (isResumedFromBackground) onBackgroundTime else null
            watchStreamViewModel.getLiveStreamInformation(
                liveStreamId = streamId,
                onBackgroundTime = pauseTimeStamp,
                shouldUpdate = isRefresh,
            )
        }
    }

    /**
     * With enough coins, the viewer's own chat line, small animation and big animation show before
     * the server answers, and the guid is kept so the echo is skipped. Without enough coins only a
     * toast shows.
     */
    fun sendGift(giftRequest: APISendLivestreamGiftRequest, gift: APIGift) {
        val hasEnoughCoins = watchStreamViewModel.checkHasEnoughCoin(gift.cost)
        if (hasEnoughCoins) {
            addSelfGiftMessage(gift)
            addSelfGiftAnimation(gift)
            addBigGiftWithAnimation(gift)
            giftRequest.guid?.let {
                sentGiftGuidList.add(it)
            }
            watchStreamViewModel.sendGift(giftRequest, gift)
        } else {
            context.showToast(messageResourceId = R.string.slot_dont_have_enough)
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Livestream Functions
    // -----------------------------------------------------------------------------------------------------

    private fun sendMessage() {
        // Sends the trimmed text, and blank input sends nothing. The field is then cleared and
        // keeps focus for the next message.
        val messageText = binding
            ?.livestreamForegroundContainer
            ?.livestreamMessageText
            ?.text
            .toString()
            .trim()
        if (messageText.isNotEmpty()) {
            watchStreamViewModel.sendMessage(
                text = messageText,
                liveStreamId = streamData!!.liveStreamId
            )
            binding?.livestreamForegroundContainer?.livestreamMessageText?.text = null
            binding?.livestreamForegroundContainer?.livestreamMessageText?.requestFocus()
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Report Stream Functions
    // -----------------------------------------------------------------------------------------------------

    private fun sendReport(reason: Int, bitmap: Bitmap?) {
        // The report location follows the stream type: private streams are reported as private,
        // and every other type as public.
        Timber.d("sendReport::reason: $reason")
        streamData?.also { streamData ->
            val reportLocation = if (streamData.streamDetails.streamType == APIStreamType.PRIVATE_STREAM) {
                ReportLocation.PRIVATE_LIVESTREAM
            } else {
                ReportLocation.PUBLIC_LIVESTREAM
            }
            APIReportLiveStreamRequest(
                livestreamId = streamData.liveStreamId,
                reportEnum = reason,
            ).also { reportRequest ->
                watchStreamViewModel.reportLiveStream(
                    reason = reportRequest,
                    screenshot = bitmap,
                    reportLocation = reportLocation,
                )
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Stream Quality Functions
    // -----------------------------------------------------------------------------------------------------

    private fun setInitialVideoQuality() {
        // Applies the stored low-quality choice only where the quality switch applies, without
        // rejoining the channel.
        if (shouldShowQualityButton() && isIncomingVideoQualityLow) {
            setRemoteVideoQuality(true, false)
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Draggable Gift Button
    // -----------------------------------------------------------------------------------------------------

    private fun setDraggableGiftButtonPosition() {
        viewLifecycleOwner.lifecycleScope.launch {
            val savedButtonPosition = keyValueStorage
                .get()
                .getDraggableGiftButtonPosition()

            // -1 marks a position that was never saved
            savedButtonPosition?.also {
                if (it.positionX != -1f && it.positionY != -1f) {
                    draggableGiftButtonPosition = it
                }
            }
        }
    }

    /**
     * The card tap asks the pager to navigate to or update that stream. The image is the first
     * story (its thumbnail for video) or else the profile picture, and it stays hidden when empty.
     * Age is shown with the name unless private data reports age 0.
     */
    private fun setLiveStreamItem(suggestedUser: SuggestedUser, binding: ListitemPopularUserLiveTabBinding) {
        binding.root.run {
            show()
            setSingleOnClickListener {
                val streamBriefData = LivestreamBriefUIModel.fromBriefAndSuggestedUser(suggestedUser.liveStreamData, suggestedUser)
                pagerViewModel.navigateOrUpdateStream(streamBriefData)
            }
        }

        binding.profilePictureImageview.hide()
        binding.ageTextview.hide()

        val imageUrl = if (!suggestedUser.stories.isNullOrEmpty()) {
            if (suggestedUser.stories?.firstOrNull()?.isVideo == true) {
                suggestedUser.stories?.firstOrNull()?.thumbnailUrl
            } else {
                suggestedUser.stories?.firstOrNull()?.url
            }
        } else {
            if (suggestedUser.userPrivate?.ppImageUrl.isNullOrEmpty()) "" else suggestedUser.userPrivate?.ppImageUrl
        }

        imageUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.profilePictureImageview.run {
                loadPictureWithTransform(imageUrl) { transition(DrawableTransitionOptions().crossFade()) }
                show()
            }
        }

        if (suggestedUser.userPublic?.redactedName != null) {
            if (suggestedUser.userPrivate == null || suggestedUser.userPrivate?.age != 0) {
                binding.usernameTextview.text = suggestedUser.userPublic?.redactedName
                binding.ageTextview.text = String.format(getString(R.string.user_age_with_comma), suggestedUser.userPrivate?.age)
                binding.ageTextview.show()
            } else {
                binding.usernameTextview.text = suggestedUser.userPublic?.redactedName
            }
        }

        suggestedUser.userPrivate?.isVerified?.let {
            binding.verifiedImageview.setVisible(it)
        }

        // Grouped with the default locale's separators; for example 1234567 shows as 1,234,567
        // with English symbols.
        val format = DecimalFormat("#,###,###", DecimalFormatSymbols(Locale.getDefault()))
        binding.textviewLiveViewCount.text = format.format(suggestedUser.liveStreamData?.viewerCount)
    }

    /**
     * Hides the tutorial, switches the refund box to its normal background, and records through
     * the view model that the tutorial was seen.
     */
    private fun setLiveStreamRefundTutorialSeen() {
        binding?.let { binding ->
            binding.layoutPrivateStream?.run {
                groupTutorial.hide()
                context?.let {
                    containerRefund.background = ContextCompat.getDrawable(it, R.drawable.background_private_livestream_refund_info)
                }
                watchStreamViewModel.setLiveStreamRefundTutorialSeen()
            }
        }
    }

    private fun setLivestreamFinishClickListeners(uid: String?) {
        if(uid == null) return
        binding?.run {
            layoutStreamFinished?.run {
                favouriteContainer.setOnClickListener {
                    followClickedFinishScreen(uid)
                }
                topContainer.textViewStreamerName.setSingleOnClickListener {
                    navigateToUserProfile(uid)
                }
                topContainer.imgAvatar.setSingleOnClickListener {
                    navigateToUserProfile(uid)
                }
            }
        }
    }

    /**
     * Runs through onBeforeClick just before each private call tap, so the call always uses the
     * streamer from the data loaded at that moment.
     */
    private fun setPrivateCallButtonData() {
        privateCallButton?.run {
            privateCallData?.apply {
                otherUid = streamData?.streamerInfo?.uid
                sharedId = streamData?.streamerInfo?.userPublic?.sharedId
                pageEnum = 6
                callInfo = streamData?.callInfo
            }
        }
    }

    private fun setPrivateCallButtonVisibility(hide: Boolean?, isOnlyVoiceChat: Boolean) {
        if (isOnlyVoiceChat) {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCallIsolated?.visibility = if (hide == true) View.GONE else View.VISIBLE
        } else {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCall?.visibility = if (hide == true) View.GONE else View.VISIBLE
        }
    }

    private fun setProfileVipUI(vipState: APIVIPState) {
        binding?.run {
            livestreamForegroundContainer.livestreamTopMenu?.run {
                setVipState(vipState)
            }
        }
    }

    /**
     * Despite its name, isTutorialSeen is true when the tutorial should show: it has not been seen
     * yet and the stream asks for the refund message. In that case the tutorial background is
     * used.
     */
    private fun setRefundTutorialVisibility() {
        val isTutorialSeen = appSessionManager.getWelcomeSettings()?.isRefundTutorialSeen != true && streamData?.shouldShowRefundMessage == true

        binding?.layoutPrivateStream?.run {
            groupTutorial.setVisible(isTutorialSeen)

            val drawableResourceId = if (isTutorialSeen) R.drawable.background_refund_info_tutorial_text else R.drawable.background_private_livestream_refund_info
            context?.let {
                containerRefund.background = ContextCompat.getDrawable(it, drawableResourceId)
            }

            ivCloseTutorial.setOnClickListener { setLiveStreamRefundTutorialSeen() }
            tutorialBackgroundBlur.setOnClickListener { setLiveStreamRefundTutorialSeen() }
        }
    }

    /**
     * Saves the choice. When a rejoin is asked for, the remote default stream type is set between
     * leaving and rejoining the RTC channel.
     */
    internal fun setRemoteVideoQuality(isLow: Boolean, shouldRejoinChannel: Boolean) {
        isIncomingVideoQualityLow = isLow
        keyValueStorage.get().setIncomingVideoQualityLow(isIncomingVideoQualityLow)

        if (shouldRejoinChannel) leaveRtcChannel()

        val result = agoraEngineManager?.setRemoteDefaultStreamType(isIncomingVideoQualityLow)
        Timber.d("setRemoteDefaultVideoStreamType: $result, isIncomingVideoQualityLow: $isIncomingVideoQualityLow")

        if (shouldRejoinChannel) joinRtcChannel()
    }

    /**
     * Null data keeps the current liveStreamId.
     */
    private fun setStreamData(streamData: StreamData?) {
        this.streamData = streamData
        liveStreamId = streamData?.liveStreamId ?: liveStreamId
    }

    private fun setTopView() {
        streamData?.let {
            binding?.run {
                livestreamForegroundContainer?.livestreamTopMenu?.setupTopView(it, this@WatchStreamFragment, false)
            }
        }
    }

    /**
     * Setting up video view inside the surface view, shown in normal live streams
     * @param renderMode render mode passed to the agora engine
     */
    private fun setupForGlobalRegion(renderMode: Int) {
        // A surface is created only when the container is empty. An existing child returns early,
        // so the render mode is not applied again.
        binding?.streamerVideoContainer?.let {
            it.show()
            if (it.childCount >= 1) return
            it.removeAllViews()
        }

        agoraSurfaceView = null
        agoraSurfaceView = SurfaceView(WhoApplication.getInstance())
        binding?.streamerVideoContainer?.addView(agoraSurfaceView)

        agoraEngineManager?.setupRemoteViewMirrored(agoraSurfaceView!!, renderMode, true)
    }

    /**
     * Setup for only voice chat
     */
    private fun setupForIsolatedRegion() {
        // Voice-only mode hides the video, shows the streamer's blurred picture and the speaking
        // animation, and mutes the local recording signal.
        binding?.streamerVideoContainer?.setInvisible()
        binding?.imageviewBlurRemote?.apply {
            show()
            loadBlurredPicture(streamData!!.streamerInfo!!.userPrivate?.ppImageUrl)
        }

        agoraEngineManager?.muteRecordingSignal(true)
        binding?.lottieSpeaking?.show()
    }

    /**
     * Entry point to setup agora video view for the stream according to mode normal/voice chat
     * @param renderMode render mode passed to the agora engine. Only used in normal mode
     */
    internal fun setupStreamerVideo(renderMode: Int) {
        isOnlyVoiceChat = appSessionManager.getWelcomeSettings()?.isOnlyVoiceChat == true
        if (isOnlyVoiceChat) {
            setupForIsolatedRegion()
        } else {
            setupForGlobalRegion(renderMode)
        }
    }

    /**
     * True for gifts from others, and for this viewer's gifts whose guid this page did not send.
     * For example, after sendGift stored guid g1, this viewer's echo with g1 returns false.
     */
    private fun shouldShowGift(giftEvent: GiftStreamEventData): Boolean {
        return when {
            giftEvent.userId != appSessionManager.getUserProfile()?.uid -> true
            sentGiftGuidList.contains(giftEvent.guid).not() -> true
            else -> false
        }
    }

    /**
     * The quality switch is offered only with video on and on devices the provider marks as low
     * performance.
     */
    private fun shouldShowQualityButton() = !isOnlyVoiceChat && deviceInfoProvider.get().isLowPerformanceDevice

    private fun showHamburgerBottomSheet() {
        if (!isDetached) MenuOptionBottomSheet.show(childFragmentManager, this, getMenuOptionItems(), false)
    }

    private fun showKeyboard(editText: EditText) {
        KeyboardUtil.showKeyboard(editText)
    }

    /**
     * Shown from the parent fragment manager. Submitting shows progress and sends the report with
     * the given bitmap.
     */
    private fun showReportFragment(bitmap: Bitmap?) {
        val listener = object : ReportActionListener {
            override fun onDismissed() {
                GenericProgressDialog.dismiss()
            }

            override fun onReportSubmitted(reportReason: Int) {
                GenericProgressDialog.show(context)
                sendReport(reportReason, bitmap)
            }
        }
        val reportBottomSheetFragment = ReportUserBottomSheetFragment.newInstance(listener, bitmap)
        parentFragmentManager.showDialogFragment(reportBottomSheetFragment, "reportBottomSheetFragment", false)
    }

    /**
     * Keyboard and dialogs close even without data. With data, suggestions load and the finish
     * screen is filled. The follow option's visibility is set only when the streamer is not this
     * viewer.
     */
    private fun showStreamFinished() {
        if (isKeyboardOpen) {
            hideKeyboard()
        }
        dismissAllDialogs()

        val streamData = streamData ?: return
        retrieveAndShowSuggestions()
        val userId = streamData.streamerInfo.uid
        binding?.layoutStreamFinished?.apply {
            imgAvatarBlurred.loadBlurredPicture(streamData.streamerInfo.userPrivate?.ppImageUrl)
            topContainer.imgAvatar.loadPictureWithFallbackAndSize(
                streamData.streamerInfo.userPrivate?.ppThumbnailUrl,
                streamData.streamerInfo.userPrivate?.ppImageUrl,
                true,
                120,
                120
            )
            topContainer.textViewStreamerName.text = streamData.streamerInfo.userPrivate?.name
            topContainer.finishUserId.text = String.format(requireContext().getString(R.string.user_id), userId)
            cancelTimers()
            binding?.watchStreamBigGiftContainer?.clearQueue()

            if (userId != appSessionManager.getUserProfile()?.uid) {
                val isFollowing = streamData.streamerInfo.isFavorite
                favouriteContainer.setVisible(!isFollowing)
            }
            setLivestreamFinishClickListeners(userId)
            root.show()
            updateStreamPausedOverlay(false, false)
            binding?.streamContainer?.hide()
        }
    }

    /**
     * Removes the gift from the pending list and runs its animation through the shared runner and
     * listener.
     */
    internal fun showStreamGift(giftDetails: GiftStreamEventData) {
        if (!isDetached && context != null) {
            giftList.remove(giftDetails)
            val giftAnim =
                IncomingGiftAnimation(binding?.rootView, giftDetails, giftAudioPlayer)
            giftAnim.addListener(animationListener)
            animationRunner.get().runAnimation(giftAnim)
        }
    }

    private fun showUserBlocked() {
        Timber.d("showUserBlocked")
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(R.string.stream_unavailable)
            .setPositiveButton(R.string.Okay) { _, _ -> activity?.onBackPressed() }
            .create()
            .show()
    }

    /**
     * Leaves the media channel before showing the dialog, which cannot be cancelled; OK goes back
     * through the activity.
     */
    private fun showUserKicked() {
        Timber.d("showUserKicked")
        agoraEngineManager?.leaveChannel()
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(R.string.kicked_by_streamer)
            .setPositiveButton(R.string.Okay) { _, _ -> activity?.onBackPressed() }
            .create()
            .show()
    }

    private fun showUserMuted() {
        Timber.d("showUserMuted")
        isWatcherMuted = true
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(R.string.muted_by_streamer)
            .setPositiveButton(R.string.Okay) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    private fun showUserUnMuted() {
        Timber.d("showUserUnMuted")
        isWatcherMuted = false
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(R.string.unmuted_by_streamer)
            .setPositiveButton(R.string.Okay) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Plays the next queued VIP entry. On a page that is not resumed the queue is dropped instead.
     */
    internal fun showVipEntered() {
        if (isResumedState()) {
            enterQueueVip.poll()?.let { model ->
                vipEnterAnimationCleared = false
                val enterAnim =
                    VipEnterAnimation(binding?.vipUserEnterContainer, true, model.name, model.vipState)
                enterAnim.addListener(animationListener)
                animationRunner.get().runAnimation(enterAnim)
            }

        } else {
            clearAnimationsAndQueues()
        }
    }

    /**
     * Targets the last item. An empty adapter gives -1, and isValidPosition decides whether to
     * scroll.
     */
    private fun smoothScrollToEnd() {
        val targetPosition = messageAdapter?.itemCount?.minus(1) ?: return
        if (messageAdapter?.isValidPosition(targetPosition) == true) {
            binding?.livestreamForegroundContainer?.livestreamMessagesRv?.smoothScrollToPosition(
                targetPosition
            )
        }
    }

    /**
     * Cancels any earlier timer and runs runGiftTimer on IO in the view lifecycle scope, with a
     * 1250 ms first delay and a 250 ms period, and asks for the work to run on the main thread.
     */
    private fun startGiftTimer() {
        isGiftTimerStarted = true
        giftTimer?.cancel()
        giftTimer = viewLifecycleOwner.lifecycleScope.launch(
            context = Dispatchers.IO, block = {
                runGiftTimer(initialDelayMs = 1250, onMainThread = true, periodMs = 250)
            }
        )
    }

    /**
     * Logs out, waits five seconds and logs in again, counting each attempt.
     */
    internal suspend fun tryConnectingToRtm() {
        pauseAgoraMessageManager()
        rtmConnectionTryCount++
        delay(5000)
        initAgoraMessageManager()
    }

    /**
     * Join notices are shown for this stream only, and only once streamer info is loaded.
     */
    private fun updateArrivalMessage(messageEvent: ArrivalMessageEventData) {
        if (messageEvent.livestreamId != liveStreamId) {
            return
        }
        val streamerInfo = streamData?.streamerInfo
        if (streamerInfo != null) {
            updateLastMessage(
                LiveMessage(
                    userId = messageEvent.userId,
                    userName = messageEvent.name,
                    userType = UserType.NORMAL,
                    message = getString(R.string.join_the_stream),
                    messageType = MessageType.ARRIVAL_MESSAGE,
                    subscriptionType = messageEvent.vipState,
                    userImagePath = "",
                    isPaidUser = messageEvent.isPaidUser
                )
            )
        }
    }

    /**
     * Skips when coins repeat the last value. Otherwise the top menu shows totalEarnings from the
     * same event.
     */
    private fun updateCoinCount(coinEvent: CoinCountEventData) {
        if (coinEvent.livestreamId == liveStreamId) {
            if (coinEvent.coins != lastCoinCount) {
                lastCoinCount = coinEvent.coins
                binding?.livestreamForegroundContainer?.livestreamTopMenu?.updateCoinsCount(
                    coinEvent.totalEarnings
                )
            }
        }
    }

    private fun updateKicked() {
        showUserKicked()
    }

    private fun updateLastMessage(item: LiveMessage) = updateList {
        messageAdapter?.updateLastMessage(item) { smoothScrollToEnd() }
    }

    /**
     * Ensures that only one list update done at any given time .
     */
    private fun updateList(callback: () -> Unit) {
        if (!isDetached && !isRemoving) {
            // The lock is held only while posting. The callbacks run later, one at a time, on the
            // main thread queue, which keeps list updates in the order they were posted.
            synchronized(this) {
                binding?.livestreamForegroundContainer?.livestreamMessagesRv?.post { callback() }
            }
        }
    }

    private fun updateMuted(item: LivestreamMutedData) {
        if (item.livestreamId != liveStreamId){
            return
        }
        showUserMuted()
    }

    private fun updateNewFollowerMessage(messageEvent: NewFollowerMessageEventData) {
        if (messageEvent.livestreamId != liveStreamId) {
            return
        }
        val streamerInfo = streamData?.streamerInfo
        if (streamerInfo != null) {
            updateLastMessage(
                LiveMessage(
                    userId = messageEvent.userId,
                    userName = messageEvent.name,
                    userType = UserType.NORMAL,
                    message = getString(R.string.who_new_follower),
                    messageType = MessageType.NEW_FOLLOWER_MESSAGE,
                    subscriptionType = messageEvent.vipState,
                    userImagePath = ""
                )
            )
        }
    }

    // endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Takes the arguments and the pager managers, shows the paused overlay, and starts
        // listening for pager stream changes.
        super.onActivityCreated(savedInstanceState)

        Timber.d("onActivityCreated")
        initActivityProperties()
        updateStreamPausedOverlay(true, false)
        observeActivityEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Timber.d("onCreateView")

        // The adapter is created with each view and set to null in onDestroyView.
        binding = FragmentWatchStreamBinding.inflate(inflater, container, false)

        messageAdapter = LiveStreamMessageAdapter(
            messageCallback = this,
            isStreamActivity = false,
        )

        return binding?.rootView
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Private call pricing results go to the private call button, and a cancelled private call
        // recreates the activity.
        if (!isAdded || isDetached) return

        when (requestCode) {
            REQ_PRIVATE_CALL_PRICING -> privateCallButton?.onPurchaseResult(resultCode)
            PRIVATE_CALL_REQUEST -> {
                if (Activity.RESULT_CANCELED == resultCode) {
                    requireActivity().recreate()
                }
            }
        }
    }

    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        onActivityResult(requestCode, resultCode, null)
    }

    override fun onMenuOptionSelected(menuOptionItem: MenuOptionItem) {
        if (!isDetached && menuOptionItem is MenuOptionItem.SwitchVideoQuality) {
            handleLowDeviceQualityChange(menuOptionItem.isLowVideoQuality)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        resumeStream()
        streamSessionManager.setInStream(false)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // The paused overlay is shown after everything has been released.
        pauseStream()
        updateStreamPausedOverlay(true, false)
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop")
        // Stored for the information requests made on the next resume after a pause.
        onBackgroundTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        agoraSurfaceView = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        messageAdapter = null
        // Saves the draggable gift button position on view teardown once it has one (after a drag,
        // or restored from a saved one); a button never dragged leaves the stored one as it was.
        if (::draggableGiftButtonPosition.isInitialized) {
            keyValueStorage.get().setDraggableGiftButtonPosition(draggableGiftButtonPosition)
        }
        super.onDestroyView()
    }

    // region Internal methods
    internal fun updateStreamPausedOverlay(showPaused: Boolean, isTitleShouldShow: Boolean) {
        Timber.d("updateStreamPausedOverlay::showPaused: $showPaused, isTextVisible: $isTitleShouldShow")
        when (showPaused) {
            true -> {
                if (streamData?.liveStreamId != liveStreamId) {
                    return
                }

                val imageUrl = streamData?.streamerInfo?.userPrivate?.ppImageUrl ?: return

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding?.layoutStreamPaused?.imgAvatarInit?.loadBlurredPicture(imageUrl)
                } else {
                    binding?.layoutStreamPaused?.imgAvatarInit?.loadPlainPicture(imageUrl)
                    binding?.layoutStreamPaused?.imgAvatarInit?.alpha = 0.5f
                }
                binding?.layoutStreamPaused?.tvStreamPausedInfo?.setVisible(isTitleShouldShow)

                binding?.layoutStreamPaused?.root?.show()
                binding?.streamerVideoContainer?.hide()
            }

            false -> {
                binding?.layoutStreamPaused?.root?.hide()
                binding?.streamerVideoContainer?.show()
            }
        }
    }

    private fun updateSystemMessage(data: String?) {
        updateList {
            messageAdapter?.updateSystemMessage(data)
        }
    }

    private fun updateTopGifters(topGiftersData: TopGiftersUpdateStreamEventData) {
        if (topGiftersData.livestreamId != streamData?.liveStreamId || streamData == null) return

        binding?.livestreamForegroundContainer?.livestreamTopMenu?.updateTopGifters(
            data = topGiftersData,
        )
    }

    private fun updateTopViewFavoriteButtonVisibility(visible: Boolean) {
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.setFavoriteButtonVisibility(
            isVisible = visible,
        )
    }

    private fun updateUnMuted(data: LivestreamUnMutedData) {
        if (data.livestreamId != liveStreamId) return
        showUserUnMuted()
    }

    private fun updateViewerCount(data: ViewerCountEventData) {
        if (data.livestreamId != liveStreamId) return
        updateViewerCount(data.viewers)
    }

    /**
     * Queues the entry for this stream and starts playback only when no VIP animation is running.
     */
    private fun vipEnterListener(data: VipEnterStreamEventData) {
        if (data.livestreamId != streamData?.liveStreamId || streamData == null) return

        enterQueueVip.add(data)

        if (
            enterQueueVip.isNotEmpty() &&
            vipEnterAnimationCleared
        ) {
            showVipEntered()
        }
    }

    // endregion

    // region LiveStreamProfileOverlayFragment.ProfileOverlayStatus
    override fun addUserToFavorites(userId: String) {
        addToFavoritesRequest(userId, APIFollowPageEnum.LIVESTREAM_NAME)
    }

    override fun favoriteStatusChanged(isFavorite: Boolean) {
        checkFavoriteStatus(isFavorite)
    }

    // endregion

    // region LiveStreamTopViewLayout.TopViewListener
    override fun followRequest(userId: String, pagePlace: APIFollowPageEnum) {
        addToFavoritesRequest(userId, pagePlace)
    }

    override fun followStatusChanged(isFavorite: Boolean) {
        checkFavoriteStatus(isFavorite)
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? WatchStreamPagerActivity)?.initVirtualPager()
        // Once a view: observeViewModel runs on each resume and stream change, and every further
        // collector would add each socket event (a chat row, a gift) again.
        collectWebSocketEvents()

        // The stored video quality preference must be read before the rest of the view setup
        viewLifecycleOwner.lifecycleScope.launch {
            isIncomingVideoQualityLow = keyValueStorage.get().isLowPerfDeviceLastVideoQualityLow()
            setInitialVideoQuality()
            observePrivateCallEvents()
            // Fills the call data just before each tap and returns true.
            privateCallButton?.onBeforeClick = {
                setPrivateCallButtonData()
                true
            }

            initDraggableGiftButton()
        }
    }

    override fun onImageDetectionSuccess(
        videoType: VideoType,
        detected: Boolean,
        imageDetectionType: ImageDetectionType,
    ) {
        // empty not needed in here
    }

    override fun onImageDetectionFailure(
        videoType: VideoType,
        imageDetectionType: ImageDetectionType,
    ) {
        // empty not needed in here
    }

    override fun shouldDetectImage(type: VideoType): Boolean = false

    /**
     * Video frames are processed only while the fragment is added and not detached.
     */
    override fun shouldProcessVideoFrame(type: VideoType): Boolean = isAdded && !isDetached

    override fun shouldProcessRemoteVideoFrameBitmap(): Boolean = false

    override fun processRemoteVideoFrameBitmap(bitmap: Bitmap) {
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
        MessageDialogFragment
            .newInstance(
                userId,
                livestreamId,
                messageId,
                peerId,
                username,
                message,
                translatedText,
            ).showNow(childFragmentManager, "message_dialog_overlay")
    }

    /**
     * Builds the arguments first, then returns without showing anything when a profile overlay is
     * already present.
     */
    override fun openProfileOverlay(userId: String?) {
        val bundle = Bundle()
        bundle.putString("user_id", userId)
        bundle.putString("streamer_user_id", streamData?.streamerInfo?.uid)
        bundle.putString("livestream_id", streamData?.liveStreamId)
        bundle.putBoolean("is_streamer", false)
        val fragment = LiveStreamProfileOverlayFragment.newInstance()
        fragment.arguments = bundle
        fragment.statusChangedListener = this
        if (childFragmentManager.findFragmentByTag("profile_overlay") != null) return
        fragment.showNow(childFragmentManager, "profile_overlay")
    }

    /**
     * Only one of the top gifters and viewers dialogs shows at a time. Without stream data a
     * warning is logged instead.
     */
    override fun showTopGiftersDialog() {
        streamData?.let {
            val dialogFragmentTag = "LiveStreamTopGiftersDialogFragment"
            val viewerDialogFragmentTag = "LiveStreamViewerDialogFragment"
            val isGifterDialogShown =
                childFragmentManager.findFragmentByTag(dialogFragmentTag)?.isAdded == true
            val isViewerDialogShown =
                childFragmentManager.findFragmentByTag(viewerDialogFragmentTag)?.isAdded == true
            if (isGifterDialogShown || isViewerDialogShown) return@let

            LiveStreamTopGiftersDialogFragment
                .newInstance(isStreamer = false, livestreamId = it.liveStreamId)
                .showNow(childFragmentManager, dialogFragmentTag)
        } ?: Timber.w("::showTopGiftersDialog", Exception("streamData id is null"))
    }

    override fun showViewersDialog() {
        val dialogFragmentTag = "LiveStreamViewerDialogFragment"
        val topGifterDialogFragmentTag = "LiveStreamTopGiftersDialogFragment"
        val isViewerDialogShown =
            childFragmentManager.findFragmentByTag(dialogFragmentTag)?.isAdded == true
        val isTopGifterDialogShown =
            childFragmentManager.findFragmentByTag(topGifterDialogFragmentTag)?.isAdded == true
        if (isViewerDialogShown || isTopGifterDialogShown) return

        streamData?.let {
            LiveStreamViewerDialogFragment.show(
                this.childFragmentManager,
                LiveStreamViewerArgs(
                    liveStreamId = it.liveStreamId,
                    streamerId = it.streamerInfo!!.uid,
                    isStreamer = false,
                ),
            )
        }
    }

    override fun showProfileOverlay(userId: String) {
        openProfileOverlay(userId)
    }

    /**
     * Updates both the top menu and the private entry screen, so both show the same count.
     */
    private fun updateViewerCount(count: Int) {
        binding?.let {
            it.livestreamForegroundContainer.livestreamTopMenu.updateViewerCountText(count)
            it.layoutPrivateStream.tvViewerCount.text = count.formatNumber()
        }
    }

    private fun showSendGiftMessage() {
    }

    override fun reportUserClicked() {
        if (isAdded && activity != null) {
            openReportBlockDialog()
        }
    }

    /**
     * Click handlers are kept here as lambdas that take the fragment, so clickListeners passes
     * this@WatchStreamFragment explicitly.
     */
    companion object {
        private val TAG = WatchStreamFragment::class.java.simpleName
        private const val PRIVATE_CALL_REQUEST = 3940

        /**
         * Stores the brief under the watchStreamItem key that initActivityProperties reads back.
         */
        fun newInstance(streamItem: LivestreamBriefUIModel?): WatchStreamFragment {
            return WatchStreamFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("watchStreamItem", streamItem)
                }
            }
        }

        private val onChatInputClick = { fragment: WatchStreamFragment, _: View ->
            fragment.openChatInput()
        }

        private val onSendClick = { fragment: WatchStreamFragment, _: View ->
            fragment.sendMessage()
        }

        private val onGiftClick = { fragment: WatchStreamFragment, _: View ->
            fragment.openGiftOverlay()
        }

        private val onFavoriteClick = { fragment: WatchStreamFragment, _: View ->
            fragment.streamData?.streamerInfo?.uid?.let { streamerId ->
                fragment.addToFavoritesRequest(streamerId, APIFollowPageEnum.LIVESTREAM_NAME)
            }
        }

        private val onProfileClick = { fragment: WatchStreamFragment, _: View ->
            fragment.streamData?.streamerInfo?.let {
                fragment.openProfileOverlay(it.uid)
            }
        }

        const val WATCH_STREAM_ITEM = "watchStreamItem"

        private const val REQ_PRIVATE_CALL_PRICING: Int = 805
    }
}
