package com.lordavex.who.stream.watcher.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.agora.VideoSnapshotReason
import com.lordavex.who.agora.VideoType
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.displayBitmapWithListener
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showMessage
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.APIReportLiveStreamRequest
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.APIStreamEvent
import com.lordavex.who.stream.model.APIStreamType
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import dagger.hilt.android.AndroidEntryPoint

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(),
    VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed,
    MenuOptionSelectListener {

    private var binding: FragmentWatchStreamBinding? = null

    private var liveStreamId: String? = null
    private var isJoinedChannel = false
    var isIncomingVideoQualityLow = false

    private var messageAdapter: LiveStreamMessageAdapter? = null

    private var streamData: StreamData? = null
    val giftList = ArrayList<GiftStreamEventData>()

    private val sentGiftGuidList: MutableSet<String> = hashSetOf()

    private var isPaused = false
    private var onBackgroundTime: Long? = null

    private lateinit var draggableGiftButtonPosition: ViewPosition

    private fun removeFailedGiftMessage(apiGift: APIGift?) {
        // This finds the first gift message from the current user for this gift id. If apiGift is
        // null, the search matches only entries whose giftId is also null. A missing adapter gives
        // -1 and nothing is removed.
        val index = messageAdapter?.currentList?.indexOfFirst {
            it.hasGift == true &&
                it.giftId == apiGift?.id &&
                it.userId == appSessionManager.userProfile?.uid
        } ?: -1
        if (index == -1) return
        messageAdapter?.removeItemAtPosition(index) { smoothScrollToEnd() }
    }

    // -----------------------------------------------------------------------------------------------------
    // User Reporting
    // -----------------------------------------------------------------------------------------------------

    private var isOnlyVoiceChat = false

    private fun reportUser() {
        // The voice-only setting is read fresh on every report. A null setting counts as false,
        // which means the global snapshot path.
        isOnlyVoiceChat = appSessionManager.welcomeSettings?.isOnlyVoiceChat == true
        // Posting to the main looper defers the report to a later main-thread turn even when this
        // is already called on the main thread.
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
        agoraVideoManager.takeVideoSnapshot(VideoType.REMOTE, VideoSnapshotReason.REPORT)
    }

    private fun reportUserInIsolatedRegion() {
        GenericProgressDialog.show(context)
        context?.let {
            // streamData must be set by this point, or the !! throws. The progress dialog is shown
            // before the image loads, but nothing here dismisses it on cancel.
            displayBitmapWithListener(
                context = it,
                imageLink = streamData!!.streamerInfo.userPrivate?.ppImageUrl,
                onComplete = { resource ->
                    ByteArrayOutputStream().apply {
                        // This compresses at JPEG quality 100 into a stream that is then
                        // discarded. The report is given the original bitmap.
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, this)
                    }
                    activity?.let {
                        // The callback may run off the main thread, so the dialog and report
                        // screen are switched onto the UI thread. No activity means nothing is
                        // shown.
                        it.runOnUiThread {
                            GenericProgressDialog.dismiss()
                            showReportFragment(resource)
                        }
                    }
                },
                onCancel = {
                }
            )
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Lifecycle And Init Functions
    // -----------------------------------------------------------------------------------------------------

    private fun resumeStream() {
        Timber.d("resumeStream: $isPaused")
        attachToKeyboard()
        retrieveLivestreamInformation(false, isPaused)
        clearVipEnteredVisibility()
        getWatchStreamViewModel().initCoinInfo()
        initUIDefault()
        initializeAgoraEngine()
        observeViewModel()
        startGiftTimer()
        checkIfCrazySaleAvailable()
        updateStreamPausedOverlay(false, false)
        // The information is retrieved twice, first with isRefresh false and then with true. Both
        // calls read isPaused before it is reset, so both pass the background time when the stream
        // resumes from a pause.
        retrieveLivestreamInformation(true, isPaused)
        // This must stay after both retrieve calls. Clearing it earlier would drop the background
        // time from the requests.
        isPaused = false
    }

    /**
     * Gifts, messages and queued big gifts from before the switch are cleared before the engine
     * restarts. The channel is joined before events are queued, and the queued events wait for
     * isJoinedChannel.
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
        // Events are sent only while the fragment is resumed; a call made in any other state drops
        // them, and so does a retry that fires after the fragment has left the resumed state.
        if (isResumedState()) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Each retry launches a new coroutine 200 ms later, so an unjoined channel keeps
                // polling for as long as the fragment stays resumed and the channel is not joined.
                if (!isJoinedChannel) {
                    // Retry until the channel has been joined
                    delay(200L)
                    sendAgoraEventsFromViewModel(events)
                } else {
                    events?.forEach { agoraEvent ->
                        agoraEvent?.let {
                            getWatchStreamViewModel().handleAgoraEventsToSend(it, streamData?.liveStreamId)
                        }
                        // Sends are spaced 20 ms apart, so ten events take about 200 ms. The delay
                        // also runs after a null entry that sent nothing.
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
        Timber.d("retrieveAndShowSuggestions")
        getWatchStreamViewModel().suggestions.observe(viewLifecycleOwner) { suggestions ->
            Timber.d("retrieveAndShowSuggestions::item count ${suggestions.size}")
            binding?.let { fragmentWatchStreamBinding ->
                suggestions.forEachIndexed { index, suggestion ->
                    fragmentWatchStreamBinding.layoutStreamFinished.suggestedStreamsContainer.show()
                    // Only two slots exist. Every index after 0 writes into the second layout, so
                    // with three or more suggestions the last one wins.
                    val userLayout = when (index) {
                        0 -> fragmentWatchStreamBinding.layoutStreamFinished.customPopularUserLiveFirst
                        else -> fragmentWatchStreamBinding.layoutStreamFinished.customPopularUserLiveSecond
                    }
                    setLiveStreamItem(suggestion, userLayout)
                }
            }
        }
        getWatchStreamViewModel().getLiveStreamSuggestions()
    }

    private fun retrieveLivestreamInformation(isRefresh: Boolean, isResumedFromBackground: Boolean) {
        liveStreamId?.also { streamId ->
            val pauseTimeStamp = if (isResumedFromBackground) onBackgroundTime else null
            getWatchStreamViewModel().getLiveStreamInformation(
                liveStreamId = streamId,
                backgroundTime = pauseTimeStamp,
                isRefresh = isRefresh,
            )
        }
    }

    private fun sendGift(giftRequest: APISendLivestreamGiftRequest, gift: APIGift) {
        // The coin check is local. The message and animations appear before the server confirms
        // the gift.
        val hasEnoughCoins = getWatchStreamViewModel().checkHasEnoughCoin(gift.cost)
        if (hasEnoughCoins) {
            addSelfGiftMessage(gift)
            addSelfGiftAnimation(gift)
            addBigGiftWithAnimation(gift)
            // The guid is recorded only after the local message and animations have been added,
            // and only when the request has one. Requests without a guid are never tracked here.
            giftRequest.guid?.let {
                sentGiftGuidList.add(it)
            }
            getWatchStreamViewModel().sendGift(giftRequest, gift)
        } else {
            showMessage(context, slotResString = R.string.slot_dont_have_enough)
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Livestream Functions
    // -----------------------------------------------------------------------------------------------------

    private fun sendMessage() {
        // A null binding yields the string "null" from toString(), which is not empty, so the send
        // is attempted. streamData!! then throws if no stream has been loaded.
        val messageText = binding
            ?.livestreamForegroundContainer
            ?.livestreamMessageText
            ?.text
            .toString()
            .trim()
        if (messageText.isNotEmpty()) {
            getWatchStreamViewModel().sendMessage(
                messageText = messageText,
                liveStreamId = streamData!!.liveStreamId
            )
            // The text is cleared and focus is kept so the next message can be typed at once. This
            // happens only after a non-blank send.
            binding?.livestreamForegroundContainer?.livestreamMessageText?.text = null
            binding?.livestreamForegroundContainer?.livestreamMessageText?.requestFocus()
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Report Stream Functions
    // -----------------------------------------------------------------------------------------------------

    private fun sendReport(reason: Int, bitmap: Bitmap) {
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
                getWatchStreamViewModel().reportLiveStream(
                    reportRequest = reportRequest,
                    image = bitmap,
                    reportLocation = reportLocation,
                )
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Stream Quality Functions
    // -----------------------------------------------------------------------------------------------------

    private fun setInitialVideoQuality() {
        // Low quality is applied at start only when the quality button would also be shown.
        if (shouldShowQualityButton() && isIncomingVideoQualityLow) {
            setRemoteVideoQuality(true, false)
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // Draggable Gift Button
    // -----------------------------------------------------------------------------------------------------

    private fun setDraggableGiftButtonPosition() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The saved position is read inside a view-scoped coroutine, so the read is cancelled
            // if the view is destroyed first.
            val savedButtonPosition = keyValueStorage
                .get()
                .getDraggableGiftButtonPosition()

            // -1 marks a position that was never saved
            savedButtonPosition?.also {
                // Both coordinates must be saved. If either is -1, the lateinit field stays unset,
                // and reading it before another assignment throws.
                if (it.positionX != -1f && it.positionY != -1f) {
                    draggableGiftButtonPosition = it
                }
            }
        }
    }
}
