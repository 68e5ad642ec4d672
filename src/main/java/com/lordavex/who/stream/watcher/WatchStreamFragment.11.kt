/*
 * Shows a livestream to a viewer and keeps its top bar current: viewer count, top gifters, VIP
 * state and favorite button all go to the LiveStreamTopViewLayout. It opens the viewer list, saves
 * snapshots of the remote video through the Agora media observer plugin, and sends hybrid purchase
 * dialog results into onActivityResult. liveStreamId, streamData, mRemoteUid and
 * mediaDataObserverPlugin are shared by these paths. liveStreamId must be assigned before any of
 * them runs, and the top-bar helpers need the fragment's view to exist.
 */
package com.lordavex.who.stream.watcher

import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.api.API
import com.lordavex.who.api.APIUserTopGifter
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.StreamSessionManager
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APILivestreamBriefData
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.TopGiftersUpdateStreamEventData
import com.lordavex.who.stream.model.ViewerCountEventData
import com.lordavex.who.stream.viewer.LiveStreamViewerArgs
import com.lordavex.who.stream.viewer.LiveStreamViewerDialogFragment
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.KeyboardUtil
import com.lordavex.who.utilities.SimpleAudioPlayer
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.WarningErrorMessageManager
import com.lordavex.who.websocket.WebSocketManager
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataObserverPlugin
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import javax.inject.Inject

