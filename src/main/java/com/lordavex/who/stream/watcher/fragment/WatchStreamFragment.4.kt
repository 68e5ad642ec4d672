package com.lordavex.who.stream.watcher.fragment

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.core.extension.collectInLifecycle
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.websocket.LivestreamEndedData
import com.lordavex.who.model.websocket.LivestreamKickedData
import com.lordavex.who.model.websocket.LivestreamMutedData
import com.lordavex.who.model.websocket.LivestreamTurnedPrivateData
import com.lordavex.who.model.websocket.LivestreamUnMutedData
import com.lordavex.who.stream.base.sendAgoraEventOnChannel
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.ui.optionbottomsheet.LiveStreamMenuOptionItem
import com.lordavex.who.ui.optionbottomsheet.MenuOptionItem
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.ui.optionbottomsheet.WatcherMenuOptionParameters
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.utilities.SimpleAudioPlayer
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WatchStreamFragment :
    Hilt_WatchStreamFragment(),
    VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed,
    MenuOptionSelectListener {

    private var liveStreamId: String? = null
    private var binding: FragmentWatchStreamBinding? = null
    private var isAlreadyRefunded = false
    private var isKeyboardOpen = false
    private var streamData: StreamData? = null
    var isIncomingVideoQualityLow = false
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    /**
     * Lazy, so it captures streamData as it stands on first access. A later reassignment of
     * streamData does not reach the listener.
     */
    private val animationListener by lazy { WatchStreamAnimationListener(streamData, childFragmentManager) }

    private val giftAudioPlayer by lazy {
        // Lazy because requireContext() throws until the fragment is attached. The first access
        // must happen after attach.
        SimpleAudioPlayer(requireContext(), R.raw.gift_received_sound)
    }

    private fun collectWebSocketEvents() {
        // Collection stays active from CREATED, but every event that arrives while the fragment is
        // not resumed is dropped, not queued. Nothing is replayed when the fragment resumes.
        collectInLifecycle(
            webSocketManager.events(),
            Lifecycle.State.CREATED
        ) { event ->
            if (!isResumedState()) return@collectInLifecycle
            // Events without a payload are ignored. Each branch casts the inner payload to its
            // expected type, and a mismatched type throws ClassCastException.
            when (val item = event.payload ?: return@collectInLifecycle) {
                is LivestreamSocketEvent.Arrival -> updateArrivalMessage(item.payload as ArrivalMessageEventData)
                is LivestreamSocketEvent.Coin -> updateCoinCount(item.payload as CoinCountEventData)
                is LivestreamSocketEvent.Gift -> handleGiftData(item.payload as GiftStreamEventData)
                is LivestreamSocketEvent.Kicked -> {
                    // Kicked events are matched against the fragment's own liveStreamId, not
                    // streamData; an event for any other stream is dropped before the refund flag
                    // is touched.
                    if ((item.payload as LivestreamKickedData).livestreamId != liveStreamId) return@collectInLifecycle
                    updateKicked()
                    // The refund flag is set after updateKicked() runs, so anything updateKicked
                    // reads still sees the previous value. A null isRefunded counts as not
                    // refunded.
                    isAlreadyRefunded = item.payload.isRefunded ?: false
                }

                is LivestreamSocketEvent.Message -> addMessage(item.payload as TextStreamEventData)
                is LivestreamSocketEvent.Muted -> updateMuted(item.payload as LivestreamMutedData)
                is LivestreamSocketEvent.NewFollower -> updateNewFollowerMessage(item.payload as NewFollowerMessageEventData)
                is LivestreamSocketEvent.StreamEnded -> {
                    // The id comparison runs first, so with streamData null it compares against
                    // null and only the second check stops a payload whose id is also null. The
                    // order matters for that case only.
                    if ((item.payload as LivestreamEndedData).livestreamId != streamData?.liveStreamId || streamData == null) return@collectInLifecycle
                    liveStreamEnded()
                    // Same ordering as the kicked branch: liveStreamEnded() runs before the refund
                    // flag changes, and a null isRefunded becomes false.
                    isAlreadyRefunded = item.payload.isRefunded ?: false
                }

                is LivestreamSocketEvent.TopGifters -> updateTopGifters(item.payload as TopGiftersUpdateStreamEventData)
                is LivestreamSocketEvent.TurnedPrivate -> liveStreamTurnedPrivate(item.payload as LivestreamTurnedPrivateData)
                is LivestreamSocketEvent.UnMuted -> updateUnMuted(item.payload as LivestreamUnMutedData)
                is LivestreamSocketEvent.VipEnter -> vipEnterListener(item.payload as VipEnterStreamEventData)
                is LivestreamSocketEvent.Viewer -> updateViewerCount(item.payload as ViewerCountEventData)
            }
        }
    }

    /**
     * Unregisters the observer before closing the provider and drops the reference, so calling
     * this again is a no-op for the provider.
     */
    private fun deAttachKeyboard() {
        if (isKeyboardOpen) {
            hideKeyboard()
        }
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
        keyboardHeightProvider?.close()
        keyboardHeightProvider = null
    }

    private fun dismissAllDialogs() {
        GenericProgressDialog.instance.dismiss()
        hideKeyboard()
        // Uses dismissAllowingStateLoss so dialogs can be dismissed even after state has been
        // saved. Only direct children of childFragmentManager are covered.
        childFragmentManager.fragments.forEach { if (it is DialogFragment) it.dismissAllowingStateLoss() }
    }

    /**
     * Only acts while resumed. Event types not listed fall through to else and are ignored, and
     * UserUnMuted shows the same UI as UserMuted.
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

    private fun eventToBeSentToAgora(event: Any?, liveStreamId: String?) {
        // Sends only when the given id matches the current stream's id. If both are null they
        // still match, and the call goes ahead with a null channelId.
        if (streamData?.liveStreamId == liveStreamId) {
            val channelId = streamData?.streamDetails?.channelId

            sendAgoraEventOnChannel(
                agoraMessageManager,
                channelId,
                event,
                watchStreamViewModel,
                jsonSerializer
            )
        }
    }

    private fun followClickedFinishScreen(userId: String) {
        streamData?.let { streamData ->
            if (!streamData.streamerInfo.isFavorite) {
                addToFavoritesRequest(userId, APIFollowPageEnum.LIVESTREAM_FINISH)
            }
            // A new observer is registered on every call. Each one updates the cached isFavorite
            // and hides the follow container once the streamer is a favorite.
            watchStreamViewModel.favoriteStatus.observe(viewLifecycleOwner) { isFavorite ->
                streamData.streamerInfo.isFavorite = isFavorite
                binding?.layoutStreamFinished?.favouriteContainer?.setVisible(!isFavorite)
            }
        }
    }

    private fun foregroundLayoutVisibility() {
        hideKeyboard()
        // Reads isKeyboardOpen right after hideKeyboard(), so the branch follows whatever state
        // hideKeyboard left that flag in.
        if (!isKeyboardOpen) {
            binding?.livestreamForegroundContainer?.root?.show()
            changeDraggableGiftButtonVisibility()
        } else {
            binding?.livestreamForegroundContainer?.livestreamTopMenu?.hide()
        }
    }

    private fun getMenuOptionItems(): List<MenuOptionItem> {
        return LiveStreamMenuOptionItem.fromParameters(
            parameters = WatcherMenuOptionParameters(
                shouldShowQualityButton(),
                isIncomingVideoQualityLow
            )
        )
    }

    companion object {
        /**
         * The click handlers take the fragment as a parameter, so these companion lambdas hold no
         * reference to any single fragment instance.
         */
        private val onChatInputClick = { fragment: WatchStreamFragment, _: View ->
            fragment.openChatInput()
        }

        private val onSendClick = { fragment: WatchStreamFragment, _: View ->
            fragment.sendMessage()
        }

        private val onGiftClick = { fragment: WatchStreamFragment, _: View ->
            fragment.openGiftOverlay()
        }

        /**
         * Does nothing when stream data or the streamer uid is missing.
         */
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
    }
}
