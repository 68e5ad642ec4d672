/*
 * Runs one live stream viewer page. It pauses and resumes the watcher's video channel, and it
 * handles private call taps, user reports, removal of failed gift messages, stream suggestions and
 * the replay of queued stream events. pauseStream tears down, in a fixed order, what resumeStream
 * and resumeStreamAfterAcceptPrivate set up again: the channel, the raw video observer, the
 * keyboard observer, the websocket and view model observers, and the timers. isPaused links the
 * two, so only a resume that follows a pause reinitialises the engine and refetches stream
 * information. isJoinedChannel gates sendAgoraEventsFromViewModel, which keeps polling until it
 * becomes true.
 */
package com.lordavex.who.stream.watcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.api.APIGift
import com.lordavex.who.customviews.BigGiftView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.APIStreamEvent
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataObserverPlugin
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment implements the message, profile overlay, raw video, top view and purchase dialog
 * callbacks itself, so this instance is what gets registered and removed, as in
 * removeVideoObserver(this).
 */
@AndroidEntryPoint
class WatchStreamFragment : WatchUIManager(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * pauseStream calls removeEventHandler on this without a check, so it must be assigned before
     * the first pause; reading an unassigned lateinit throws.
     */
    private lateinit var agoraEngine: AgoraEngineManager

    /**
     * pauseStream sets this to false. While it is false, sendAgoraEventsFromViewModel postpones
     * sending in 200 ms steps.
     */
    private var isJoinedChannel: Boolean = false

    /**
     * Nullable, so attaching and detaching the keyboard observer is skipped when no provider
     * exists.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * Reattached on every resume and replaced by null on pause, so keyboard height changes are not
     * delivered while paused.
     */
    private lateinit var keyboardHeightObserver: KeyboardHeightObserver

    /**
     * Set by pauseStream and cleared by resumeStream only after the engine reinit and the stream
     * information request have been issued.
     */
    private var isPaused: Boolean = false

    private var isKeyboardOpen: Boolean = false

    /**
     * Recomputed from the welcome settings on every report, and it selects which report path runs.
     */
    private var isOnlyVoiceChat: Boolean = false

    /**
     * Every exit, information and event call uses this, so it must be set before any of them.
     */
    private lateinit var liveStreamId: String

    /**
     * Zero means no remote decode buffer is registered, so pauseStream skips removeDecodeBuffer.
     */
    private var mRemoteUid: Int = 0

    var mRtcEngine: RtcEngine? = null

    private var mediaDataObserverPlugin: MediaDataObserverPlugin? = null

    private var streamData: StreamData? = null

    private var messageAdapter: LiveStreamMessageAdapter? = null

    /**
     * Emptied together with the message list and the big gift queue when a private stream is
     * accepted.
     */
    private val giftList = ArrayList<GiftStreamEventData>()

    /**
     * Declares no overrides. This same instance is passed to removeEventHandler on pause.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
    }

    /**
     * Calls exitLiveStream on the server only for a private stream that is not finished while a
     * session exists. It then releases everything locally. The raw video observer and the decode
     * buffer for mRemoteUid are removed before leaving the channel and emptying the video
     * container.
     */
    private fun pauseStream() {
        Utilities.logDebugMessage(TAG, "pauseStream")
        isPaused = true
        if (streamData?.privateStream != null && !streamData!!.isFinished
            && streamSessionManager.currentSession != null
        ) {
            watchStreamViewModel.exitLiveStream(liveStreamId)
        }
        isJoinedChannel = false
        pauseAgoraMessageManager()
        if (isKeyboardOpen) {
            hideKeyboard()
        }
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
        mediaDataObserverPlugin?.removeVideoObserver(this)
        if (mRemoteUid != 0) {
            mediaDataObserverPlugin?.removeDecodeBuffer(mRemoteUid)
        }
        mRtcEngine?.leaveChannel()
        agoraEngine.removeEventHandler(mRtcEventHandler)
        requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)?.removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)?.setGone()
        removeWebSocketObservers()
        streamSessionManager.setListener(null)
        // Drops the view model observers tied to the view lifecycle; resumeStream registers them
        // again through observeViewModel.
        watchStreamViewModel.clearObservers(viewLifecycleOwner)
        cancelTimers()
        requireView().findViewById<BigGiftView>(R.id.watchStreamBigGiftContainer).clearQueue()
    }

    /**
     * Returns silently when the streamer_discover_mode flag equals 1. Otherwise, when offline it
     * shows a connection error. A paid call (for example price 50) goes through the purchase check
     * if the calling info has already been shown, and shows that info dialog first if not. A call
     * with price 0 starts directly with no coin check. An unavailable call shows an error toast.
     */
    private fun privateCallClicked() {
        val welcomeSettings = Utilities.getWelcomeSettings(requireContext())
        if (welcomeSettings != null && welcomeSettings.featureFlags != null
            && welcomeSettings.featureFlags["streamer_discover_mode"] != null
        ) {
            val discoverMode =
                welcomeSettings.featureFlags["streamer_discover_mode"] as Int?
            if (discoverMode == 1) {
                return
            }
        }
        if (!Utilities.isOffline(activity)) {
            if (streamData != null && streamData!!.privateCallInfo.isAvailable && streamData!!.privateCallInfo
                    .price != 0
            ) {
                val limit = coinLimitInfoManager.coinInfo
                if (limit != null && limit.isCallingInfoShown) {
                    startCallingUserOrGoToPurchase()
                } else {
                    showCallingPopularUserInfoDialog()
                }
            } else if (streamData != null && streamData!!.privateCallInfo.isAvailable && streamData!!.privateCallInfo
                    .price == 0
            ) {
                startCallingUser()
            } else {
                Utilities.showToastResource(activity, R.string.private_call_available_error, 0)
            }
        } else {
            Utilities.showToastResource(activity, R.string.connection_failed, 0)
        }
    }


    /**
     * Removes only the first gift message whose giftId equals the gift's id and whose username
     * matches the stored profile exactly, case included. Breaking right after the removal keeps
     * index i valid for notifyItemRemoved. When gift is null, only gift messages with a null
     * giftId match.
     */
    private fun removeFailedGiftMessage(gift: APIGift?) {
        // This uses the same monitor as the clearMessages call in resumeStreamAfterAcceptPrivate,
        // so the two list edits never overlap.
        synchronized(this@WatchStreamFragment) {
            val messages = messageAdapter?.messages
            val user = Utilities.getUserProfile(context)
            if (messages != null) {
                for (i in messages.indices) {
                    val msg = messages[i]
                    if (msg.isGift == true && msg.giftId == gift?.id && msg.username
                            .equals(user?.username, ignoreCase = false)
                    ) {
                        messages.remove(msg)
                        messageAdapter?.notifyItemRemoved(i)
                        requireView().findViewById<RecyclerView>(R.id.livestreamMessagesRv)
                            .smoothScrollToPosition(0)
                        break
                    }
                }
            }
        }
    }


    /**
     * Removes only the observers owned by the view lifecycle owner on each socket stream;
     * observers registered by other owners stay attached.
     */
    private fun removeWebSocketObservers() {
        webSocketManager.liveStreamSocketEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.callStatusEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.privateLiveStreamRequestEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.streamEventResponse
            .removeObservers(viewLifecycleOwner)
        webSocketManager.privateCallCancelledEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.lowCoinsEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.coinsEndedEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.privateCallEndedEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.privateLiveStreamAcceptedEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.privateCallStartedEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.callStatusReceivedEvent
            .removeObservers(viewLifecycleOwner)
        webSocketManager.browsingCallAcceptedEvent.removeObservers(viewLifecycleOwner)
        webSocketManager.browsingCallEvent.removeObservers(viewLifecycleOwner)
    }

    /**
     * Shows the progress dialog, reads the voice-only flag, and then runs the report work in a
     * later main-thread message, after this method has returned. Voice-only mode uses the
     * streamer's photo, and any other mode uses a snapshot of the remote video.
     */
    private fun reportUser() {
        Utilities.showProgressDialog(requireActivity())
        val settings = Utilities.getWelcomeSettings(requireContext())
        isOnlyVoiceChat = settings != null && settings.isOnlyVoiceChat
        Handler(Looper.getMainLooper()).post {
            if (isOnlyVoiceChat) {
                reportUserInIsolatedRegion()
            } else {
                reportUserInGlobalRegion()
            }
        }
    }

    /**
     * Decodes the snapshot file after a 300 ms sleep. A decoded bitmap is passed to the report
     * screen, and a file that cannot be decoded opens the report screen with no image. Each of
     * these paths dismisses the progress dialog on the UI thread.
     */
    private fun reportUserInGlobalRegion() {
        val path = snapShotOfRemoteVideoView()
        if (path != null) {
            try {
                Thread.sleep(300)
                val bitmap = BitmapFactory.decodeFile(File(path).absolutePath)
                if (bitmap != null) {
                    val bytes = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    activity?.runOnUiThread {
                        Utilities.dismissProgressDialog()
                        showReportFragment(bitmap)
                    }
                } else {
                    activity?.runOnUiThread {
                        Utilities.dismissProgressDialog()
                        showReportFragment(null)
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                activity?.runOnUiThread {
                    Utilities.dismissProgressDialog()
                }
            }
        } else {
            // Reached when the snapshot returns no path
            activity?.runOnUiThread {
                Utilities.dismissProgressDialog()
                showReportFragment(null)
            }
        }
    }

    /**
     * Loads the streamer photo as a bitmap and opens the report screen with it once the image is
     * ready. streamData must be non-null when this runs.
     */
    private fun reportUserInIsolatedRegion() {
        Glide.with(requireContext())
            .asBitmap()
            .load(streamData!!.streamer.photoUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val bytes = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    activity?.runOnUiThread {
                        Utilities.dismissProgressDialog()
                        showReportFragment(bitmap)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * initAgoraEngine(false) runs only when the host is WatchStreamPagerActivity; other hosts skip
     * it. After that, the keyboard observer, default UI, engine and view model observers are set
     * up again as the counterparts of what pauseStream removed, and the paused overlay is hidden.
     */
    private fun resumeStream() {
        Utilities.logDebugMessage(TAG, "resumeStream: $isPaused")
        if (isPaused) {
            val activity = activity
            val activityStream =
                if (activity is WatchStreamPagerActivity) activity else null
            activityStream?.initAgoraEngine(false)
            watchStreamViewModel.getLiveStreamInformation(liveStreamId)
            isPaused = false
        }
        if (isKeyboardOpen) {
            hideKeyboard()
        }
        keyboardHeightProvider?.setKeyboardHeightObserver(keyboardHeightObserver)
        initUIDefault()
        initializeAgoraEngine()
        observeViewModel()
        updateStreamPausedOverlay(false, false)
    }

    /**
     * Starts the accepted private stream from a clean state by clearing the view model message,
     * the adapter messages, the gifts and the big gift queue before joining. streamData must be
     * non-null. The response's events are queued, and they wait for the join through
     * sendAgoraEventsFromViewModel.
     */
    private fun resumeStreamAfterAcceptPrivate(streamResponse: APIAcceptPrivateLiveStreamResponse) {
        Utilities.logDebugMessage(TAG, "resumeStreamAfterAcceptPrivate")
        keyboardHeightProvider?.setKeyboardHeightObserver(keyboardHeightObserver)
        watchStreamViewModel.clearMessage()
        synchronized(this) {
            messageAdapter?.clearMessages()
        }
        giftList.clear()
        requireView().findViewById<BigGiftView>(R.id.watchStreamBigGiftContainer).clearQueue()
        initializeAgoraEngine()
        joinChannel(streamData!!)
        sendAgoraEventsFromViewModel(streamResponse.events)
    }

    /**
     * The observer is registered before the request so the result reaches it. If suggestions is
     * null, the request still goes out but nothing observes it. At most two slots are filled.
     * isOnlyOneGoddess is true for zero or one item: one item fills the first slot with the flag
     * true, and three items fill both slots with it false while the third item is ignored.
     */
    private fun retrieveAndShowSuggestions() {
        Utilities.logDebugMessage(TAG, "retrieveAndShowSuggestions")
        watchStreamViewModel.suggestions?.observe(viewLifecycleOwner) {
            Utilities.logDebugMessage(TAG, "retrieveAndShowSuggestions::item count " + it.size)
            val isOnlyOneGoddess = it.size <= 1
            if (it.isNotEmpty()) {
                // The container is made visible only for a non-empty list.
                requireView().findViewById<ConstraintLayout>(R.id.suggestedStreamsContainer).setVisible()
                val item1 = it[0]
                setLiveStreamItem(
                    item1,
                    requireView().findViewById<View>(R.id.customPopularUserLiveFirst) as ConstraintLayout,
                    isOnlyOneGoddess
                )
            }
            if (it.size > 1) {
                val item2 = it[1]
                setLiveStreamItem(
                    item2,
                    requireView().findViewById<View>(R.id.customPopularUserLiveSecond) as ConstraintLayout,
                    isOnlyOneGoddess
                )
            }
        }
        watchStreamViewModel.getLiveStreamSuggestions()
    }


    /**
     * Every attempt first checks isResumedState, so leaving the resumed state ends the polling. A
     * retry launches a fresh coroutine after 200 ms, so the join is noticed up to 200 ms late.
     * Events are then sent one at a time, 20 ms apart, and null entries still use up their 20 ms
     * slot. For example, three events go out at about 0, 20 and 40 ms after the join is seen.
     */
    private fun sendAgoraEventsFromViewModel(events: java.util.ArrayList<APIStreamEvent>?) {
        if (isResumedState) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Retry until the channel has been joined, then send the events one by one
                if (!isJoinedChannel) {
                    delay(200)
                    sendAgoraEventsFromViewModel(events)
                } else if (events != null) {
                    for (event: APIStreamEvent? in events) {
                        if (event != null) {
                            watchStreamViewModel.handleAgoraEventsToSend(event, liveStreamId)
                        }
                        delay(20)
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Log tag used by every debug message in this class.
         */
        val TAG: String = WatchStreamFragment::class.java.simpleName
    }

}
