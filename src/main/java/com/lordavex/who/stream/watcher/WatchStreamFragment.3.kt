/*
 * Runs the viewer side of a live stream. It wires the click handlers on the stream screen and
 * routes incoming stream and socket events to UI updates, but only while the fragment is resumed.
 * It posts chat entries such as gifts, text and a delayed follow suggestion into the message
 * adapter. Gifts from others and from the local user go into one shared list, started by a gift
 * timer, and video and Lottie gifts are also queued on the big-gift view. Timer tasks run off the
 * main thread and switch to the UI thread before touching views, and cancelTimers stops all of
 * them together.
 */
package com.lordavex.who.stream.watcher

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.api.APIGift
import com.lordavex.who.customviews.BigGiftView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.base.sendEventToAgora
import com.lordavex.who.stream.base.toLiveMessage
import com.lordavex.who.stream.fragments.gift.LivestreamGiftOverlayFragment
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveMessage
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.MessageType
import com.lordavex.who.stream.messaging.dialog.MessageDialogFragment
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APIGiftType
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.UserType
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.utilities.EventType
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.LivestreamSocketEvent
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setSingleOnClickListener
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint
class WatchStreamFragment : LiveStreamFragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver, LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Hilt injects this when the fragment attaches, so reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    /**
     * Must be assigned before eventToBeSentToAgora runs, since reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var liveStreamId: String
    /**
     * Stays null until stream data is loaded; most message builders below do nothing while it or
     * its profile is null.
     */
    private var streamData: StreamData? = null

    private var messageAdapter: LiveStreamMessageAdapter? = null

    /**
     * addGiftWithAnimation appends gifts here, and isGiftTimerStarted makes sure the gift timer is
     * started only once per run.
     */
    private val giftList = ArrayList<GiftStreamEventData>()
    /**
     * These are vars because a cancelled java.util.Timer cannot schedule again;
     * checkAndAddFollowMessageToAdapter swaps in a fresh followUserTimer before scheduling.
     */
    private var giftTimer = Timer()
    private var giftShowTimer = Timer()
    private var followUserTimer = Timer()

    private var isGiftTimerStarted: Boolean = false

    private val keyboardHeightObserver: KeyboardHeightObserver
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * Holds VIP entry events in arrival order; clearAnimationsAndQueues empties it.
     */
    private var enterQueueVip = ArrayDeque<VipEnterStreamEventData>()
    private var vipEnterAnimationCleared = false

    /**
     * Each view is hidden only if it is found in the current layout; missing ids are skipped, not
     * treated as errors.
     */
    private fun clearVipEnteredVisibility() {
        requireView().findViewById<AppCompatImageView>(R.id.livestreamVipUserEnterImage)?.let {
            setGone(it)
        }
        requireView().findViewById<AppCompatTextView>(R.id.livestreamVipUserEnterUsername)?.let {
            setGone(it)
        }
        requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)?.let {
            setGone(it)
        }
    }

    /**
     * Builds a gift chat row from a remote gift event with the sender's id, name and VIP state
     * plus the gift's id, name, image and price. It does nothing when the gift is null or no
     * streamer profile is loaded.
     */
    private fun addGiftMessage(gift: GiftStreamEventData?) {
        if (streamData?.profile != null && gift != null) {
            val giftMessage = LiveMessage(
                gift.id, null, gift.name, null, UserType.NORMAL,
                null, gift.vipState, MessageType.GIFT_MESSAGE,
                getString(R.string.i_sent_a_gift), "", "", null, null, true,
                gift.gift.id, gift.gift.name, gift.gift.imageUrl, null, gift.gift.price
            )
            updateLastMessage(giftMessage)
        }
    }

    /**
     * Same row as addGiftMessage, but the sender fields come from the local user profile. The safe
     * calls mean a missing local profile still produces a row with null sender fields.
     */
    private fun addSelfGiftMessage(giftItem: APIGift) {
        streamData?.profile?.let {
            val localUser = Utilities.getUserProfile(requireContext())
            val giftMessage = LiveMessage(
                localUser?.uid, null, localUser?.name, null, UserType.NORMAL,
                null, localUser?.vipState, MessageType.GIFT_MESSAGE,
                getString(R.string.i_sent_a_gift), "", "", null, null, true,
                giftItem.id, giftItem.name, giftItem.imageUrl, null, giftItem.price
            )
            updateLastMessage(giftMessage)
        }
    }

    /**
     * Wraps a gift the local user sent in a GiftStreamEventData so it goes through the same queue
     * as remote gifts. A missing VIP state falls back to NONE, and nothing happens if there is no
     * local profile.
     */
    private fun addSelfGiftAnimation(giftItem: APIGift) {
        Utilities.getUserProfile(requireContext())?.let {
            addGiftWithAnimation(
                GiftStreamEventData(
                    it.uid,
                    null,
                    it.vipState ?: APIVIPState.NONE,
                    it.name,
                    it.avatarUrl,
                    giftItem,
                    null
                )
            )
        }
    }

    private fun checkFavoriteStatus(isFavorite: Boolean) {
        // Returns early because the steps below touch views and the adapter, which are gone once
        // the activity is destroyed or the fragment is detached.
        if (requireActivity().isDestroyed || isDetached) {
            return
        }
        updateTopViewFavoriteButtonVisibility(!isFavorite)
        // Once the user follows, the pending follow suggestion is no longer needed, so its timer
        // is cancelled.
        if (isFavorite) {
            followUserTimer.cancel()
        }
        // Updates the adapter's favorite flag and redraws every row under the fragment's lock.
        synchronized(this) {
            messageAdapter?.setUserIsFavorite(isFavorite)
            messageAdapter?.notifyDataSetChanged()
        }
        // Caches the new state on the profile so a later checkAndAddFollowMessageToAdapter sees it
        // and skips the suggestion.
        streamData?.let { it.profile!!.isFavorite = isFavorite }
    }

    /**
     * Hides the follow button before the request is sent so repeated taps cannot send it twice.
     * The button comes back only when checkFavoriteStatus is called with false.
     */
    private fun addToFavoritesRequest(userId: String, pageEnum: APIFollowPageEnum) {
        updateTopViewFavoriteButtonVisibility(false)
        watchStreamViewModel.addToFavorites(userId, pageEnum)
    }

    private fun clickListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.rootView).setOnClickListener {
            foregroundLayoutVisibility()
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.livestreamChat)?.setOnClickListener {
            openChatInput()
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.livestreamViewersContainer)?.setOnClickListener {
            showViewersDialog()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.livestreamReportBtn)?.setOnClickListener {
            openReportDialog()
        }

        requireView().findViewById<AppCompatImageView>(R.id.livestreamSendGift)?.setSingleOnClickListener {
            openGiftOverlay()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.livestreamMessageSend)?.setOnClickListener {
            sendMessage()
        }

        requireView().findViewById<AppCompatImageView>(R.id.livestreamTopFavoriteButton)?.setOnClickListener {
            streamData?.profile?.let {
                addToFavoritesRequest(it.uid, APIFollowPageEnum.LIVESTREAM_NAME)
            }
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.livestreamVideoChat)?.setOnClickListener {
            privateCallClicked()
        }

        requireView().findViewById<LinearLayoutCompat>(R.id.livestreamVideoChatIsolatedRegion)
            ?.setOnClickListener {
                privateCallClicked()
            }

        requireView().findViewById<AppCompatImageView>(R.id.livestreamStreamerPicture)
            ?.setOnClickListener {
                streamData?.profile?.let {
                    openProfileOverlay(it.uid)
                }
                // After opening the profile overlay, sets a foreground drawable on the streamer
                // picture.
                requireView().findViewById<AppCompatImageView>(R.id.livestreamStreamerPicture)
                    ?.setForeground(resources.getDrawable(R.drawable.foreground_profile_photo))
            }
    }

    /**
     * The gift overlay is looked up in the child fragment manager and the other overlays in the
     * parent one. A fragment found under a tag but of a different type is left open.
     */
    private fun dismissDialogsOnLiveStreamEnded() {
        childFragmentManager.findFragmentByTag("live_stream_gift_overlay")?.let { giftOverlay ->
            if (giftOverlay is LivestreamGiftOverlayFragment) {
                giftOverlay.dismiss()
            }
        }

        parentFragmentManager.findFragmentByTag("profile_overlay")?.let { profileOverlay ->
            if (profileOverlay is LiveStreamProfileOverlayFragment) {
                profileOverlay.dismiss()
            }
        }

        parentFragmentManager.findFragmentByTag("message_dialog_overlay")?.let { messageDialog ->
            if (messageDialog is MessageDialogFragment) {
                messageDialog.dismiss()
            }
        }

        parentFragmentManager.findFragmentByTag("call_popular_user_fragment")?.let { callPopularUser ->
            if (callPopularUser is CallPopularUserFragment) {
                callPopularUser.dismiss()
            }
        }
    }

    private fun eventToBeSentToAgora(data: Any, liveStreamId: String) {
        // Drops events whose stream id differs from the one this fragment is watching, for example
        // when the id is "a" but the fragment watches "b".
        if (this@WatchStreamFragment.liveStreamId == liveStreamId) {
            sendEventToAgora(
                agoraMessageManager, streamData?.details?.id, data, watchStreamViewModel
            )
        }
    }

    private fun eventHandler(eventType: EventType) {
        // Events that arrive while the fragment is not resumed are discarded, not buffered. Each
        // socket event's data must be of the matching payload class, or the as cast throws
        // ClassCastException.
        if (isResumedState()) {
            when (eventType) {
                is LiveStreamEvent.StreamError -> handleError(eventType.error)
                is LiveStreamEvent.UserBlocked -> showUserBlocked()
                is LiveStreamEvent.UserKicked -> showUserKicked()
                is LiveStreamEvent.UserMuted, is LiveStreamEvent.UserUnMuted -> showUserMuted()
                is LivestreamSocketEvent.Viewer -> updateViewerCount(eventType.data as ViewerCountEventData)
                is LivestreamSocketEvent.Coin -> updateCoinCount(eventType.data as CoinCountEventData)
                is LivestreamSocketEvent.NewFollower -> updateNewFollowerMessage(eventType.data as NewFollowerMessageEventData)
                is LivestreamSocketEvent.Gift -> handleGiftData(eventType.data as GiftStreamEventData)
                is LivestreamSocketEvent.Message -> addMessage(eventType.data as TextStreamEventData)
                is LivestreamSocketEvent.Arrival -> updateArrivalMessage(eventType.data as ArrivalMessageEventData)
                is LivestreamSocketEvent.TopGifters -> {
                    updateTopGifters(eventType.data as TopGiftersUpdateStreamEventData)
                }
                is LiveStreamEvent.ReportStream -> handleReport(eventType)
                is LivestreamSocketEvent.VipEnter -> vipEnterListener(eventType.data as VipEnterStreamEventData)
                is LiveStreamEvent.RetrieveLivestreamInformation -> retrieveLivestreamInformation()
            }
        }
    }

    private fun checkAndAddFollowMessageToAdapter() {
        // Already following the streamer, so no suggestion is scheduled.
        if (streamData?.profile?.isFavorite == true) return

        followUserTimer = Timer()

        // After 20 seconds, suggest following the streamer unless such a message is already shown
        followUserTimer.schedule(object: TimerTask() {
            override fun run() {
                // Checked on the timer thread before requireActivity, which would throw once the
                // fragment is detached. Returning here means no suggestion is posted.
                if (this@WatchStreamFragment.isDetached || !isResumedState()) { return }
                requireActivity().runOnUiThread {
                    streamData?.profile?.let { profile ->

                        val liveMessagesList = messageAdapter?.messages

                        val addFollow = LiveMessage(
                            profile.uid, null, profile.name, null, UserType.NORMAL,
                            null, null, MessageType.ADD_FAVOURITE_USER_MESSAGE,
                            getString(R.string.who_new_follower), "", "", null, null, null,
                            null, null, null, null, null, profile.avatarUrl
                        )

                        // Adds the suggestion only if the list has no follow row yet. If the
                        // adapter is null the comparison is not true, so nothing is added.
                        if (liveMessagesList?.filter {
                                it.type == MessageType.ADD_FAVOURITE_USER_MESSAGE
                            }?.isEmpty() == true) {
                            updateLastMessage(addFollow)
                        }
                    }
                    // This refers to the TimerTask, so only this task is cancelled and the timer
                    // itself stays alive.
                    this.cancel()
                }
            }
        }, 20000)
    }

    private fun cancelTimers() {
        // Exceptions are swallowed so one failing cancel cannot stop the flag reset. After the
        // reset, the next gift calls startGiftTimer again.
        try {
            giftTimer.cancel()
            giftShowTimer.cancel()
            followUserTimer.cancel()
            isGiftTimerStarted = false
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun attachToKeyboard() {
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity())
        keyboardHeightProvider?.setKeyboardHeightObserver(keyboardHeightObserver)
        // Starting is posted to the root view, so it runs only after the work already queued on
        // the main thread, such as the current layout pass.
        view?.findViewById<View>(com.galderio.meet.R.id.rootView)?.post { keyboardHeightProvider?.start() }
    }

    private fun clearAnimationsAndQueues() {
        clearVipEnteredVisibility()
        // Sets the flag and drops every queued VIP entry, so no entry still waiting is shown after
        // this.
        vipEnterAnimationCleared = true
        enterQueueVip.clear()
    }

    private fun addBigGiftWithAnimation(bigGift: APIGift?) {
        bigGift?.let {
            // Only VIDEO_GIFT and LOTTIE gifts are queued on the big-gift view; other types and
            // null gifts add nothing.
            if (it.type == APIGiftType.VIDEO_GIFT || it.type == APIGiftType.LOTTIE) {
                requireView().findViewById<BigGiftView>(R.id.watchStreamBigGiftContainer).addBigGiftToQueue(
                    it
                )
            }
        }
    }

    private fun addMessage(data: TextStreamEventData) {
        streamData?.profile?.let {
            // Converts the text event using both the sender's uid and the streamer's uid. It is
            // skipped until a streamer profile is loaded.
            updateLastMessage(toLiveMessage(data, data.senderUid, it.uid, false))
        }
    }

    private fun addGiftWithAnimation(gift: GiftStreamEventData?) {
        gift?.let {
            // The gift is always appended, but the timer starts only on the first gift after a
            // start or reset. Null gifts are ignored.
            giftList.add(it)

            if (!isGiftTimerStarted) {
                startGiftTimer()
                isGiftTimerStarted = true
            }
        }
    }
}
