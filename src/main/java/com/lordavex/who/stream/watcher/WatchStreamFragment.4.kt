/*
 * Drives a viewer's screen for one live stream: it joins the RTC channel as an audience member,
 * logs into the stream's messaging manager, and switches the UI between normal, private, paused
 * and finished states. Incoming stream data enters through initUIbyModel, which stores it in
 * streamData and then joins, asks to enter a private stream, or shows the finished layout. When a
 * stream turns private, liveStreamTurnedPrivate tears down the channel, observers and timers and
 * fetches the stream again. initPrivateUIbyModel then copies the accepted private credentials into
 * the same streamData and resumes. Keyboard height callbacks keep isKeyboardOpen current, and
 * other UI decisions read that flag.
 */
package com.lordavex.who.stream.watcher

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.api.APIError
import com.lordavex.who.customviews.BigGiftView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.websocket.LivestreamTurnedPrivateData
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.setVisibleOrGone
import com.lordavex.who.utilities.toggleVisibility
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataObserverPlugin
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import java.io.File

/**
 * Acts as the callback target for chat messages, the profile overlay, decoded video frames, the
 * top view and purchase dialog dismissal, so one instance is registered with each of those
 * sources.
 */
@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(),
                            LiveStreamMessageCallback,
                            LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
                            MediaDataVideoObserver,
                            LiveStreamTopViewLayout.TopViewListener,
                            HybridPurchaseDialog.OnHybridDialogDismissed {

    companion object {
        private val TAG = WatchStreamFragment::class.java.simpleName
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; it names the
     * stream sent to enterLiveStream and the screenshot file deleted after a report.
     */
    private lateinit var liveStreamId: String
    private lateinit var agoraEngine: AgoraEngineManager

    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var mediaDataObserverPlugin: MediaDataObserverPlugin? = null
    private var messageAdapter: LiveStreamMessageAdapter? = null
    /**
     * Assigned only by initUIbyModel while the fragment is resumed; initPrivateUIbyModel later
     * writes the private channel credentials into this same object.
     */
    private var streamData: StreamData? = null
    /**
     * Reset to false whenever a new stream model is applied or the stream turns private, so it
     * never carries over to another channel.
     */
    private var isJoinedChannel: Boolean = false
    /**
     * Zero means no remote user is known, and liveStreamTurnedPrivate then skips removing a decode
     * buffer.
     */
    private var mRemoteUid: Int = 0
    /**
     * Holds the keyboard state from the most recent keyboardHeightObserver call, not a live query.
     */
    private var isKeyboardOpen: Boolean = false

    /**
     *  Set to prevent showing same gift animation
     */
    private val sentGiftGuidList: MutableSet<String> = mutableSetOf()

    /**
     * Kept as fields so the same handler instances are handed to the engine and to the message
     * manager on every registration.
     */
    private val mRtcEventHandler = RtcEventHandler()
    private val mRtmLoginCallback = RtmLoginCallback()
    internal var mRtcEngine: RtcEngine? = null

    /**
     * Sends a follow request only when the streamer is not already a favorite. Each call adds an
     * observer tied to the view lifecycle, which mirrors the result into streamerInfo and hides
     * the follow container once followed.
     */
    private fun followClickedFinishScreen(userId: String) {

        streamData?.let { stream ->
            if (!stream.streamerInfo.isFavorite) {
                addToFavoritesRequest(userId, page = APIFollowPageEnum.LIVESTREAM_FINISH)
            }

            watchStreamViewModel.favoriteStatus?.observe(viewLifecycleOwner, {isFollowed ->
                stream.streamerInfo.isFavorite = isFollowed
                requireView().findViewById<LinearLayoutCompat>(R.id.favouriteContainer).setVisibleOrGone(!isFollowed)
            })
        }
    }

    /**
     * After asking the keyboard to hide, the branch reads isKeyboardOpen as last reported. If the
     * keyboard was closed, a tap toggles the whole foreground overlay. If it was open, only the
     * top menu is hidden and the overlay stays put.
     */
    private fun foregroundLayoutVisibility() {
        hideKeyboard()
        if (!isKeyboardOpen) {
            val foregroundContainer = requireView().findViewById<ConstraintLayout>(R.id.livestreamForegroundContainer)
            if (foregroundContainer != null) {
                foregroundContainer.toggleVisibility()
            }
        } else {
            val topMenu = requireView().findViewById<View>(R.id.livestreamTopMenu)
            if (topMenu != null) {
                topMenu.setGone()
            }
        }
    }

    /**
     * Turns an API error code into a user-facing reaction; any code not listed below gets a
     * generic error toast.
     */
    private fun handleError(error: APIError) {
        Utilities.logError(TAG, "handleError::errorCode: ${error.code}, message: ${error.message}")
        when (error.code) {
            APIError.INSUFFICIENT_COIN -> {
                Utilities.showToastResource(requireContext(), R.string.apierror_insufficient_coin_error, Toast.LENGTH_SHORT)
                // An insufficient-coin error shows the toast and also opens the coin purchase
                // dialog.
                openPurchaseCoinDialog()
            }

            APIError.USER_BLOCKED -> {
                showUserBlocked()
            }

            APIError.USER_KICKED -> {
                showUserKicked()
            }

            APIError.USER_MUTED -> {
                showUserMuted()
            }

            APIError.CLOSE_STREAM -> {
                Utilities.showToastResource(requireContext(), R.string.error_occurred, Toast.LENGTH_SHORT)
                // A closed stream ends the hosting activity, so the viewer leaves the stream
                // screen entirely.
                activity?.finish()
            }

            else -> {
                Utilities.showToastResource(requireContext(), R.string.error_occurred, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     *  Shows the gift animations and message when the gift should be shown,
     *  otherwise removes its guid from [sentGiftGuidList].
     */
    private fun handleGiftData(giftData: GiftStreamEventData) {
        if (shouldShowGift(giftData)) {
            addBigGiftWithAnimation(giftData.bigGift)
            addGiftWithAnimation(giftData)
            addGiftMessage(giftData)
        } else {
            // A gift that is not shown has its guid removed, so a later event with the same guid
            // is judged again rather than remembered.
            sentGiftGuidList.remove(giftData.guid)
        }
    }

    private fun handleReport(event: LiveStreamEvent.ReportStream) {
        // Reporting can finish after the fragment is detached, so it returns early rather than
        // touching a missing activity or resources.
        if (!isAdded || activity == null) return

        if (event.isSuccess) {
            Utilities.dismissProgressDialog()
            // A successful report deletes the screenshot saved under this stream id before closing
            // the screen.
            val file = File(Utilities.getScreenshotFile(activity, liveStreamId))
            Utilities.deleteFileSafely(activity, file.absolutePath)
            Utilities.showToastResource(activity, R.string.received_report, Toast.LENGTH_SHORT)
            requireActivity().finish()
        } else {
            Utilities.dismissProgressDialog()
            // Uses the server's error message when there is one, otherwise the generic error
            // string.
            Utilities.showToast(activity, event.error?.message ?: resources.getString(R.string.error_occurred), Toast.LENGTH_SHORT)
        }
    }

    private fun initAgoraMessageManager() {
        agoraMessageManager.let { messageManager ->
            val userId = Utilities.getUserProfile(requireContext())?.uid ?: return
            messageManager.login(streamData?.details?.streamerId, userId, mRtmLoginCallback)
            messageManager.setChannelListener(watchStreamViewModel.mRtmChannelListener)
        }
    }

    private fun initPrivateUIbyModel(stream: APIAcceptPrivateLiveStreamResponse) {

        Utilities.logDebugMessage(TAG, "initPrivateUIbyModel")

        requireView().findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout)
            .updateLivestreamType(LiveStreamTopViewLayout.LivestreamType.PREMIUM)
        val closeBtn = requireView().findViewById<AppCompatImageButton>(R.id.livestreamCloseBtn)
        closeBtn?.setVisible()

        // Overwrites the existing details with the private channel's token, ids, secret and uid
        // and marks them private. If streamData or its details are null, nothing is copied.
        streamData?.apply{
            this.details?.apply {
                this.token = stream.details.token
                this.streamerId = stream.details.streamerId
                this.secret = stream.details.secret
                this.channelName = stream.details.channelName
                this.channelId = stream.details.channelId
                this.uid = stream.details.uid
                this.isPrivate = true
            }
        }

        // This non-null assertion throws if no stream model was ever stored by initUIbyModel.
        if (!streamData!!.isFinished) {
            Utilities.logDebugMessage(TAG, "initPrivateUIbyModel not finished")
            requireView().findViewById<ConstraintLayout>(R.id.streamContainer)?.setVisible()
            updateStreamPausedOverlay(showPaused = true, isTextVisible = false)
            requireView().findViewById<View>(R.id.layoutStreamFinished)?.setGone()
            requireView().findViewById<View>(R.id.layoutPrivateStream)?.setGone()
            requireView().findViewById<View>(R.id.layoutPrivateStream)?.setGone()

            // Credentials are stored even when not resumed, but the stream only resumes while the
            // fragment is in the resumed state.
            if (this.isResumedState()) {
                resumeStreamAfterAcceptPrivate(stream)
            }
        } else {
            Utilities.logDebugMessage(TAG, "initPrivateUIbyModel finished")
            showStreamFinished()
        }
    }

    private fun initRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.livestreamMessagesRv)?.apply {
            adapter = messageAdapter
            // The reversed vertical layout puts adapter position zero at the bottom, so the newest
            // chat rows sit next to the input field.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        }
    }

    /**
     * Sets the viewer's baseline layout: the close button ends the activity, the top view shows
     * the normal stream type, and streamer-only controls such as earnings, report, start-private
     * and the hamburger menu are hidden.
     */
    private fun initUIDefault() {

        // Initialize the StreamOverlays
        requireView().findViewById<AppCompatImageButton>(R.id.livestreamCloseBtn).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)?.setVisible()
        requireView().findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout)
            .updateLivestreamType(LiveStreamTopViewLayout.LivestreamType.NORMAL)
        requireView().findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout).setLivestreamTypeVisibility()
        requireView().findViewById<View>(R.id.livestreamTopMenu)?.setVisible()

        requireView().findViewById<ConstraintLayout>(R.id.livestreamEarnings)?.setGone()
        requireView().findViewById<AppCompatImageButton>(R.id.livestreamReportBtn)?.setGone()
        requireView().findViewById<AppCompatImageButton>(R.id.livestreamStreamerStartPrivateLivestream)?.setGone()
        requireView().findViewById<AppCompatImageButton>(R.id.livestreamHamburgerMenu)?.setGone()
        initRecyclerViews()
        // Passing the fragment lifecycle lets the big gift view follow the fragment's lifecycle
        // while it plays its queue.
        requireView().findViewById<BigGiftView>(R.id.watchStreamBigGiftContainer).init(lifecycle)
    }

    private fun initUIbyModel(stream: StreamData) {
        Utilities.logDebugMessage(TAG, "initUIbyModel: ${stream.streamerInfo.username}")

        // The whole method does nothing unless the fragment is resumed, so models that arrive
        // while paused are dropped.
        if (this.isResumedState()) {
            streamData = stream
            isJoinedChannel = false

            if (!stream.isFinished) {
                Utilities.logDebugMessage(TAG, "initUIbyModel: not finished")

                requireView().findViewById<ConstraintLayout>(R.id.streamContainer).setVisible()
                updateStreamPausedOverlay(showPaused = true, isTextVisible = false)

                requireView().findViewById<View>(R.id.layoutStreamFinished).setGone()
                // Once any stream has been laid out, the pager no longer treats later streams as
                // its first one.
                pagerViewModel.shouldShowFirstStream = false

                if (stream.details.streamType == APIStreamType.PRIVATE_STREAM) {
                    Utilities.logDebugMessage(TAG, "initUIbyModel: private ${stream.details.isPrivate}")

                    // A private-type stream that this viewer has not yet entered privately opens
                    // the entry dialog and does not join; one already marked private joins at
                    // once.
                    if (!stream.details.isPrivate) {
                        if (!stream.isFinished) {
                            openEnterPrivateStreamDialog()
                        }
                    } else {
                        joinChannel(stream)
                        watchStreamViewModel.enterLiveStream(liveStreamId)
                        streamSessionManager.startSession(stream.sessionData)
                    }
                } else {
                    Utilities.logDebugMessage(TAG, "initUIbyModel: not private")

                    requireView().findViewById<View>(R.id.layoutPrivateStream)?.setGone()

                    joinChannel(stream)
                    watchStreamViewModel.enterLiveStream(liveStreamId)
                    streamSessionManager.startSession(stream.sessionData)
                }
            } else {
                Utilities.logDebugMessage(TAG, "initUIbyModel: finished")

                showStreamFinished()

                // A finished stream that is not the pager's first stream is removed from the list
                // and skips the rest of the setup. A finished first stream clears the flag and
                // still gets the top view, buttons and listeners below.
                if (!pagerViewModel.getShouldShowingFirstStream()) {
                    Utilities.logDebugMessage(TAG, "initUIbyModel: remove")
                    pagerViewModel.removeStreamFromStreamList(stream.sessionData)
                    return
                } else pagerViewModel.shouldShowFirstStream = false
            }

            setTopView()
            setProfileVipUI(stream.streamerInfo.vipState)
            val welcomeSettings = Utilities.getWelcomeSettings(context)
            // Without welcome settings, the region is treated as not isolated.
            setPrivateCallButtonVisibility(stream.privateCall, welcomeSettings?.isIsolatedRegion
                    ?: false)
            checkFavoriteStatus(stream.streamerInfo.isFavorite)
            checkAndAddFollowMessageToAdapter()
            clickListeners()
            messageTextListener()

            if (welcomeSettings?.isIsolatedRegion == true)
                setupForIsolatedRegion()
        }
    }

    /**
     * Registers the RTC event handler, sets the audience role and adds this fragment as a raw
     * video observer, so that decoded remote frames reach it.
     */
    private fun initializeAgoraEngine() {
        agoraEngine.addAgoraEngineHandler(mRtcEventHandler)
        mRtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        mediaDataObserverPlugin?.addVideoObserver(this)
    }

    private fun joinChannel(stream: StreamData) {

        // Joining happens only while resumed. initAgoraMessageManager runs first, so chat login
        // starts alongside the video channel.
        if (this.isResumedState()) {
            Utilities.logDebugMessage(TAG, "joinChannel")
            initAgoraMessageManager()

            stream.details.apply {
                // The channel id is passed as a string and the details uid as an Int. The token
                // comes from the stream details, which initPrivateUIbyModel overwrites for private
                // streams.
                mRtcEngine?.joinChannel(token, channelId.toString(), null, uid.toInt())
            }

            // The paused overlay is removed as soon as the join is requested, without waiting for
            // a join callback.
            updateStreamPausedOverlay(showPaused = false, isTextVisible = false)
        }
    }

    private fun keyboardHeightObserver(height: Int, orientation: Int) {
        // A positive height means the keyboard is visible; zero or a negative value is treated as
        // hidden.
        if (height > 0) {
            onKeyboardShow(height)
        } else {
            onKeyboardHide()
        }

        isKeyboardOpen = height > 0
    }

    private fun liveStreamTurnedPrivate(data: LivestreamTurnedPrivateData) {
        Utilities.logDebugMessage(TAG, "liveStreamTurnedPrivate::data: $data")

        // Teardown runs before the fresh stream information is requested. Keyboard tracking and
        // the video observer are detached, the decode buffer is released only for a known remote
        // uid, then the channel is left, and chat, video views, timers and queued big gifts are
        // cleared.
        isJoinedChannel = false
        if (isKeyboardOpen)
            hideKeyboard()
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
        mediaDataObserverPlugin?.removeVideoObserver(this)
        if (mRemoteUid != 0) {
            mediaDataObserverPlugin?.removeDecodeBuffer(mRemoteUid)
        }
        mRtcEngine?.leaveChannel()
        pauseAgoraMessageManager()
        requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)?.removeAllViews()
        cancelTimers()
        requireView().findViewById<BigGiftView>(R.id.watchStreamBigGiftContainer).clearQueue()

        // The paused overlay shows its text while the private stream information is fetched again.
        updateStreamPausedOverlay(showPaused = true, isTextVisible = true)

        retrieveLivestreamInformation()
    }

    private fun messageTextListener() {
        requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // The send button turns the monza color when the text has any non-whitespace
                    // characters and the shady_lady color when it is blank. For example, "  "
                    // counts as empty.
                    if(p0.trim().isNotEmpty())
                        requireView().findViewById<AppCompatImageButton>(R.id.livestreamMessageSend).setColorFilter(ContextCompat.getColor(requireContext(), R.color.monza))
                    else
                        requireView().findViewById<AppCompatImageButton>(R.id.livestreamMessageSend).setColorFilter(ContextCompat.getColor(requireContext(), R.color.shady_lady))
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).text.toString().trim().isNotEmpty()) {
                    // Typed text uses the default typeface and an empty field uses bold. The check
                    // avoids setting the default typeface again on every keystroke.
                    if ( requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).typeface != Typeface.DEFAULT)
                        requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).typeface = Typeface.DEFAULT
                } else {
                    requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).typeface = Typeface.DEFAULT_BOLD
                }
            }

        })

        requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // The keyboard's send action sends the message and consumes the event. Any other
                // action returns false so the default handling applies.
                EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                    true
                }
                else -> false
            }
        }
    }

}
