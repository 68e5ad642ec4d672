/*
 * Runs the viewer side of a live stream. It listens to socket events from webSocketManager, drops
 * those that arrive while the fragment is not resumed, and passes the rest to handlers for chat,
 * gifts, counters, moderation and VIP arrivals. Gifts become views that slide across the root
 * ConstraintLayout, and non-Lottie gifts also play a sound. Blocked, kicked, muted, unmuted and
 * finished states each show a dialog that can only be closed with its button, and isWatcherMuted
 * holds the mute state. VIP arrivals wait in a deque whose head is animated only while the
 * fragment is resumed; otherwise the queue and animations are cleared.
 */
package com.lordavex.who.stream.watcher

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.doOnEnd
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.customviews.CustomStreamGiftView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.websocket.LivestreamEndedData
import com.lordavex.who.model.websocket.LivestreamKickedData
import com.lordavex.who.model.websocket.LivestreamMutedData
import com.lordavex.who.model.websocket.LivestreamTurnedPrivateData
import com.lordavex.who.model.websocket.LivestreamUnMutedData
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIGiftType
import com.lordavex.who.stream.model.ArrivalMessageEventData
import com.lordavex.who.stream.model.CoinCountEventData
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.NewFollowerMessageEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TextStreamEventData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.utilities.EventObserver
import com.lordavex.who.utilities.Utilities
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.RtcEngine
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver,
    LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed {
    companion object {
        /**
         * Tag passed to Utilities.logDebugMessage by the dialog methods, taken from the class's
         * simple name.
         */
        val TAG: String = WatchStreamFragment::class.java.simpleName
    }

    /**
     * Most socket filters compare against this id, so it must be assigned before any of those
     * events is delivered; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var liveStreamId: String

    /**
     * Nullable and public; showUserKicked reaches it with a safe call, so a missing engine only
     * skips leaving the channel.
     */
    var mRtcEngine: RtcEngine? = null
    private var streamData: StreamData? = null

    /**
     * Set before the mute or unmute dialog is shown, so the flag changes even if the user never
     * taps the button.
     */
    private var isWatcherMuted: Boolean = false

    /**
     * Gifts are removed from this list as soon as their view is built in showStreamGift.
     */
    private val giftList: ArrayList<GiftStreamEventData> = ArrayList()
    /**
     * Reset to false each time a new VIP entry animation starts.
     */
    private var vipEnterAnimationCleared = false
    /**
     * FIFO of VIP arrivals; showVipEntered reads the head without removing it.
     */
    private var enterQueueVip: ArrayDeque<VipEnterStreamEventData> = ArrayDeque()

    private fun showStreamGift(gift: GiftStreamEventData) {
        // Skips the gift when the fragment is detached or has no context, because building the
        // view needs a context.
        if (!isDetached && context != null) {
            val giftViewSpace = 32
            val giftView = CustomStreamGiftView(context)
            giftView.setGiftAttributes(gift)
            giftList.remove(gift)
            val set = ConstraintSet()
            giftView.id = View.generateViewId()
            val rootView = requireView().findViewById<ConstraintLayout>(R.id.rootView)
            // Inserting at childCount - 1 puts the gift just below the last child, so that child
            // stays drawn on top.
            rootView.addView(
                giftView, rootView.childCount - 1
            )
            // Cloning after addView lets the set include the new view's id before the constraints
            // are attached.
            set.clone(rootView)
            // The gift view starts outside the left edge of the screen, above the lower part of the stream
            set.connect(
                giftView.id,
                ConstraintSet.BOTTOM,
                rootView.id,
                ConstraintSet.BOTTOM,
                (rootView.height * 0.6 + giftViewSpace).toInt()
            )
            // The view's right edge is held 200 px left of the root's left edge, so it begins
            // fully off-screen.
            set.connect(giftView.id, ConstraintSet.RIGHT, rootView.id, ConstraintSet.LEFT, 200)
            // The bottom offset scales with root height: for a 2000 px root the gift sits 2000 *
            // 0.6 + 32 = 1232 px above the bottom.
            set.applyTo(rootView)
            val giftViewAnimation = AnimatorSet()

            var marginOfGift = 0
            var animationDuration = 0
            // Widths are zero until layout, so the distance and duration are computed just before
            // the first draw.
            giftView.doOnPreDraw {
                marginOfGift = rootView.width + giftView.width + giftViewSpace
                // The translation covers the root width, the gift width and the spacing. For a
                // 1080 px root and a 300 px gift, the margin is 1412, the ratio is 4.707, and the
                // duration is 2500 / 4.707, or 531 ms.
                animationDuration = (2500 / (marginOfGift.toFloat() / giftView.width)).toInt()
                //This below code start the animation for container of gift. No matter it is lottie or gif it will animate (in/out) from one side to another side
                giftViewAnimation.playSequentially(
                    ObjectAnimator.ofFloat(
                        giftView, View.TRANSLATION_X, marginOfGift.toFloat()
                    ).apply {
                        duration = animationDuration.toLong()
                        interpolator = LinearInterpolator()
                    }
                )
                giftViewAnimation.doOnEnd { rootView.removeView(giftView) }
                giftViewAnimation.start()
            }

            // Sound plays only for non-Lottie gifts that have a sound and a non-null soundUrl.
            if (gift.streamGift.type != APIGiftType.LOTTIE) {
                if (gift.streamGift.hasSound) {
                    gift.streamGift.soundUrl?.let { it ->
                        getGiftAudioPlayer().playSoundFromUri(it)
                    }
                }
            }
        }
    }

    /**
     * Cannot be cancelled; its only button finishes the whole activity rather than just leaving
     * this screen.
     */
    private fun showUnmatchedBlockedDialog() {
        val dialogBuilder = AlertDialog.Builder(
            requireContext()
        )
        dialogBuilder.setTitle(R.string.error_cap)
        dialogBuilder.setMessage(R.string.live_stream_finished)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(R.string.Okay) { _, _ -> requireActivity().finish() }
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    private fun showUserBlocked() {
        Utilities.logDebugMessage(TAG, "showUserBlocked")
        // Unlike the finished-stream dialog, the button goes back through the activity, which does
        // nothing if the fragment has no activity by then.
        AlertDialog.Builder(requireActivity()).setCancelable(false)
            .setMessage(R.string.stream_unavailable)
            .setPositiveButton(R.string.Okay)
            { _, _ -> activity?.onBackPressed() }
            .create()
            .show()
    }

    private fun showUserKicked() {
        Utilities.logDebugMessage(TAG, "showUserKicked")
        // Leaves the RTC channel before showing the dialog, so the stream stops even while the
        // dialog waits for a tap.
        mRtcEngine?.leaveChannel()
        AlertDialog.Builder(requireActivity()).setCancelable(false)
            .setMessage(R.string.kicked_by_streamer)
            .setPositiveButton(R.string.Okay)
            { _, _ -> activity?.onBackPressed() }
            .create()
            .show()
    }

    private fun showUserMuted() {
        Utilities.logDebugMessage(TAG, "showUserMuted")
        isWatcherMuted = true
        // Confirmation goes to onUserMutedOkay with the dialog and the clicked button index.
        AlertDialog.Builder(requireActivity()).setCancelable(false)
            .setMessage(R.string.muted_by_streamer)
            .setPositiveButton(R.string.Okay) { di, i -> onUserMutedOkay(di, i) }
            .create()
            .show()
    }

    private fun showUserUnMuted() {
        Utilities.logDebugMessage(TAG, "showUserUnMuted")
        isWatcherMuted = false
        // Confirmation goes to onUserUnMutedOkay, matching the mute dialog's flow.
        AlertDialog.Builder(requireActivity()).setCancelable(false)
            .setMessage(R.string.unmuted_by_streamer)
            .setPositiveButton(R.string.Okay) { di, i -> onUserUnMutedOkay(di, i) }
            .create()
            .show()
    }

    /**
     * The caller must make sure enterQueueVip is not empty, because elementAt(0) on an empty deque
     * throws.
     */
    private fun showVipEntered() {

        if (isResumedState()) {
            vipEnterAnimationCleared = false
            val enteredUser = enterQueueVip.elementAt(0)

            vipEnterShowAnimations(enteredUser)
            // The hide animations run in lifecycleScope on the main thread, so they are cancelled
            // when the fragment's lifecycle ends.
            lifecycleScope.launch(Dispatchers.Main) {
                vipEnterHideAnimations()
            }
        } else {
            // When not resumed, pending VIP entries are dropped instead of kept for later.
            clearAnimationsAndQueues()
        }

    }

    // Socket events are handled only while resumed, and most only when they belong to the watched stream
    private fun socketListener() {
        // Observers are tied to viewLifecycleOwner, so this must run after the view exists, and
        // delivery stops when the view is destroyed. Each payload is cast without a check, and a
        // mismatched type throws ClassCastException.
        webSocketManager.messageEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as TextStreamEventData).liveStreamId == liveStreamId) {
                    addMessage(it.data as TextStreamEventData)
                }
            }
        })

        webSocketManager.giftEvents.observe(viewLifecycleOwner, EventObserver {

            if (isResumedState()) {
                if ((it.data as GiftStreamEventData).liveStreamId == liveStreamId) {
                    handleGiftData(it.data as GiftStreamEventData)
                }
            }
        })

        webSocketManager.viewerCountEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as ViewerCountEventData).liveStreamId == liveStreamId) {
                    updateViewerCount(it.data as ViewerCountEventData)
                }
            }
        })

        webSocketManager.coinCountEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as CoinCountEventData).liveStreamId == liveStreamId) {
                    updateCoinCount(it.data as CoinCountEventData)
                }
            }
        })

        // Arrival and new-follower events are not filtered by stream id, so any arrival passes
        // while resumed.
        webSocketManager.arrivalEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                updateArrivalMessage(it.data as ArrivalMessageEventData)
            }
        })

        webSocketManager.newFollowerEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                updateNewFollowerMessage(it.data as NewFollowerMessageEventData)
            }
        })

        webSocketManager.mutedEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as LivestreamMutedData).liveStreamId == liveStreamId) {
                    updateMuted()
                }
            }
        })
        webSocketManager.unMutedEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as LivestreamUnMutedData).liveStreamId == liveStreamId) {
                    updateUnMuted()
                }
            }
        })
        webSocketManager.kickedEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as LivestreamKickedData).liveStreamId == liveStreamId) {
                    updateKicked()
                }
            }
        })
        // Ended, private, top-gifter and VIP events also need streamData to be loaded; without it
        // they are ignored.
        webSocketManager.streamEndedEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as LivestreamEndedData).liveStreamId == liveStreamId) {
                    if (streamData != null) {
                        liveStreamEnded()
                    }
                }
            }
        })

        webSocketManager.turnedPrivateEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as LivestreamTurnedPrivateData).liveStreamId == liveStreamId) {
                    if (streamData != null) {
                        // The whole payload is passed on, unlike the mute, unmute and kick events,
                        // where only the match matters.
                        liveStreamTurnedPrivate(it.data as LivestreamTurnedPrivateData)
                    }
                }
            }
        })
        webSocketManager.topGiftersEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as TopGiftersUpdateStreamEventData).liveStreamId == liveStreamId) {
                    if (streamData != null) {
                        updateTopGifters(it.data as TopGiftersUpdateStreamEventData)
                    }
                }
            }
        })
        webSocketManager.vipEnterEvents.observe(viewLifecycleOwner, EventObserver {
            if (isResumedState()) {
                if ((it.data as VipEnterStreamEventData).liveStreamId == liveStreamId) {
                    if (streamData != null) {
                        // VIP events go through vipEnterListener rather than straight to
                        // showVipEntered.
                        vipEnterListener(it.data as VipEnterStreamEventData)
                    }
                }
            }
        })
    }

}