@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    MediaDataVideoObserver, LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Used to build the viewer dialog arguments, to name the screenshot file and to request stream
     * information; reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var liveStreamId: String

    /**
     * While this is null, snapshots are not possible and snapShotOfRemoteVideoView returns null.
     */
    private var mediaDataObserverPlugin: MediaDataObserverPlugin? = null

    /**
     * Zero means no remote user is known yet, so a snapshot is refused rather than asked for uid
     * 0.
     */
    private var mRemoteUid: Int = 0

    @Inject
    lateinit var repository: API

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    @Inject
    lateinit var streamSessionManager: StreamSessionManager

    @Inject
    lateinit var apiPrivateCallBackgroundListener: APIPrivateCallBackgroundListener

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var webSocketManager: WebSocketManager

    @Inject
    lateinit var warningErrorMessageManager: WarningErrorMessageManager

    /**
     * viewModels() scopes both view models to this fragment, so each stream page in a pager gets
     * its own instances.
     */
    private val watchStreamViewModel: WatchStreamViewModel by viewModels()

    private val pagerViewModel: WatchStreamPagerViewModel by viewModels()

    /**
     * Lazy, so the player is only created the first time it is used, not when the fragment is
     * constructed.
     */
    private val giftAudioPlayer by lazy {
        SimpleAudioPlayer()
    }

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var apiAbManager: APIABManager

    /**
     * Stays null until stream details arrive; showViewersDialog does nothing while it is null.
     */
    private var streamData: StreamData? = null

    /**
     * Both tags are checked, so an open top gifters dialog also blocks the viewer dialog and
     * repeated taps can't stack dialogs.
     */
    override fun showViewersDialog() {
        // Don't open another dialog while the viewers or top gifters dialog is already shown
        if (childFragmentManager.findFragmentByTag("LiveStreamViewerDialogFragment")?.isAdded == true
            || childFragmentManager.findFragmentByTag("LiveStreamTopGiftersDialogFragment")?.isAdded == true
        ) {
            return
        }

        streamData?.let {
            val streamerId = it.streamer.id
            // The viewer dialog gets the stream id and the streamer id from streamData; the third
            // argument is passed as false.
            val args = LiveStreamViewerArgs(liveStreamId, streamerId, false)
            LiveStreamViewerDialogFragment.show(childFragmentManager, args)
        }
    }

    private fun hideKeyboard() {
        // rootView is used so the keyboard is hidden for the whole window; without a view nothing
        // happens.
        view?.rootView?.let {
            KeyboardUtil.hideKeyboard(it)
        }
    }

    private fun initTopGifters(topGifters: ArrayList<APIUserTopGifter>) {
        // Requires the view to exist, so it only works between onCreateView and onDestroyView;
        // outside that window view!! throws.
        view!!.findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout).initTopGifters(topGifters)
    }

    private fun showKeyboard(view: EditText) {
        KeyboardUtil.showKeyboard(view)
    }

    /**
     * Only RESUMED counts, so a fragment that is merely STARTED, for example behind a dialog,
     * reads false.
     */
    private val isResumedState: Boolean
        get() = lifecycle.currentState == Lifecycle.State.RESUMED

    /**
     * Returns the snapshot file path or null. For example, with mRemoteUid 0, with no plugin, or
     * when createScreenshotFile gives null, the result is null. Otherwise the path comes back as
     * soon as the save has been requested for that uid.
     */
    fun snapShotOfRemoteVideoView(): String? {
        if (mRemoteUid == 0) return null
        return mediaDataObserverPlugin?.let {
            val path = Utilities.createScreenshotFile(activity, liveStreamId) ?: return null
            it.saveRenderVideoSnapshot(path, mRemoteUid)
            path
        }
    }

    ///////////////// MUTE - KICK - FINISHING /////////////////
    ///////////////// MUTE - KICK - FINISHING /////////////////
    ///////////////// MUTE - KICK - FINISHING /////////////////

    private fun liveStreamEnded() {
        showStreamFinished()
    }

    /////////// LIVESTREAM STATUS ///////////////
    private fun retrieveLivestreamInformation() {
        // Asks the view model for stream information for the current stream id; the flag is passed
        // as true.
        watchStreamViewModel.getLiveStreamInformation(liveStreamId, true)
    }

    //////////////// TOP VIEW /////////////////////////
    private fun setProfileVipUI(vipModel: APIVIPState) {
        view!!.findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout).setVipState(vipModel)
    }

    private fun updateViewerCount(viewerCountData: ViewerCountEventData) {
        view!!.findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout)
            .updateViewerCountText(viewerCountData.viewerCount)
    }

    private fun updateTopGifters(data: TopGiftersUpdateStreamEventData) {
        view!!.findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout).updateTopGifters(data)
    }

    /**
     * Follow and favorite changes both go to checkFavoriteStatus, so the same button state
     * reflects either flag.
     */
    override fun followStatusChanged(isFollowed: Boolean) {
        checkFavoriteStatus(isFollowed)
    }

    override fun favoriteStatusChanged(isFavorite: Boolean) {
        checkFavoriteStatus(isFavorite)
    }

    private fun updateTopViewFavoriteButtonVisibility(isVisible: Boolean) {
        view!!.findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout)
            .setFavoriteButtonVisibility(isVisible)
    }

    ///////////////// MUTE - KICK - FINISHING /////////////////
    ///////////////// MUTE - KICK - FINISHING /////////////////
    ///////////////// MUTE - KICK - FINISHING /////////////////

    ///////////////// DIALOG EVENTS ///////////////////////////
    private fun onUserMutedDialogButton(dialog: DialogInterface, which: Int) {

    }

    private fun onUserUnMutedDialogButton(dialog: DialogInterface, which: Int) {

    }

    private fun updateMuted() {
        showUserMuted()
    }

    private fun updateUnMuted() {
        showUserUnMuted()
    }

    private fun updateKicked() {
        showUserKicked()
    }

    private fun showSendGiftMessage() {
    }

    companion object {
        /**
         * The item is stored in the arguments bundle under "watchStreamItem", which the framework
         * restores when it recreates the fragment, unlike constructor parameters.
         */
        fun newInstance(watchStreamAdapterItem: APILivestreamBriefData): WatchStreamFragment {
            val fragment = WatchStreamFragment()

            val argumentsBundle = Bundle()

            argumentsBundle.putParcelable("watchStreamItem", watchStreamAdapterItem)

            fragment.arguments = argumentsBundle

            return fragment
        }
    }

    /**
     * These frame callbacks come from MediaDataVideoObserver and do nothing with the frames; the
     * plugin is used here only to save snapshots.
     */
    override fun onCaptureVideoFrame(
        data: ByteArray?,
        frameType: Int,
        width: Int,
        height: Int,
        bufferLength: Int,
        yStride: Int,
        uStride: Int,
        vStride: Int,
        rotation: Int,
        renderTimeMs: Long
    ) {
    }

    override fun onPreEncodeVideoFrame(
        data: ByteArray?,
        frameType: Int,
        width: Int,
        height: Int,
        bufferLength: Int,
        yStride: Int,
        uStride: Int,
        vStride: Int,
        rotation: Int,
        renderTimeMs: Long
    ) {
    }

    override fun onRenderVideoFrame(
        uid: Int,
        data: ByteArray?,
        frameType: Int,
        width: Int,
        height: Int,
        bufferLength: Int,
        yStride: Int,
        uStride: Int,
        vStride: Int,
        rotation: Int,
        renderTimeMs: Long
    ) {
    }

    private fun reportUserInGlobalRegionDismissDialog() {
        // Closes the shared progress dialog shown through Utilities.
        Utilities.dismissProgressDialog()
    }

    override fun onHybridDialogClosed(requestCode: Int, purchaseResult: Int) {
        // Routes the purchase result through the fragment's onActivityResult with a null Intent,
        // so purchase results are handled on the same path as activity results and must not rely
        // on result data.
        onActivityResult(requestCode, purchaseResult, null)
    }
}
