package com.lordavex.who.stream.watcher.fragment

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.loadBlurredPicture
import com.lordavex.who.core.extension.loadPictureWithFallbackAndSize
import com.lordavex.who.core.extension.setVisible
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.animation.animations.IncomingGiftAnimation
import com.lordavex.who.domain.animation.animations.VipEnterAnimation
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.websocket.LivestreamMutedData
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveMessage
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.MessageType
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.UserType
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.optionbottomsheet.MenuOptionBottomSheet
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.ui.report.ReportActionListener
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment
import com.lordavex.who.utilities.KeyboardUtil
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

// This file holds one part of the watch-stream fragment. It covers showing and updating
// the stream's overlays, dialogs, gift and VIP animations, chat messages and the RTM reconnect.
// Members used here but declared in other parts:
//   fun cancelTimers()
//   fun clearAnimationsAndQueues()
//   fun dismissAllDialogs()
//   private val animationListener
//   private val giftAudioPlayer: SimpleAudioPlayer
//   private val menuOptionItems: List<MenuOptionItem>
//   fun hideKeyboard()
//   fun initAgoraMessageManager()
//   fun isResumedState(): Boolean
//   fun pauseAgoraMessageManager()
//   fun retrieveAndShowSuggestions()
//   fun sendReport(reportReason: Int, bitmap: Bitmap)
//   fun setLivestreamFinishClickListeners(userId: String)
//   fun updateStreamPausedOverlay(Boolean, Boolean)
//   val animationRunner: Lazy<AnimationRunner>
//   val appSessionManager: AppSessionManager
@AndroidEntryPoint
class WatchStreamFragment : BaseFragment(), VideoProcessListener, LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed, MenuOptionSelectListener {

    private var binding: FragmentWatchStreamBinding? = null

    private var agoraEngineManager: AgoraEngineManager? = null

    private var messageAdapter: LiveStreamMessageAdapter? = null

    internal var giftTimer: Job? = null
    internal var isGiftTimerStarted = false
    internal val giftList: ArrayList<GiftStreamEventData?> = ArrayList()
    private var liveStreamId: String? = null
    internal var enterQueueVip = ArrayDeque<VipEnterStreamEventData?>()

    private var streamData: StreamData? = null

    internal var rtmConnectionTryCount = 0

    private var isWatcherMuted = false
    private var lastCoinCount = 0
    private var vipEnterAnimationCleared = false

    private var isKeyboardOpen = false

