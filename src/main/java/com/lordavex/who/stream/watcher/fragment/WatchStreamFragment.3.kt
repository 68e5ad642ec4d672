package com.lordavex.who.stream.watcher.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.lordavex.who.R
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.setClickListener
import com.lordavex.who.core.extension.setGone
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.base.toLiveMessage
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveMessage
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.MessageType
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.UserType
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayDeque
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import timber.log.Timber

@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed, MenuOptionSelectListener {

    private var binding: FragmentWatchStreamBinding? = null
    /**
     * The job that works through giftList. isGiftTimerStarted stays true while the job is running.
     */
    internal var giftTimer: Job? = null
    internal var isGiftTimerStarted = false
    private var streamData: StreamData? = null

    private var rtmEventCollectorJob: Job? = null
    private var eventCollectorJob: Job? = null

    internal var isGiftAnimStarted = false
    private var lastCoinCount: Int = 0
    private var isWatcherMuted: Boolean = false
    private var isAlreadyRefunded: Boolean = false

    private var isKeyboardOpen: Boolean = false
    private var messageAdapter: LiveStreamMessageAdapter? = null
    private var onBackgroundTime: Long? = null
    private var liveStreamId: String? = null

    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    internal val giftList = arrayListOf<GiftStreamEventData>()
    private var followUserTimer: Timer

    /**
     * Guids of gifts already handled. It is emptied on every stream change.
     */
    private val sentGiftGuidList: MutableSet<String> = HashSet()

    internal var enterQueueVip = ArrayDeque<VipEnterStreamEventData>()
    private var vipEnterAnimationCleared: Boolean = false

    private val keyboardHeightObserver: KeyboardHeightObserver

    internal var rtmConnectionTryCount = 0

    private fun addMessage(data: TextStreamEventData) {
        // Drops messages that belong to a different livestream, such as ones still arriving from
        // the previous stream after a switch.
        if (data.livestreamId != liveStreamId) {
            return
        }

        // No message is added until the streamer's uid is known, because toLiveMessage needs it.
        streamData?.streamerInfo?.uid?.run {
            val message =
                data.toLiveMessage(data.userId, this, false)
            message?.run { updateLastMessage(message) }
        }
    }

    private fun addGiftMessage(data: GiftStreamEventData?) {
        // Gift messages are shown only once streamer info is loaded. Each one is marked isMine =
        // true and uses an empty translation.
        if (streamData?.streamerInfo != null && data != null) {
            data.run {
                updateLastMessage(
                    LiveMessage(
                        userId = userId,
                        userName = name,
                        giftId = gift.id,
                        textValue = getString(R.string.i_sent_a_gift),
                        giftName = gift.name,
                        giftValue = gift.cost,
                        giftImage = gift.image,
                        messageType = MessageType.GIFT_MESSAGE,
                        isMine = true,
                        vipState = vipState,
                        userType = UserType.NORMAL,
                        translatedText = "",
                        translatedLanguage = ""
                    )
                )
            }
        }
    }

    private fun addGiftWithAnimation(data: GiftStreamEventData?) {
        data?.run {
            giftList.add(this)
            // Starts the timer only for the first queued gift; later gifts join giftList and are
            // handled by the timer that is already running.
            if (!isGiftTimerStarted) {
                startGiftTimer()
            }
        }
    }

    private fun addToFavoritesRequest(userId: String, followPage: APIFollowPageEnum) {
        // Hides the favorite button before the request is sent, so the user cannot send the same
        // request twice.
        updateTopViewFavoriteButtonVisibility(false)
        watchStreamViewModel.addToFavorites(userId, followPage)
    }

    private fun addSelfGiftAnimation(gift: APIGift) {
        // Without a signed-in profile no animation plays. The event has no livestreamId or guid
        // because it is made on this device, not received from the stream.
        val self = appSessionManager.getUserProfile() ?: return
        val giftEvent = GiftStreamEventData(
            userId = self.uid,
            livestreamId = null,
            vipState = self.vipState ?: APIVIPState.NONE,
            name = self.name,
            userImageUrl = self.ppImageUrl,
            userImageThumbnailUrl = self.ppThumbnailUrl,
            gift = gift,
            guid = null
        )

        addGiftWithAnimation(giftEvent)
    }

    /**
     * Adds the message only when streamer info exists, but the sender fields may still be null if
     * no profile is loaded.
     */
    private fun addSelfGiftMessage(gift: APIGift) {
        streamData?.streamerInfo?.run {
            val self = appSessionManager.getUserProfile()
            updateLastMessage(
                LiveMessage(
                    userId = self?.uid,
                    userName = self?.name,
                    vipState = self?.vipState,
                    textValue = getString(R.string.i_sent_a_gift),
                    giftId = gift.id,
                    giftName = gift.name,
                    giftValue = gift.cost,
                    giftImage = gift.image,
                    messageType = MessageType.GIFT_MESSAGE,
                    isMine = true,
                    userType = UserType.NORMAL,
                    translatedText = "",
                    translatedLanguage = ""
                )
            )
        }
    }

    private fun attachToKeyboard() {
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        keyboardHeightProvider?.setKeyboardHeightObserver(keyboardHeightObserver)
        // Closes a keyboard left open from before, so the new observer starts from a closed state.
        if (isKeyboardOpen) hideKeyboard()
        // Started after the next layout pass, because the provider needs the root view to be
        // attached before it can measure the keyboard.
        binding?.rootView?.post { keyboardHeightProvider?.start() }
    }

    private fun cancelCoroutineJobs() {
        eventCollectorJob?.cancel()
        rtmEventCollectorJob?.cancel()
    }

    private fun cancelTimers() {
        // Guarded because cancelling a timer while the fragment is being torn down can throw; a
        // failure is only logged. isGiftTimerStarted is reset so the next gift starts a new timer.
        try {
            giftTimer?.cancel()
            followUserTimer.cancel()
            isGiftTimerStarted = false
        } catch (e: Exception) {
            Timber.e("Cancel timers exception: ${e.stackTraceToString()}")
        }
    }

    private var draggableGiftButtonPosition = ViewPosition()

    private fun changeDraggableGiftButtonVisibility() {
        // Does nothing when the feature is turned off. Otherwise the button shows only while the
        // foreground controls are hidden.
        if (!appSessionManager.isDraggableGiftButtonEnabled()) {
            return
        }

        val isForegroundVisible: Boolean =
            binding?.livestreamForegroundContainer?.root?.visibility == View.VISIBLE

        binding?.draggableGiftButton?.run {
            setVisible(!isForegroundVisible)
            // A value of -1 on either axis means no saved position, so the button keeps its layout
            // position. Restoring is posted so it runs after layout and is not overwritten by it.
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
     * Skipped while the fragment is detached or being removed, so a stream change never works on a
     * fragment that is going away. Old state is cleared before the new model is applied, then
     * playback resumes.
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
     * Skips the prompt when the streamer is already a favorite; otherwise any pending prompt from
     * an earlier call is dropped and a fresh 20 second countdown starts.
     */
    private fun checkAndAddFollowMessageToAdapter() {
        streamData?.streamerInfo?.run {
            if (isFavorite) return
        }

        // Replaces the timer outright, because a java.util.Timer cannot take new tasks once it has
        // been cancelled; reusing the old one would throw IllegalStateException.
        followUserTimer.cancel()
        followUserTimer = Timer()

        // Waits 20000 ms (20 seconds), then adds a single follow prompt to the chat, only if the
        // list holds no ADD_FAVOURITE_USER_MESSAGE yet and the fragment is still attached and
        // resumed.
        followUserTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer's background thread, so it checks fragment state before
                // calling requireActivity(), which throws once the fragment is detached.
                if (isDetached || !isResumedState()) return
                requireActivity().runOnUiThread {
                    streamData?.streamerInfo?.run {
                        try {
                            messageAdapter?.currentList?.run {
                                if (!any { (it as LiveMessage).messageType == MessageType.ADD_FAVOURITE_USER_MESSAGE }) {
                                    updateLastMessage(
                                        LiveMessage(
                                            userId = uid,
                                            userName = userPrivate?.name,
                                            textValue = getString(R.string.who_new_follower),
                                            messageType = MessageType.ADD_FAVOURITE_USER_MESSAGE,
                                            userType = UserType.NORMAL,
                                            userImage = userPrivate?.ppImageUrl,
                                            userImageHigh = userPrivate?.ppThumbnailUrl,
                                            translatedText = "",
                                            translatedLanguage = ""
                                        )
                                    )
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    // Cancels only this task, which runs once; the timer thread itself ends only
                    // through followUserTimer.cancel().
                    cancel()
                }
            }
        }, 20000)
    }

    internal fun checkFavoriteStatus(isFavorite: Boolean) {
        if (!requireActivity().isDestroyed && !isDetached) {
            updateTopViewFavoriteButtonVisibility(!isFavorite)
            if (isFavorite) {
                // Stops a pending follow prompt so it never appears after the user has already
                // followed.
                followUserTimer.cancel()
            }
            messageAdapter?.setIsUserFavorite(isFavorite)
            streamData?.streamerInfo.isFavorite = isFavorite
        }
    }

    private fun checkIfCrazySaleAvailable() {
        // The crazy-sale check runs only while the fragment is attached and has a context;
        // otherwise the button is hidden.
        val isActive =
            if (isAdded && context != null) specialOfferPromotionHelper.isCrazySaleActive() else false
        if (isActive) {
            val offer = specialOfferPromotionHelper.getCrazySaleOffer()

            if (offer != null) {
                // Offer available
                binding?.livestreamForegroundContainer?.specialOfferCrazySaleButton?.show(
                    offer,
                    onClick = { openCrazySaleDialog() },
                    onExpired = { specialOfferPromotionHelper.dismissCrazySale() }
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

    internal fun clearAnimationsAndQueues() {
        clearVipEnteredVisibility()
        // Marks VIP enter animations as cleared and empties the queue, so a queued VIP from the
        // last stream is never shown.
        vipEnterAnimationCleared = true
        enterQueueVip.clear()
    }

    /**
     * Resets per-stream state when the stream changes so counters, queues, seen gift guids and
     * refund status carry nothing over. pauseStream() comes after the local queues are cleared,
     * and the watching flag is dropped last.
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
        streamSessionManager.setWatchingStream(false)
    }

    private fun clearMessages() {
        updateList { messageAdapter?.clearList() }
    }

    private fun clearVipEnteredVisibility() {
        binding?.vipUserEnterContainer?.run {
            livestreamVipUserEnterImage.setGone()
            livestreamVipUserEnterUsername.setGone()
            livestreamVipUserEnterAnim.setGone()
        }
    }

    private fun clickListeners() {
        binding?.run {
            rootView.setOnClickListener { foregroundLayoutVisibility() }

            livestreamReportBtn.setOnClickListener { openReportDialog() }

            livestreamForegroundContainer.run {
                livestreamBottomMenu.livestreamChat.setOnClickListener { onChatClick(this@WatchStreamFragment, it) }

                livestreamSendGift.setClickListener { onSendGiftClick(this@WatchStreamFragment, it) }

                livestreamMessageSend.setOnClickListener { onMessageSendClick(this@WatchStreamFragment, it) }

                livestreamTopMenu.binding.livestreamTopFavoriteButton.setOnClickListener { onTopFavoriteClick(this@WatchStreamFragment, it) }

                livestreamTopMenu.binding.livestreamStreamerPicture.setOnClickListener { onStreamerPictureClick(this@WatchStreamFragment, it) }

                livestreamTopMenu.binding.livestreamStreamerPicture.foreground = ContextCompat.getDrawable(
                    livestreamTopMenu.context,
                    R.drawable.foreground_profile_photo
                )
            }
        }
    }

}
