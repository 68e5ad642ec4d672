package com.lordavex.who.stream.watcher.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.AgoraVideoManager
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.agora.VideoType
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.animation.AnimationRunner
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.device.DeviceInfoProvider
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.imagedetection.ImageDetectionType
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.fragments.streamtopgifters.LiveStreamTopGiftersDialogFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.messaging.dialog.MessageDialogFragment
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.viewer.LiveStreamViewerArgs
import com.lordavex.who.stream.viewer.LiveStreamViewerDialogFragment
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.ui.dialog.specialoffer.SpecialOfferPromotionHelper
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class WatchStreamFragment :
    BaseLivestreamFragment(),
    VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed,
    MenuOptionSelectListener {

    @Inject lateinit var agoraMessageManager: AgoraMessageManager
    @Inject lateinit var apiAbManager: APIABManager
    @Inject lateinit var appSessionManager: AppSessionManager
    @Inject lateinit var coinLimitInfoManager: CoinLimitInfoManager
    @Inject lateinit var specialOfferPromotionHelper: SpecialOfferPromotionHelper
    @Inject lateinit var agoraVideoManager: AgoraVideoManager
    @Inject lateinit var eventManager: AnalyticsEventManager
    @Inject lateinit var animationRunner: Lazy<AnimationRunner>
    @Inject lateinit var streamSessionManager: StreamSessionManager
    @Inject lateinit var deviceInfoProvider: Lazy<DeviceInfoProvider>
    @Inject lateinit var keyValueStorage: Lazy<KeyValueStorage>
    @Inject lateinit var warningErrorMessageManager: WarningErrorMessageManager
    @Inject lateinit var jsonSerializer: JsonSerializer
    @Inject lateinit var webSocketManager: WebSocketManager
    @Inject lateinit var privateCallManager: Lazy<PrivateCallManager>

    var binding: FragmentWatchStreamBinding? = null
    private var streamData: StreamData? = null
    private var isIncomingVideoQualityLow = false

    /**
     * Leaving this empty means the base class does not write the fragment's state into the bundle,
     * so nothing is restored from it when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? WatchStreamPagerActivity)?.initVirtualPager()

        // The stored video quality preference must be read before the rest of the view setup
        viewLifecycleOwner.lifecycleScope.launch {
            isIncomingVideoQualityLow = keyValueStorage.get().isLowPerfDeviceLastVideoQualityLow()
            // The quality flag is read first so that setInitialVideoQuality sees the stored value
            // rather than the default false.
            setInitialVideoQuality()
            observePrivateCallEvents()
            // Returning true lets the click go on after the button data has been filled in just
            // before it.
            getPrivateCallButton()?.setOnBeforeClick {
                setPrivateCallButtonData()
                true
            }

            initDraggableGiftButton()
        }
    }

    override fun onImageDetectionSuccess(
        videoType: VideoType,
        detected: Boolean,
        imageDetectionType: ImageDetectionType,
    ) {
        // empty not needed in here
    }

    override fun onImageDetectionFailure(
        videoType: VideoType,
        imageDetectionType: ImageDetectionType,
    ) {
        // empty not needed in here
    }

    /**
     * Image detection is never requested here, which is why the two detection callbacks above have
     * no body.
     */
    override fun shouldDetectImage(type: VideoType): Boolean = false

    /**
     * Frames are handled only while the fragment is attached to its host; after removal this turns
     * false so video callbacks stop touching the fragment.
     */
    override fun shouldProcessVideoFrame(type: VideoType): Boolean = isAdded && !isDetached

    override fun shouldProcessRemoteVideoFrameBitmap(): Boolean = false

    override fun processRemoteVideoFrameBitmap(bitmap: Bitmap) {
    }

    override fun openMessageDialog(
        userId: String,
        livestreamId: String,
        messageId: String,
        peerId: String,
        username: String,
        message: String,
        translatedText: String,
    ) {
        MessageDialogFragment
            .newInstance(
                userId,
                livestreamId,
                messageId,
                peerId,
                username,
                message,
                translatedText,
            ).showNow(childFragmentManager, "message_dialog_overlay")
    }

    override fun openProfileOverlay(userId: String?) {
        val bundle = Bundle()
        bundle.putString("user_id", userId)
        bundle.putString("streamer_user_id", streamData?.streamerInfo?.uid)
        bundle.putString("livestream_id", streamData?.liveStreamId)
        bundle.putBoolean("is_streamer", false)
        val fragment = LiveStreamProfileOverlayFragment.newInstance()
        fragment.arguments = bundle
        fragment.setStatusChangedListener(this)
        // The tag check runs after the new fragment and its bundle are built, so a second tap
        // still creates an instance; it is dropped here and only the overlay already showing
        // stays.
        if (childFragmentManager.findFragmentByTag("profile_overlay") != null) return
        fragment.showNow(childFragmentManager, "profile_overlay")
    }

    override fun showTopGiftersDialog() {
        streamData?.let {
            val dialogFragmentTag = "LiveStreamTopGiftersDialogFragment"
            val viewerDialogFragmentTag = "LiveStreamViewerDialogFragment"
            val isGifterDialogShown =
                childFragmentManager.findFragmentByTag(dialogFragmentTag)?.isAdded == true
            val isViewerDialogShown =
                childFragmentManager.findFragmentByTag(viewerDialogFragmentTag)?.isAdded == true
            // The top gifters and viewers dialogs exclude each other: if either is already added,
            // nothing opens, so two quick taps cannot stack them.
            if (isGifterDialogShown || isViewerDialogShown) return@let

            LiveStreamTopGiftersDialogFragment
                .newInstance(isPrivate = false, streamId = it.liveStreamId)
                .showNow(childFragmentManager, dialogFragmentTag)
        } ?: Timber.w("::showTopGiftersDialog", Exception("streamData id is null"))
    }

    override fun showViewersDialog() {
        val dialogFragmentTag = "LiveStreamViewerDialogFragment"
        val topGifterDialogFragmentTag = "LiveStreamTopGiftersDialogFragment"
        val isViewerDialogShown =
            childFragmentManager.findFragmentByTag(dialogFragmentTag)?.isAdded == true
        val isTopGifterDialogShown =
            childFragmentManager.findFragmentByTag(topGifterDialogFragmentTag)?.isAdded == true
        // This mirrors the check in showTopGiftersDialog with the tags reversed; both tag strings
        // must match the ones the two dialogs are shown under.
        if (isViewerDialogShown || isTopGifterDialogShown) return

        streamData?.let {
            LiveStreamViewerDialogFragment.show(
                this.childFragmentManager,
                LiveStreamViewerArgs(
                    livestreamId = it.liveStreamId,
                    streamerId = it.streamerInfo!!.uid,
                    isPrivate = false,
                ),
            )
        }
    }

    override fun showProfileOverlay(userId: String) {
        openProfileOverlay(userId)
    }

    private fun updateViewerCount(count: Int) {
        // Does nothing while the binding is null, for instance before the view exists or after it
        // is gone.
        binding?.let {
            it.livestreamForegroundContainer.livestreamTopMenu.updateViewerCountText(count)
            it.layoutPrivateStream.tvViewerCount.text = count.formatNumber()
        }
    }

    private fun showSendGiftMessage() {
    }

    override fun reportUserClicked() {
        // Opening the report dialog needs an attached fragment with a live activity, so clicks
        // made while detached are ignored.
        if (isAdded && activity != null) {
            openReportBlockDialog()
        }
    }

    companion object {
        /**
         * The item goes in under the key "watchStreamItem", and whatever reads it back must use
         * that same key.
         */
        fun newInstance(watchStreamItem: LivestreamBriefUIModel): WatchStreamFragment {
            val fragment = WatchStreamFragment()
            val bundle = Bundle()
            bundle.putParcelable("watchStreamItem", watchStreamItem)
            fragment.arguments = bundle
            return fragment
        }
    }
}
