/*
 * Shows one live stream to a viewer inside WatchStreamPagerActivity. onCreate takes the stream
 * engine, media observer and message manager from that activity, and onActivityCreated asks the
 * view model for the stream information. The lifecycle callbacks pause and resume the stream and
 * its overlay, attach the keyboard, and drop the message adapter and video references. VIP
 * entrance events flow through a queue: vipEnterListener adds to it, showVipEntered is called to
 * display an entrance, and vipEnterHideAnimations removes the head after a delay and then either
 * continues or clears. It also sends gifts, opens message, profile and top gifter dialogs, and
 * acts on results returned from other screens.
 */
package com.lordavex.who.stream.watcher

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.API
import com.lordavex.who.api.APIGift
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.fragments.streamtopgifters.LiveStreamTopGiftersDialogFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.dialog.MessageDialogFragment
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.utilities.fadeIn
import com.lordavex.who.utilities.fadeOutAndHide
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.websocket.WebSocketManager
import com.siebeprojects.samples.keyboardheight.KeyboardHeightProvider
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataObserverPlugin
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import java.util.ArrayDeque
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Implements the message, profile overlay, raw video, top view and hybrid dialog callbacks, so
 * those components call back into this fragment.
 */
@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver,
    LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed {
    companion object {
        /**
         * Used as the tag for every debug log and for the exception logged by
         * showTopGiftersDialog.
         */
        val TAG = WatchStreamFragment::class.java.simpleName
    }

    @Inject
    lateinit var apiAbManager: APIABManager

    /**
     * The injected instance is replaced in onCreate by the one the host activity holds, so the
     * fragment and activity share one manager.
     */
    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    @Inject
    lateinit var repository: API

    /**
     * Filled from the fragment arguments in onCreate; if the argument is missing, the activity
     * finishes before anything reads it.
     */
    private lateinit var watchStreamItem: APILivestreamBriefData


    /**
     * The engine objects below are borrowed from the host activity rather than created here.
     */
    private var agoraEngine: AgoraEngineManager? = null

    private var mRtcEngine: RtcEngine? = null
    /**
     * Both are set to null in onDestroy so the fragment no longer holds the video views.
     */
    private var agoraVideoCanvas: VideoCanvas? = null
    private var agoraSurfaceView: SurfaceView? = null

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var warningErrorMessageManager: WarningErrorMessageManager

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var apiPrivateCallBackgroundListener: APIPrivateCallBackgroundListener

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    /**
     * Copied from watchStreamItem.c() in onCreate and later passed to getLiveStreamInformation.
     */
    private lateinit var liveStreamId: String
    /**
     * Stays null until stream information is available; every method that reads it skips its work
     * while it is null.
     */
    private var streamData: StreamData? = null
    /**
     * Set to null under the fragment's own lock in onDestroyView.
     */
    private var messageAdapter: LiveStreamMessageAdapter? = null

    // Guids of gifts sent by this viewer
    private val sentGiftGuidList: MutableSet<String> = mutableSetOf()


    private var mediaDataObserverPlugin: MediaDataObserverPlugin? = null

    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    /**
     * FIFO queue: add appends at the tail, and poll removes the head, returning null on an empty
     * queue instead of throwing.
     */
    private var enterQueueVip: ArrayDeque<VipEnterStreamEventData> = ArrayDeque()
    /**
     * When true, a new entrance is displayed as soon as it arrives; when false,
     * vipEnterHideAnimations skips its hide and continue step.
     */
    private var vipEnterAnimationCleared: Boolean = false

    // Hides the current VIP entrance after a delay, then shows the next queued one or clears everything
    private suspend fun vipEnterHideAnimations() {
        // The head is removed before the delay, so an entrance arriving during the wait already
        // sees the queue without it.
        enterQueueVip.poll()
        // Suspends the coroutine rather than blocking the thread, keeping the entrance on screen
        // for 2500 ms.
        delay(2500)
        // The fragment may have paused, been hidden or lost its view during the delay, and
        // requireView would throw without a view, so the views are touched only while it is still
        // visible and resumed.
        if (this.isVisible && !vipEnterAnimationCleared && isResumedState) {
            requireView().findViewById<AppCompatImageView>(R.id.livestreamVipUserEnterImage).fadeOutAndHide()
            requireView().findViewById<AppCompatTextView>(R.id.livestreamVipUserEnterUsername).fadeOutAndHide()
            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim).fadeOutAndHide()
            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                .cancelAnimation()

            // For example, with two entrances queued, the first poll leaves one, so the next is
            // shown. With one queued, the poll empties the queue and everything is cleared.
            if (enterQueueVip.isNotEmpty()) {
                showVipEntered()
            } else {
                clearAnimationsAndQueues()
            }
        }
    }

    private fun vipEnterShowAnimations(enteredUser: VipEnterStreamEventData) {
        // While not resumed, nothing is shown, and the event stays wherever vipEnterListener put
        // it.
        if (isResumedState) {

            requireView().findViewById<AppCompatImageView>(R.id.livestreamVipUserEnterImage).fadeIn()
            requireView().findViewById<AppCompatTextView>(R.id.livestreamVipUserEnterUsername).fadeIn()
            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim).fadeIn()
            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                .clearAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                .setAnimation(R.raw.enter_vip_user)

            // If the animation view is already on screen, its current playback is stopped before
            // it is restarted from the start.
            if (requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                    .isShown
            ) {
                requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                    .cancelAnimation()
            }

            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim).setVisible()
            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                .repeatMode = LottieDrawable.RESTART

            // The badge image and the asset folder below both depend on the same enteredUser.c()
            // value.
            requireView().findViewById<AppCompatImageView>(R.id.livestreamVipUserEnterImage)
                .applyBadge(enteredUser.c())

            // Only the three listed states have an asset folder. Any other value returns here, so
            // neither the username nor playAnimation runs.
            when (enteredUser.c()) {
                APIVIPState.SILVER -> {
                    requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                        .imageAssetsFolder = "lottie/vipsilveruserentered"
                }
                APIVIPState.GOLD -> {
                    requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                        .imageAssetsFolder = "lottie/vipgolduserentered"
                }
                APIVIPState.BRONZE -> {
                    requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                        .imageAssetsFolder = "lottie/vipbronzeuserentered"
                }
                else -> {
                    return
                }
            }

            setVipEnterUsername(enteredUser.b())
            requireView().findViewById<LottieAnimationView>(R.id.livestreamVipUserEnterAnim)
                .playAnimation()
        }
    }

    private fun vipEnterListener(vipEnter: VipEnterStreamEventData) {
        // The event is always queued first. If vipEnterAnimationCleared is true it starts at once;
        // otherwise it waits until vipEnterHideAnimations reaches it.
        enterQueueVip.add(vipEnter)
        if (enterQueueVip.isNotEmpty() && vipEnterAnimationCleared) {
            showVipEntered()
        }
    }

    //region app override methods

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Utilities.logDebugMessage(
            TAG,
            "onActivityCreated"
        )

        // Runs after onCreate, which sets liveStreamId unless the stream item argument was missing.
        if (::liveStreamId.isInitialized) {
            getWatchStreamViewModel().getLiveStreamInformation(liveStreamId)
        }

        // The paused overlay is shown without its text until the stream starts.
        updateStreamPausedOverlay(
            showPaused = true,
            isTextVisible = false
        )


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results can arrive after the fragment has left its activity; acting then would fail on
        // requireActivity.
        if (!isAdded || isDetached) {
            return
        }

        if (requestCode == 3939 && resultCode == RESULT_OK) {
            startCallingUser()
            return
        }

        // Back from the coin shop: call if the coins now cover the cost, else open the shop again
        if (requestCode == 777 && resultCode == RESULT_OK) {
            // Falls back to 0 when any step of the chain is null. For example, 0 coins against a
            // minCost of 50 opens the shop again.
            val userCoins = coinLimitInfoManager.d()?.d()?.toLong() ?: 0L
            streamData?.let {
                val minCost = it.a().a()
                if (userCoins < minCost) {
                    val shopPageIntent = Bundle()
                    shopPageIntent.putInt("pageFrom", 9)
                    shopPageIntent.putString("pageMode", "insufficient")
                    // Reuses request code 777, so the shop's result returns here and the check
                    // repeats until the coins are enough or the shop does not return RESULT_OK.
                    parentFragmentManager.navigateToPurchaseActivity(requireActivity(), 777, shopPageIntent, this@WatchStreamFragment)
                } else {
                    this.startCallingUser()
                }
            }
            // Returns even when streamData is null, in which case nothing happens.
            return
        }

        // A result code of 0 equals Activity.RESULT_CANCELED, and it recreates the whole host
        // activity.
        if (requestCode == 3940 && resultCode == 0) {
            requireActivity().recreate()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utilities.logDebugMessage(
            TAG,
            "onCreate"
        )

        // getParcelable returns null when the key is absent, and then watchStreamItem stays
        // uninitialized.
        requireArguments().getParcelable<APILivestreamBriefData>("watchStreamItem")?.let {
            watchStreamItem = it
        }

        // Returning stops the casts and the liveStreamId read below from running on an
        // uninitialized property.
        if (!::watchStreamItem.isInitialized) {
            requireActivity().finish()
            return
        }

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // WatchStreamPagerActivity.
        this.agoraEngine =
            (requireActivity() as WatchStreamPagerActivity).getAgoraEngine()
        this.mediaDataObserverPlugin =
            (requireActivity() as WatchStreamPagerActivity).getMediaDataObserverPlugin()
        this.agoraMessageManager =
            (requireActivity() as WatchStreamPagerActivity).getAgoraMessageManager()
        this.mRtcEngine = (requireActivity() as WatchStreamPagerActivity).getMRtcEngine()

        liveStreamId = watchStreamItem.c()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Utilities.logDebugMessage(
            TAG,
            "onCreateView"
        )

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val root = inflater.inflate(
            R.layout.fragment_watch_stream,
            container,
            false
        )


        return root
    }

    override fun onDestroy() {
        Utilities.logDebugMessage(
            TAG,
            "onDestroy"
        )
        agoraVideoCanvas = null
        agoraSurfaceView = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        Utilities.logDebugMessage(
            TAG,
            "onDestroyView"
        )

        // Uses the fragment instance as the monitor, so code that also synchronizes on it never
        // sees the adapter mid-change.
        synchronized(this) {
            messageAdapter = null
        }
        // Runs before super.onDestroyView, while requireView still returns the view, and detaches
        // the adapter from the list.
        requireView().findViewById<RecyclerView>(R.id.livestreamMessagesRv).adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Utilities.logDebugMessage(
            TAG,
            "onPause"
        )

        // The stream is paused and the paused overlay without text is shown again, matching the
        // state set in onActivityCreated.
        pauseStream()
        updateStreamPausedOverlay(
            showPaused = true,
            isTextVisible = false
        )

    }

    override fun onResume() {
        super.onResume()
        Utilities.logDebugMessage(
            TAG,
            "onResume"
        )

        // Hides any VIP entrance left on screen from before the pause before the stream resumes.
        clearVipEnteredVisibility()

        resumeStream()
        attachToKeyboard()

        // Coin information is refreshed on every resume, before the gift timer starts.
        getWatchStreamViewModel().initCoinInfo()
        startGiftTimer()

    }
    override fun onStop() {
        super.onStop()

        Utilities.logDebugMessage(
            TAG,
            "onStop"
        )

        // Closed on every stop, while onResume calls attachToKeyboard each time the fragment
        // returns.
        keyboardHeightProvider?.close()
    }


    //endregion
    //region Livestream

    fun sendGift(giftRequest: APISendLivestreamGiftRequest, giftItem: APIGift) {
        // elapsedTime holds the Boolean result of checking giftItem.c against the viewer's coins.
        val elapsedTime = getWatchStreamViewModel().checkHasEnoughCoin(giftItem.c)
        if (elapsedTime) {
            // The local message and animations appear before the request is sent, so the viewer
            // sees the gift without waiting for the server.
            addSelfGiftMessage(giftItem)
            addSelfGiftAnimation(giftItem)
            addBigGiftWithAnimation(giftItem)

            // The guid from giftRequest.b() is recorded before the request goes out; the set keeps
            // a single entry per guid.
            sentGiftGuidList.add(giftRequest.b())
            getWatchStreamViewModel().sendGift(giftRequest, giftItem)
        } else {
            // When the coins are not enough, only the toast appears; nothing is shown, recorded or
            // sent.
            Utilities.showToastResource(context, R.string.slot_dont_have_enough, 0)
        }
    }


    override fun openMessageDialog(
        userId: String,
        livestreamId: String,
        messageId: String,
        peerId: String,
        username: String,
        message: String,
        translatedText: String
    ) {
        val dialogFragment = MessageDialogFragment.newInstance(
            userId,
            livestreamId,
            messageId,
            peerId,
            username,
            message,
            translatedText
        )

        // showNow commits the dialog transaction immediately instead of scheduling it.
        dialogFragment.showNow(parentFragmentManager, "message_dialog_overlay")
    }

    override fun openProfileOverlay(userId: String?) {
        val arguments = Bundle()
        arguments.putString("user_id", userId)
        // The streamer and livestream ids come from streamData and are null until it is loaded.
        arguments.putString(
            "streamer_user_id",
            streamData?.e()?.z()
        )
        arguments.putString(
            "livestream_id",
            streamData?.c()
        )
        arguments.putBoolean("is_streamer", false)

        val dialogFragment =
            LiveStreamProfileOverlayFragment.newInstance(this).apply { this.arguments = arguments }

        // An existing "profile_overlay" fragment means one overlay is already open, so the one
        // just built is discarded and only one shows at a time.
        val dialogFragmentId = parentFragmentManager.findFragmentByTag("profile_overlay")

        if (dialogFragmentId != null) {
            return
        }

        dialogFragment.showNow(parentFragmentManager, "profile_overlay")
    }

    override fun reportUserClicked() {
        // Guards against clicks that arrive after the fragment has left its activity.
        if (isAdded && activity != null) {
            openReportBlockDialog()
        }
    }

    //endregion

    override fun addUserToFavorites(userId: String) {
        // Favorites added from here always use the LIVESTREAM_NAME follow page.
        addToFavoritesRequest(userId, APIFollowPageEnum.LIVESTREAM_NAME)
    }

    override fun followRequest(userId: String, pageEnum: APIFollowPageEnum) {
        addToFavoritesRequest(userId, pageEnum)
    }

    override fun showProfileOverlay(userId: String) {
        openProfileOverlay(userId)
    }

    override fun showTopGiftersDialog() {
        streamData?.let {
            val topGiftersDialog = childFragmentManager.findFragmentByTag("LiveStreamTopGiftersDialogFragment")
            val topViewersDialog = childFragmentManager.findFragmentByTag("LiveStreamViewerDialogFragment")
            // Either open dialog blocks a new one. return@let leaves only the let block, which
            // yields Unit and not null, so the elvis logging below does not run.
            if ((topGiftersDialog?.isAdded == true) || (topViewersDialog?.isAdded == true)) {
                return@let
            }
            val dialog = LiveStreamTopGiftersDialogFragment.newInstance(
                false,
                it.c(),
                it.e().z()
            )
            dialog.showNow(childFragmentManager, "LiveStreamTopGiftersDialogFragment")
        } ?: Utilities.logException(TAG, "::showTopGiftersDialog", Exception("streamData id is null"))
    }
}
