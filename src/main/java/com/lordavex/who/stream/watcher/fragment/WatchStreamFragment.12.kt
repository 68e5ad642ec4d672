package com.lordavex.who.stream.watcher.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.AgoraVideoManager
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.agora.VideoSnapshotReason
import com.lordavex.who.agora.VideoType
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.core.extension.hideView
import com.lordavex.who.core.extension.loadPictureWithDefaultSize
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.setViewVisible
import com.lordavex.who.core.extension.showView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.websocket.LivestreamUnMutedData
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIFollowPageEnum
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import com.lordavex.who.ui.optionbottomsheet.MenuOptionItem
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayDeque
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class WatchStreamFragment : Fragment(), VideoProcessListener,
    LiveStreamMessageCallback, LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed, MenuOptionSelectListener {

    // region Variables
    var binding: FragmentWatchStreamBinding? = null
        private set
    private var messageAdapter: LiveStreamMessageAdapter? = null
    private var onBackgroundTime: Long? = null
    private var agoraSurfaceView: SurfaceView? = null
    private var streamData: StreamData? = null
    private var liveStreamId: String? = null

    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var agoraVideoManager: AgoraVideoManager

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    @Inject
    lateinit var keyValueStorage: Lazy<KeyValueStorage>

    @Inject
    lateinit var animationRunner: Lazy<AnimationRunner>

    @Inject
    lateinit var warningErrorMessageManager: WarningErrorMessageManager

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var privateCallManager: Lazy<PrivateCallManager>

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var specialOfferPromotionHelper: SpecialOfferPromotionHelper

    @Inject
    lateinit var deviceInfoProvider: Lazy<DeviceInfoProvider>

    private lateinit var enterQueueVip: ArrayDeque<VipEnterStreamEventData>
    private var vipEnterAnimationCleared = false

    private lateinit var draggableGiftButtonPosition: ViewPosition

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    /**
     * Processes agora surface snapshot and handles it based on the reason.
     * */
    private val videoFrameBitmapListener: (VideoSnapshotReason, VideoType, Bitmap?) -> Unit =
        { reason, _, currentFrame ->
            when (reason) {
                // Monitoring snapshots need no action here.
                VideoSnapshotReason.MONITOR -> Unit
                VideoSnapshotReason.REPORT -> {
                    // The captured frame may be null and is passed on as is.
                    showReportFragment(currentFrame = currentFrame)
                }
            }
        }
    // endregion

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Timber.d("onActivityCreated")
        initActivityProperties()
        // The paused overlay is shown first with its title hidden, so nothing is shown until
        // playback resumes.
        updateStreamPausedOverlay(true, false)
        observeActivityEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Timber.d("onCreateView")

        binding = FragmentWatchStreamBinding.inflate(inflater, container, false)

        messageAdapter = LiveStreamMessageAdapter(
            context = this,
            isBroadcaster = false,
        )

        return binding?.rootView
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that arrive after the fragment is detached are dropped, since requireActivity
        // and the binding are unusable then.
        if (!isAdded || isDetached) return

        when (requestCode) {
            REQ_PRIVATE_CALL_PRICING -> getPrivateCallButton()?.onPurchaseResult(resultCode)
            // A cancelled result for this request code recreates the whole host activity; any
            // other result code is ignored.
            3940 -> {
                if (Activity.RESULT_CANCELED == resultCode) {
                    requireActivity().recreate()
                }
            }
        }
    }

    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        // Hybrid purchase dialog results are routed through the same handler as activity results,
        // with no Intent data.
        onActivityResult(requestCode, resultCode, null)
    }

    override fun onMenuOptionSelected(menuOptionItem: MenuOptionItem) {
        // Quality changes are ignored once the fragment is detached.
        if (!isDetached && menuOptionItem is MenuOptionItem.SwitchVideoQuality) {
            handleLowDeviceQualityChange(menuOptionItem.isLowQuality)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        resumeStream()
        // Cleared on every resume, after resumeStream has run.
        streamSessionManager.isInStream = false
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        pauseStream()
        // Pausing always shows the paused overlay without its title, matching the initial state
        // set in onActivityCreated.
        updateStreamPausedOverlay(true, false)
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop")
        // Records when the fragment went to the background so the next start can measure time
        // away.
        onBackgroundTime = System.currentTimeMillis()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        // Drops the reference to the video surface so it is not held past the fragment's lifetime.
        agoraSurfaceView = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        // The adapter is rebuilt in onCreateView, so it is released with the view.
        messageAdapter = null
        // Saves the draggable gift button position on every view teardown;
        // draggableGiftButtonPosition must be initialised by then or this throws
        // UninitializedPropertyAccessException.
        keyValueStorage.get().setViewPosition(draggableGiftButtonPosition)
        super.onDestroyView()
    }

    // region Internal methods
    private fun updateStreamPausedOverlay(showPaused: Boolean, isTitleShouldShow: Boolean) {
        Timber.d("updateStreamPausedOverlay::showPaused: $showPaused, isTextVisible: $isTitleShouldShow")
        when (showPaused) {
            true -> {
                // A snapshot that belongs to a different stream than the current liveStreamId
                // leaves the overlay unchanged rather than showing another streamer's avatar.
                if (streamData?.liveStreamId != liveStreamId) {
                    return
                }

                // Without a profile image URL the overlay is never shown, so the video container
                // also stays visible.
                val imageUrl = streamData?.streamerInfo?.userPrivate?.ppImageUrl ?: return

                // From API 26 the avatar loads at default size; older versions load the plain
                // picture and dim it to half opacity instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding?.layoutStreamPaused?.imgAvatarInit?.loadPictureWithDefaultSize(imageUrl)
                } else {
                    binding?.layoutStreamPaused?.imgAvatarInit?.loadPlainPicture(imageUrl)
                    binding?.layoutStreamPaused?.imgAvatarInit?.alpha = 0.5f
                }
                binding?.layoutStreamPaused?.tvStreamPausedInfo?.setViewVisible(isTitleShouldShow)

                binding?.layoutStreamPaused?.root?.showView()
                binding?.streamerVideoContainer?.hideView()
            }

            false -> {
                binding?.layoutStreamPaused?.root?.hideView()
                binding?.streamerVideoContainer?.showView()
            }
        }
    }

    private fun updateSystemMessage(data: String) {
        updateList {
            messageAdapter?.updateSystemMessage(data)
        }
    }

    private fun updateTopGifters(topGiftersData: TopGiftersUpdateStreamEventData) {
        // Events for another stream, or arriving before streamData is set, are ignored.
        if (topGiftersData.livestreamId != streamData?.liveStreamId || streamData == null) return

        binding?.livestreamForegroundContainer?.livestreamTopMenu?.updateTopGifters(
            topGiftersData = topGiftersData,
        )
    }

    private fun updateTopViewFavoriteButtonVisibility(visible: Boolean) {
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.setFavoriteButtonVisibility(
            isVisible = visible,
        )
    }

    private fun updateUnMuted(data: LivestreamUnMutedData) {
        // Unmute events for other streams are ignored, keyed on liveStreamId rather than
        // streamData.
        if (data.livestreamId != liveStreamId) return
        showUserUnMuted()
    }


    private fun updateViewerCount(data: ViewerCountEventData) {
        // Viewer counts from other streams are ignored; the match is made on liveStreamId.
        if (data.livestreamId != liveStreamId) return
        updateViewerCount(viewerCount = data.viewers)
    }

    private fun vipEnterListener(data: VipEnterStreamEventData) {
        // Only VIP entries for the current stream are queued; with no streamData the event is
        // dropped.
        if (data.livestreamId != streamData?.liveStreamId || streamData == null) return

        // enterQueueVip must be initialised before the first VIP event, or this add throws.
        enterQueueVip.add(data)

        // The queued entry is shown straight away only while no VIP animation is running;
        // otherwise it waits in the queue until the current animation clears.
        if (
            enterQueueVip.isNotEmpty() &&
            vipEnterAnimationCleared
        ) {
            showVipEntered()
        }
    }
    // endregion

    // region LiveStreamProfileOverlayFragment.ProfileOverlayStatus
    override fun addUserToFavorites(userId: String) {
        addToFavoritesRequest(userId, APIFollowPageEnum.LIVESTREAM_NAME)
    }

    override fun favoriteStatusChanged(isFavorite: Boolean) {
        checkFavoriteStatus(isFavorite)
    }
    // endregion

    // region LiveStreamTopViewLayout.TopViewListener
    override fun followRequest(userId: String, pagePlace: APIFollowPageEnum) {
        addToFavoritesRequest(userId, pagePlace)
    }

    override fun followStatusChanged(isFavorite: Boolean) {
        checkFavoriteStatus(isFavorite)
    }
    // endregion

    companion object {
        /**
         * Request code matched in onActivityResult to hand purchase results to the private call
         * button.
         */
        private const val REQ_PRIVATE_CALL_PRICING: Int = 805
    }
}
