package com.lordavex.who.stream.watcher.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.SurfaceView
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.RtcEngineConfiguration
import com.lordavex.who.agora.VideoFrameBitmapListener
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.core.extension.gone
import com.lordavex.who.core.extension.onClick
import com.lordavex.who.core.extension.visible
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.websocket.LivestreamTurnedPrivateData
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.UserPrivate
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.ui.profile.ProfileActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed,
    MenuOptionSelectListener {

    private val watchStreamViewModel: WatchStreamViewModel by activityViewModels()

    private val pagerViewModel: WatchStreamPagerViewModel by activityViewModels()

    var binding: FragmentWatchStreamBinding? = null

    // Agora
    private var agoraSurfaceView: SurfaceView? = null

    private var streamData: StreamData? = null

    private var isJoinedChannel = false

    private var shouldSkipToJoinChannel = false

    private var isOnlyVoiceChat: Boolean = false

    //beauty filters
    private val videoFrameBitmapListener = object : VideoFrameBitmapListener {
        override fun onBitmapDone(bitmap: Bitmap?) {
            Timber.d("onBitmapDoWwwwne $bitmap")
        }
    }

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var agoraVideoManager: AgoraVideoManager

    private var agoraEngineManager: AgoraEngineManager? = null

    private var liveStreamId: String? = null

    private var isKeyboardOpen: Boolean = false

    override fun onSendRoom(room: Room) {
        // Room data is acted on only while resumed, so background pages do not join a room.
        if (isResumedState()) {
            watchStreamViewModel.joinLiveStream(room)
        }
    }

    override fun isProfileShowing(): Boolean {
        // Any child fragment counts as the profile overlay being shown.
        return childFragmentManager.fragments.isNotEmpty()
    }

    override fun hideLivestreamProfile() {
        // Posted to the main looper so the view model update runs on the UI thread whichever
        // thread calls this.
        Handler(Looper.getMainLooper()).post {
            watchStreamViewModel.hideLivestreamProfileFragment()
        }
    }

    override fun openGiftDialog(liveStreamId: String, isVip: Boolean) {
        Handler(Looper.getMainLooper()).post {
        }
    }

    override fun onMessageReceived(liveStreamMessage: LiveStreamMessage) {
        when (liveStreamMessage) {
            is LiveStreamMessageObject -> {
                // Message objects flagged invisible are dropped; command objects are always added.
                if (liveStreamMessage.isVisible) {
                    addMessageToAdapter(liveStreamMessage)
                }
            }
            is LiveStreamCommandObject -> addMessageToAdapter(liveStreamMessage)
        }
    }

    /**
     * Missing session values become empty strings; the interaction id is passed as is.
     */
    val userPrivate: UserPrivate
        get() = UserPrivate(
            appSessionManager.userId ?: "",
            appSessionManager.interactionId,
            appSessionManager.accessToken ?: "",
            appSessionManager.userName ?: "",
            appSessionManager.profilePhotoUrl ?: ""
        )

    private fun initUIDefault() {
        binding?.let {
            // Buttons
            it.livestreamCloseBtn.visible()
            it.livestreamCloseBtn.setOnClickListener { activity?.finish() }
            // Stream Surface View
            it.streamerVideoContainer.visible()
            // TopLayout Buttons
            it.livestreamForegroundContainer.livestreamTopMenu.updateLivestreamType(
                LiveStreamTopViewLayout.LivestreamType.NORMAL
            )
            it.livestreamForegroundContainer.livestreamTopMenu.setLivestreamTypeVisibility()
            it.livestreamForegroundContainer.root.visible()
            changeDraggableGiftButtonVisibility()
            it.livestreamForegroundContainer.livestreamBottomMenu.run {
                livestreamEarnings.gone()
            }
            it.livestreamForegroundContainer.livestreamStreamerStartPrivateLivestream.gone()
            // The hamburger menu stays only when there are options to show; a null or empty list
            // hides it.
            if (getMenuOptionItems()?.isNotEmpty() == true) {
                it.livestreamForegroundContainer.livestreamHamburgerMenu.onClick {
                    showHamburgerBottomSheet()
                }
            } else {
                it.livestreamForegroundContainer.livestreamHamburgerMenu.gone()
            }
            //images
            it.livestreamReportBtn.gone()
            // Messages Recyclerview
            initRecyclerViews()
            it.watchStreamBigGiftContainer.init(lifecycle)
            it.imageviewMuted.gone()
            it.textviewMuted.gone()
        }
    }

    internal fun initUIbyModel(streamData: StreamData) {
        // Stream data is applied only while resumed and only for the stream this page owns; pager
        // neighbours receiving the same data leave it untouched.
        if (isResumedState() && streamData.liveStreamId == liveStreamId) {
            Timber.d("initUIbyModel: ${streamData.streamerInfo.userPrivate?.name}")
            setStreamData(streamData)
            // Reset so the join state follows the new stream data rather than any earlier session.
            isJoinedChannel = false
            if (!streamData.finished) {
                Timber.d("initUIbyModel: not finished")
                binding?.let {
                    it.streamContainer?.visible()
                }
                updateStreamPausedOverlay(true, false)
                binding?.layoutStreamFinished?.root?.gone()
                // A private stream that has not been accepted shows the entry dialog instead of
                // joining; only an accepted one joins the channel.
                if (streamData.streamDetails.streamType == APIStreamType.PRIVATE_STREAM) {
                    Timber.d("initUIbyModel: private ${streamData.streamDetails.isAccepted}")
                    if (!streamData.streamDetails.isAccepted) {
                        // This check repeats the enclosing not-finished test, so it always passes
                        // here.
                        if (!streamData.finished) {
                            openEnterPrivateStreamDialog()
                        }
                    } else {
                        joinChannelAndEnterLivestream()
                    }
                } else {
                    Timber.d("initUIbyModel: not private")
                    binding?.layoutPrivateStream?.root?.gone()
                    joinChannelAndEnterLivestream()
                }
                setTopView()
                streamData.streamerInfo.userPrivate?.let { profileInfo ->
                    profileInfo.vipState?.let { state ->
                        setProfileVipUI(state)
                    }
                }
                val welcomeSettings = appSessionManager.welcomeSettings
                setPrivateCallButtonVisibility(
                    streamData.privateCallDisabled,
                    welcomeSettings?.isOnlyVoiceChat ?: false
                )
                checkFavoriteStatus(streamData.streamerInfo.isFavorite)
                checkAndAddFollowMessageToAdapter()
                clickListeners()
                messageTextListener()
                // Voice-only regions switch the layout after the normal setup, so they override
                // the defaults set above.
                if (welcomeSettings?.isOnlyVoiceChat == true) {
                    setupForIsolatedRegion()
                }
                pagerViewModel.updateLivestreamWithStreamData(streamData)
                updateSystemMessage(streamData.streamDetails.systemMessage)
            } else {
                Timber.d("initUIbyModel: finished")
                binding?.layoutPrivateStream?.root?.gone()
                showStreamFinished()
            }
        }
    }

    private fun initializeAgoraEngine() {
        agoraEngineManager?.setConfiguration(RtcEngineConfiguration.WATCH_STREAM)
        agoraEngineManager?.registerEventHandler(mRtcEventHandler)
        // Video is enabled only outside voice-only mode; audio works either way, and the frame
        // observer is registered regardless.
        if (!isOnlyVoiceChat) {
            agoraEngineManager?.let {
                it.enableVideo()
            }
        }
        agoraEngineManager?.registerVideoFrameObserver(
            VideoFrameConsumer.DETECTION,
            agoraVideoManager
        )
        agoraVideoManager.setVideoProcessListener(this)
        agoraVideoManager.setVideoFrameBitmapListener(videoFrameBitmapListener)

    }

    // Agora
    private val mRtcEventHandler = object : WatchStreamRtcEventHandler() {
        override fun onJoinChannelSucceed() {
            // Join callbacks that arrive after the page stops being resumed are ignored, so a page
            // swiped away does not report a watch join.
            if (isResumedState()) {
                updateSystemMessage(streamData?.streamDetails?.systemMessage)
                pagerViewModel.livestreamWatchJoined(streamData?.liveStreamId)
                if (isOnlyVoiceChat) {
                    setupForIsolatedRegion()
                }
            }
        }

        override fun onFirstRemoteVideoDecoded(
            uid: Int,
            width: Int,
            height: Int,
            elapsed: Int
        ) {
            // RTC callbacks come in off the main thread, so view changes are posted to the UI
            // thread.
            activity?.runOnUiThread { ->
                binding?.let {
                    it.streamContainer?.gone()
                }
                updateStreamPausedOverlay(false)
            }
        }

        override fun onRemoteVideoStateChanged(
            uid: Int,
            state: Int,
            reason: Int,
            elapsed: Int
        ) {
            activity?.runOnUiThread { ->
                if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED) {
                    binding?.let {
                        it.streamContainer?.visible()
                    }
                    updateStreamPausedOverlay(true)
                } else if (reason == Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED) {
                    binding?.let {
                        it.streamContainer?.gone()
                    }
                    updateStreamPausedOverlay(false)
                }
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {

        }

        override fun onLeaveChannel() {

        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            // A lost connection that is reconnecting shows the paused overlay; a successful rejoin
            // hides it again. Other state and reason pairs change nothing.
            if (state == Constants.CONNECTION_STATE_CONNECTING && reason == Constants.CONNECTION_CHANGED_LOST) {
                binding?.let {
                    it.streamContainer?.let { view ->
                        view.gone()
                    }
                }
                updateStreamPausedOverlay(true, true)
            } else if (state == Constants.CONNECTION_STATE_CONNECTED && reason == Constants.CONNECTION_CHANGED_REJOIN_SUCCESS) {
                binding?.let {
                    it.streamContainer?.let { view ->
                        view.visible()
                    }
                }
                updateStreamPausedOverlay(false, true)
            }

        }
    }

    internal fun isResumedState(): Boolean {
        return this.lifecycle.currentState == Lifecycle.State.RESUMED
    }

    private fun joinChannel() {
        // Joining only while resumed keeps off-screen pager pages from opening an RTC channel.
        if (isResumedState()) {
            Timber.d("joinChannel")
            // The video manager and message manager are prepared before the RTC join so the first
            // frames and messages have a consumer.
            agoraVideoManager.prepare()
            initAgoraMessageManager()
            joinRtcChannel()
            updateStreamPausedOverlay(false, false)
        }
    }

    private fun joinChannelAndEnterLivestream() {
        // A watcher arriving after a re-init with shouldUpdate == false consumes the skip flag
        // once instead of rejoining; this stops a second RTC join and a duplicate enterLiveStream
        // for the same stream data.
        if (shouldSkipToJoinChannel) {
            Timber.d("shouldSkipToJoinChannel")
            shouldSkipToJoinChannel = false;
        } else {
            joinChannel()
            streamData?.liveStreamId?.let {
                watchStreamViewModel.enterLiveStream(it)
                streamSessionManager.setLiveStreamId(it)
            }
            // The skip flag is armed only after a full join, so the next call to this method is a
            // no-op and the one after that joins again.
            if (streamData?.shouldUpdate == false) {
                shouldSkipToJoinChannel = true
            }
        }

    }

    private fun joinRtcChannel() {
        streamData?.let {
            it.streamDetails?.let { streamDetails ->
                agoraEngineManager?.joinChannel(streamDetails)
            }
        }
    }

    override fun onEnter(
        roomId: String?,
        memberId: String?,
        text: String?,
        mtype: String?
    ) {
    }

    private fun keyboardHeightObserver(
        it: Int,
        visibility: Int
    ) {
        // A positive height means the keyboard is showing; zero or less is treated as hidden.
        if (it > 0) {
            onKeyboardShow(it)
        } else {
            onKeyboardHide()
        }
        isKeyboardOpen = it > 0
    }

    private fun leaveRtcChannel() {
        // Views are cleared and the surface reference dropped before leaving, so no stale surface
        // is kept for the next join.
        binding?.streamerVideoContainer?.removeAllViews()
        agoraSurfaceView = null
        agoraEngineManager?.leaveChannel()
    }

    private fun liveStreamEnded() {
        // The view model is told first, then the channel is left and the finished screen is shown.
        watchStreamViewModel.livestreamFinished()
        leaveRtcChannel()
        showStreamFinished()
    }

    private fun liveStreamTurnedPrivate(data: LivestreamTurnedPrivateData) {
        // Events for another livestream are ignored; the null check also keeps the match from
        // passing when both ids are null.
        if (data.livestreamId == streamData?.liveStreamId && streamData != null) {
            Timber.d("liveStreamTurnedPrivate::data: $data")
            // Storing the id keeps initUIbyModel accepting the refreshed stream data, since it
            // drops any data whose liveStreamId differs from this field.
            liveStreamId = data.livestreamId
            isJoinedChannel = false
            if (isKeyboardOpen) hideKeyboard()
            // The order matters: leave the RTC channel and pause messaging before clearing views
            // and gift timers, so no late frame or gift lands on a torn-down surface before the
            // private-stream information is fetched again.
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
                    // Text that is only whitespace counts as empty, both for the typeface and for
                    // the send button colour below.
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
                            // The send button is tinted monza when there is non-blank text and
                            // shady_lady otherwise.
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
        // The profile screen reads the owner id from the "uuid" extra.
        intent.putExtra("uuid", ownerId)
        this@WatchStreamFragment.startActivity(intent)
    }

}
