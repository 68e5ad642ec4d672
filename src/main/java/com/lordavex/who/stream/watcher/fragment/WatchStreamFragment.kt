package com.lordavex.who.stream.watcher.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.SurfaceView
import android.view.animation.Animation
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.AgoraVideoManager
import com.lordavex.who.agora.VideoFrameBitmapListener
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.APIGift
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayDeque
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.Job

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
     * Lazy defers building the provider until get() is first called, so injection alone does not
     * create it; the other Lazy fields below work the same way.
     */
    @Inject
    lateinit var deviceInfoProvider: Lazy<DeviceInfoProvider>

    @Inject
    lateinit var specialOfferPromotionHelper: SpecialOfferPromotionHelper

    @Inject
    lateinit var privateCallManager: Lazy<PrivateCallManager>

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    @Inject
    lateinit var agoraVideoManager: AgoraVideoManager

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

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

    @Inject
    lateinit var warningErrorMessageManager: WarningErrorMessageManager

    /**
     * Nullable so it can hold no view; every access goes through safe calls, as in the animation
     * listener, instead of assuming a live view.
     */
    private var binding: FragmentWatchStreamBinding? = null

    /**
     * Both view models are scoped to the hosting activity, so every fragment under that activity
     * shares the same instances and their state outlives this fragment.
     */
    private val watchStreamViewModel by viewModelByActivity<WatchStreamViewModel>()
    private val pagerViewModel by viewModelByActivity<WatchStreamPagerViewModel>()

    private var watchStreamItem: LivestreamBriefUIModel? = null
    private var streamData: StreamData? = null
    private var liveStreamId: String? = null
    private val giftList = arrayListOf<GiftStreamEventData>()
    private var giftTimer: Job? = null
    private var isGiftAnimStarted = false
    private lateinit var draggableGiftButtonPosition: ViewPosition
    private var isGiftTimerStarted = false
    private var followUserTimer = Timer()

    /**
     * Created on first access and reused for every later gift; MediaPlayer.create resolves the raw
     * resource against the fragment's context, so the first access must happen while the fragment
     * is attached.
     */
    private val giftAudioPlayer by lazy {
        MediaPlayer.create(context, R.raw.gift_sound)
    }

    private var eventCollectorJob: Job? = null
    private var rtmEventCollectorJob: Job? = null
    private var privateStreamEntranceGift: APIGift? = null
    private var rtmConnectionTryCount: Int = 0

    /**
     * One listener instance is shared by every join-icon animation; whichever callback fires
     * (start, end or repeat), the icon is hidden, so the icon never stays visible because of the
     * animation.
     */
    private val animationListener by lazy {
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Safe calls on binding let these callbacks run after the view is gone without
                // failing; they simply do nothing then.
                binding?.imgJoinStreamIcon?.hide()
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding?.imgJoinStreamIcon?.hide()
            }

            override fun onAnimationRepeat(animation: Animation?) {
                binding?.imgJoinStreamIcon?.hide()
            }
        }
    }

    private var agoraEngineManager: AgoraEngineManager? = null

    /**
     * Zero means no remote user has been recorded yet, because the field starts at zero.
     */
    private var mRemoteUid: Int = 0 // uid of the remote joined user.

    private var isWatcherMuted = false
    private var isAlreadyRefunded = false
    private var isRemoteVideoStateChanged = false
    private var isLocalVideoStateChanged = false
    private var isRemoteAudioStateChanged = false
    private var isLocalAudioStateChanged = false
    private var isOnlyVoiceChat = false
    private var isKeyboardOpen = false

    private lateinit var keyboardHeightObserver: KeyboardHeightObserver
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var messageAdapter: LiveStreamMessageAdapter? = null
    private var shouldSkipToJoinChannel = false
    private var speakingLottieCountDownTimer: CountDownTimer? = null
    private var agoraSurfaceView: SurfaceView? = null

    private var isJoinedChannel = false
    /**
     * A set, so adding the same gift guid twice keeps a single entry.
     */
    private val sentGiftGuidList = mutableSetOf<String>()
    private var lastCoinCount = 0

    /**
     * ArrayDeque keeps VIP entrances in arrival order and rejects null elements; it starts empty.
     */
    private var enterQueueVip: ArrayDeque<VipEnterStreamEventData> = ArrayDeque()
    /**
     * Starts true, meaning no VIP entrance animation is showing at creation.
     */
    private var vipEnterAnimationCleared = true

    private lateinit var videoFrameBitmapListener: VideoFrameBitmapListener

    private var onBackgroundTime: Long? = null
    private var isPaused: Boolean = false

    private var isIncomingVideoQualityLow = false

    private lateinit var mRtcEventHandler: RtcEventHandler
    private lateinit var mRtcMessageChannelJoinEventHandler: RtcMessageChannelJoinEventHandler
    private lateinit var mRtmLoginCallback: RtmLoginCallback

    companion object {
        private val TAG = WatchStreamFragment::class.java.simpleName
        /**
         * Request code that marks a private-call result when it comes back to this fragment.
         */
        private const val PRIVATE_CALL_REQUEST = 3940

        /**
         * The only argument is the stream item, stored under the key "watchStreamItem"; whatever
         * reads it back must use the same key and a Parcelable read.
         */
        fun newInstance(streamItem: LivestreamBriefUIModel): WatchStreamFragment {
            return WatchStreamFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("watchStreamItem", streamItem)
                }
            }
        }
    }
}