    companion object {
        /**
         * Argument key for the parcelable LivestreamBriefUIModel that newInstance stores.
         */
        const val WATCH_STREAM_ITEM = "watchStreamItem"
        fun newInstance(item: LivestreamBriefUIModel): WatchStreamFragment =
            WatchStreamFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(WATCH_STREAM_ITEM, item)
                }
            }
    }

    private fun showHamburgerBottomSheet() {
        // Only shown while attached, since the child fragment manager belongs to this fragment.
        if (!isDetached) MenuOptionBottomSheet.show(childFragmentManager, this, menuOptionItems, false)
    }

    private fun showKeyboard(mMessageEdt: EditText) {
        KeyboardUtil.showKeyboard(mMessageEdt)
    }

    private fun showReportFragment(bitmap: Bitmap) {
        val listener = object : ReportActionListener {
            override fun onDismissed() {
                GenericProgressDialog.dismiss()
            }

            override fun onReportSubmitted(reportReason: Int) {
                // The progress dialog shown here is dismissed by onDismissed, which the report
                // sheet is expected to call.
                GenericProgressDialog.show(context)
                sendReport(reportReason, bitmap)
            }
        }
        val reportBottomSheetFragment = ReportUserBottomSheetFragment.create(listener, bitmap)
        parentFragmentManager.showDialogFragment(reportBottomSheetFragment, "reportBottomSheetFragment", false)
    }

    private fun showStreamFinished() {
        if (isKeyboardOpen) {
            hideKeyboard()
        }
        dismissAllDialogs()

        // Keyboard and dialogs close even when no stream data has loaded; the finish screen needs
        // it and is skipped without it.
        val streamData = streamData ?: return
        retrieveAndShowSuggestions()
        val userId = streamData.streamerInfo.userId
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
            // Timers and the big-gift queue stop before the finish layout shows, so no gift plays
            // over it.
            cancelTimers()
            binding?.watchStreamBigGiftContainer?.clearQueue()

            // The follow button stays at its layout default when the streamer is the viewer.
            if (userId != appSessionManager.profile?.uid) {
                val isFollowing = streamData.streamerInfo.isFavourite
                favouriteContainer.setVisible(!isFollowing)
            }
            setLivestreamFinishClickListeners(userId)
            root.show()
            // The paused overlay is hidden and the video container is removed so only the finish
            // layout remains.
            updateStreamPausedOverlay(false, false)
            binding?.streamContainer?.hide()
        }
    }

    internal fun showStreamGift(giftDetails: GiftStreamEventData) {
        // Skips the animation once the fragment has no context or is detached, so a late gift
        // event cannot inflate views that no longer exist.
        if (!isDetached && context != null) {
            // Drops this event from the pending list before it plays. Removal uses equals, so an
            // equal duplicate still queued is removed once per call, not all at once.
            giftList.remove(giftDetails)
            val giftAnim =
                IncomingGiftAnimation(binding?.rootView, giftDetails, giftAudioPlayer)
            giftAnim.setListener(animationListener)
            animationRunner.get().play(giftAnim)
        }
    }

    private fun showUserBlocked() {
        Timber.d("showUserBlocked")
        // Not cancelable, so the only way out is the button, which goes back.
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setMessage(R.string.stream_unavailable)
            .setPositiveButton(R.string.Okay) { _, _ -> activity?.onBackPressed() }
            .create()
            .show()
    }

    private fun showUserKicked() {
        Timber.d("showUserKicked")
        // Leaves the video channel before the dialog, so nothing more is received while it shows.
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
        // Set before the dialog so the muted state holds even if the dialog is never confirmed.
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
     * Plays at most one queued VIP entry per call; an empty queue makes poll return null and
     * nothing plays.
     */
    internal fun showVipEntered() {
        if (isResumedState()) {
            enterQueueVip.poll()?.let { model ->
                vipEnterAnimationCleared = false
                val enterAnim =
                    VipEnterAnimation(binding?.vipUserEnterContainer, true, model.name, model.vipState)
                enterAnim.setListener(animationListener)
                animationRunner.get().play(enterAnim)
            }

        } else {
            // When not resumed, every pending animation and queue is dropped instead of being kept
            // for later.
            clearAnimationsAndQueues()
        }
    }

    private fun smoothScrollToEnd() {
        // Returns when there is no adapter. With an empty list this gives -1, which the position
        // check below rejects.
        val targetPosition = messageAdapter?.itemCount?.minus(1) ?: return
        if (messageAdapter?.isValidPosition(targetPosition) == true) {
            binding?.livestreamForegroundContainer?.livestreamMessagesRv?.smoothScrollToPosition(
                targetPosition
            )
        }
    }

    private fun startGiftTimer() {
        // The flag is set before the old job is cancelled, so a restart replaces the running timer
        // and never runs two at once.
        isGiftTimerStarted = true
        giftTimer?.cancel()
        // The job belongs to the view lifecycle, so it ends when the view is destroyed. It runs on
        // IO, and the schedule uses a 250 ms period after a 1250 ms start delay.
        giftTimer = viewLifecycleOwner.lifecycleScope.launch(
            context = Dispatchers.IO, block = giftTimerSchedule(
                timerPeriod = 250, isWatchStream = true, delay = 1250, watchStreamFragment = this
            )
        )
    }

    /**
     * Each attempt pauses the message manager first, bumps the try count and waits five seconds
     * before starting it again. A caller can use the count to cap retries.
     */
    internal suspend fun tryConnectingToRtm() {
        pauseAgoraMessageManager()
        rtmConnectionTryCount++
        delay(5000)
        initAgoraMessageManager()
    }

    private fun updateArrivalMessage(messageEvent: ArrivalMessageEventData) {
        // Ignores events for any other stream id, including when liveStreamId is still null.
        if (messageEvent.livestreamId != liveStreamId) {
            return
        }
        val streamerInfo = streamData?.streamerInfo
        // Messages are added only after stream data has loaded; earlier ones are dropped.
        if (streamerInfo != null) {
            updateLastMessage(
                LiveMessage(
                    userId = messageEvent.userId,
                    userName = messageEvent.name,
                    type = UserType.NORMAL,
                    message = getString(R.string.join_the_stream),
                    messageType = MessageType.ARRIVAL_MESSAGE,
                    vipState = messageEvent.vipState,
                    ppImageUrl = "",
                    ppThumbnailUrl = "",
                    paidUserComment = messageEvent.paidUser
                )
            )
        }
    }

    private fun updateCoinCount(arrivalEvent: CoinCountEventData) {
        if (arrivalEvent.livestreamId == liveStreamId) {
            // Redraws only when the coin count changes, but the top menu shows totalEarnings, not
            // coins. An event that changes earnings with the same coins leaves the display as it
            // was.
            if (arrivalEvent.coins != lastCoinCount) {
                lastCoinCount = arrivalEvent.coins
                binding?.livestreamForegroundContainer?.livestreamTopMenu?.updateCoinsCount(
                    arrivalEvent.totalEarnings
                )
            }
        }
    }

    private fun updateKicked() {
        showUserKicked()
    }

    private fun updateLastMessage(item: LiveMessage) = updateList {
        // The scroll runs as the adapter's completion callback, after the new item is in place, so
        // the end position counts it.
        messageAdapter?.updateLastMessage(item) { smoothScrollToEnd() }
    }

    /**
     * Ensures that only one list update done at any given time .
     */
    private fun updateList(callback: () -> Unit) {
        // Posting to the RecyclerView runs the callback on the main thread in post order, so list
        // updates never interleave. The lock only guards the act of posting.
        if (!isDetached && !isRemoving) {
            synchronized(this) {
                // When the binding or list is already gone, the update is silently dropped rather
                // than queued.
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
                    type = UserType.NORMAL,
                    message = getString(R.string.who_new_follower),
                    messageType = MessageType.NEW_FOLLOWER_MESSAGE,
                    vipState = messageEvent.vipState,
                    ppImageUrl = "",
                    ppThumbnailUrl = ""
                )
            )
        }
    }
}
