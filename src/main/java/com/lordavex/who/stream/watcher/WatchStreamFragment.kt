/*
 * Hosts one live stream for a watcher. It is a Hilt-injected fragment that receives stream
 * messages, profile-overlay status, raw video frames, top-bar events and the dismissal of the
 * purchase dialog through the interfaces it implements. Its state is held in flags, timers, queues
 * and engine handles, and the managers it uses come from injection. A new instance is built
 * through newInstance, which stores the brief stream item in the arguments Bundle.
 */
package com.lordavex.who.stream.watcher

import android.os.Bundle
import android.os.CountDownTimer
import android.view.SurfaceView
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.API
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataObserverPlugin
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import java.util.ArrayDeque
import java.util.Timer
import javax.inject.Inject
import kotlin.Lazy

@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver,
    LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, and this holds for every lateinit field below.
     */
    private lateinit var mRtmLoginCallback: RtmLoginCallback

    /**
     * Star-projected kotlin.Lazy, so its value is typed only as Any? here and must be cast before
     * use.
     */
    private lateinit var watchStreamViewModelDelegate: Lazy<*>
    private var streamData: StreamData? = null

    private var vipEnterAnimationCleared: Boolean = false

    private var keyboardHeightProvider: KeyboardHeightProvider? =
        null

    /**
     * lateinit because Hilt assigns it after construction, not in a constructor.
     */
    @Inject
    lateinit var repository: API

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var apiPrivateCallBackgroundListener: APIPrivateCallBackgroundListener

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    private lateinit var agoraEngine: AgoraEngineManager

    private var agoraSurfaceView: SurfaceView? = null

    private var agoraVideoCanvas: VideoCanvas? = null

    private lateinit var watchStreamItem: APILivestreamBriefData
    /**
     * All four audio and video change flags start false.
     */
    private var isLocalAudioStateChanged: Boolean = false

    private var isLocalVideoStateChanged: Boolean = false

    private var isRemoteAudioStateChanged: Boolean = false

    private var isRemoteVideoStateChanged: Boolean = false

    /**
     * Starts at 0 until a coin count is stored.
     */
    private var lastCoinCount: Int = 0

    /**
     * Starts at 0, the Int default for a uid that has not yet been set.
     */
    private var mRemoteUid: Int = 0

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var warningErrorMessageManager: WarningErrorMessageManager

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    private lateinit var pagerViewModelDelegate: Lazy<*>

    private var isWatcherMuted: Boolean = false
    private var isOnlyVoiceChat: Boolean = false

    private var messageAdapter: LiveStreamMessageAdapter? = null
    private lateinit var giftList: ArrayList<GiftStreamEventData>

    /**
     * Each java.util.Timer runs its tasks on its own single background thread, not on the main
     * thread.
     */
    private lateinit var giftTimer: Timer

    private lateinit var giftShowTimer: Timer

    private lateinit var followUserTimer: Timer

    /**
     * Internal, so other code in the same module can read and write it.
     */
    internal var isGiftAnimStarted: Boolean = false

    private var isGiftTimerStarted: Boolean = false

    private lateinit var giftAudioPlayerDelegate: Lazy<*>

    /**
     * Being a set, a guid is kept at most once.
     */
    private lateinit var sentGiftGuidList: MutableSet<String>

    private lateinit var liveStreamId: String

    @Inject
    lateinit var webSocketManager: WebSocketManager

    private var isKeyboardOpen = false

    private var hasArrivalMessage = false

    private var isPaused = false
    /**
     * java.util.ArrayDeque is unsynchronized and rejects null elements.
     */
    private lateinit var enterQueueVip: ArrayDeque<VipEnterStreamEventData>
    private lateinit var keyboardHeightObserver: KeyboardHeightObserver
    private lateinit var privateCallListener: API.PrivateCallListener

    private var speakingLottieCountDownTimer: CountDownTimer? = null

    private var mediaDataObserverPlugin: MediaDataObserverPlugin? = null

    private var isJoinedChannel: Boolean = false

    /**
     * Nullable and internal, so it is null until an engine is assigned and is reachable within the
     * module.
     */
    internal var mRtcEngine: RtcEngine? = null

    private lateinit var mRtcEventHandler: RtcEventHandler

    private lateinit var mRtcMessageChannelJoinEventHandler: RtcMessageChannelJoinEventHandler

    companion object {

        /**
         * The three values 777, 3939 and 3940 are distinct, so each can be matched on its own.
         */
        private const val COIN_PURCHASE_CALL_POPULAR_USER_REQUEST_CODE = 777
        private const val COIN_PURCHASE_PRIVATE_CALL_REQUEST = 3939
        private const val PRIVATE_CALL_REQUEST = 3940

        /**
         * Evaluated once when the companion object loads, giving "WatchStreamFragment".
         */
        internal val TAG = WatchStreamFragment::class.java.simpleName

        /**
         * Uses the no-arg constructor plus an arguments Bundle, because Android recreates
         * fragments through that constructor and restores their arguments.
         */
        fun newInstance(
            watchStreamAdapterItem: APILivestreamBriefData
        ): WatchStreamFragment {
            val watchStreamFragment = WatchStreamFragment()
            val args = Bundle()
            // The item must be Parcelable, and any reader of these arguments must use the same
            // "watchStreamItem" key.
            args.putParcelable("watchStreamItem", watchStreamAdapterItem)
            watchStreamFragment.arguments = args
            return watchStreamFragment
        }
    }

}
