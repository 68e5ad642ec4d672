package com.lordavex.who.stream.watcher.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.garreza.lib_face_unity.faceunity.utils.VideoFrameConsumer
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.formatNumber
import com.lordavex.who.core.extension.gone
import com.lordavex.who.core.extension.loadPlainPicture
import com.lordavex.who.core.extension.setOnSingleClickListener
import com.lordavex.who.core.extension.visible
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.dialog.crazysale.CrazySaleOverlayFragment
import com.lordavex.who.ui.dialog.crazysale.CrazySaleScreenType
import com.lordavex.who.ui.dialog.crazysale.SpecialOfferDismissListener
import com.lordavex.who.ui.dialog.giftselection.GiftBottomSheetHost
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionBottomSheet
import com.lordavex.who.ui.dialog.giftselection.GiftSelectionListener
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.navigation.showDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class WatchStreamFragment : BackStackFragment(),
    VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed,
    MenuOptionSelectListener {

    @Inject lateinit var appSessionManager: AppSessionManager
    @Inject lateinit var streamSessionManager: StreamSessionManager
    @Inject lateinit var agoraMessageManager: AgoraMessageManager
    @Inject lateinit var agoraVideoManager: AgoraVideoManager
    @Inject lateinit var specialOfferPromotionHelper: SpecialOfferPromotionHelper

    private val watchStreamViewModel: WatchStreamViewModel by viewModels()
    private lateinit var mRtcEventHandler: RtcEventHandler

    private var agoraEngineManager: AgoraEngineManager? = null
    private var binding: FragmentWatchStreamBinding? = null
    private var streamData: StreamData? = null
    private var isPaused = false
    private var isJoinedChannel = false
    private var liveStreamId: String? = null
    private var privateStreamEntranceGift: APIGift? = null
    private var isAlreadyRefunded: Boolean = false

    companion object {
        fun newInstance(item: LivestreamBriefUIModel): WatchStreamFragment =
            WatchStreamFragment().apply {
                arguments = Bundle().apply {
                    // The key "watchStreamItem" must match the one used to read the arguments
                    // back.
                    putParcelable("watchStreamItem", item)
                }
            }
    }

    private fun openChatInput() {
        binding?.livestreamForegroundContainer?.livestreamMessageText?.requestFocus()
        binding?.livestreamForegroundContainer?.livestreamMessageText?.let {
            showKeyboard(it)
        }
    }

    private fun openCrazySaleDialog() {
        // Returns early when the fragment is not attached, because showing a child dialog needs a
        // live fragment manager.
        if (!isAdded || context == null) return
        val dialog = specialOfferPromotionHelper.getSpecialOfferDialog()
        // Only a CrazySaleOverlayFragment is shown; its dismissal checks availability again so the
        // offer can be offered once more.
        if (dialog is CrazySaleOverlayFragment) {
            dialog.setScreenMode(CrazySaleScreenType.HALF_SCREEN)
            dialog.setSpecialOfferDismissListener(object : SpecialOfferDismissListener {
                override fun onDismiss() {
                    checkIfCrazySaleAvailable()
                }
            })
            showDialogFragment(childFragmentManager, dialog, dialog.javaClass.simpleName, false)
        }
    }

    /**
     * Shows the stream as paused, closes open dialogs and hides the video behind the
     * private-stream gate. The close button is hidden so leaving goes through the decline action.
     */
    private fun openEnterPrivateStreamDialog() {
        Timber.d("openEnterPrivateStreamDialog")
        updateStreamPausedOverlay(true, false)
        dismissAllDialogs()
        binding?.streamContainer?.gone()
        binding?.layoutPrivateStream?.run {
            imgClose.setOnClickListener {
                onDeclinePrivateStream()
            }
        }
        streamData?.let {
            privateStreamEntranceGift = it.streamDetails?.privateLivestreamGift
            binding?.layoutPrivateStream?.run {
                enterPrivateLivestreamImage.run {

                    setOnSingleClickListener {
                        navigateToUserProfile(streamData?.streamerInfo?.uid ?: "")
                    }
                    loadProfilePicture(
                        it.streamerInfo?.userPrivate?.ppThumbnailUrl,
                        it.streamerInfo?.userPrivate?.ppImageUrl,
                            true
                    )
                }

                tvViewerCount.text = formatNumber(streamData?.streamDetails?.viewerCount ?: 0)
                enterPrivateLivestreamUsername.text = it.streamerInfo?.userPrivate?.name
                enterPrivateLivestreamUsername.setOnSingleClickListener {
                    navigateToUserProfile(streamData?.streamerInfo?.uid ?: "")
                }
                enterPrivateLivestreamConfirmBtn.setOnSingleClickListener {
                    onAcceptPrivateStream(privateStreamEntranceGift)
                }
                // With no entrance gift, entry is free: the price views are hidden and the button
                // uses the plain label.
                if (privateStreamEntranceGift == null) {
                    enterPrivateLivestreamConfirmBtn.text =
                        getString(R.string.enter_private_livestream)
                    enterPrivateLivestreamGiftItemImage.gone()
                    enterPrivateLivestreamGiftGoldIcon.gone()
                    enterPrivateLivestreamGiftPrice.gone()
                } else {
                    enterPrivateLivestreamGiftItemImage.loadPlainPicture(privateStreamEntranceGift?.image)
                    enterPrivateLivestreamGiftPrice.text =
                        privateStreamEntranceGift?.let { gift -> formatNumber(gift.cost) }
                    enterPrivateLivestreamConfirmBtn.text =
                        getString(R.string.enter_private_livestream_with_pay)
                }

                val refundText = appSessionManager.getWelcomeSettings()?.refundTutorialMessage

                // The refund note needs both non-empty text from the settings and an explicit true
                // flag on the stream; a null flag hides it.
                if (refundText.isNullOrEmpty()
                    || it.shouldShowRefundMessage != true
                ) {
                    containerRefund.gone()

                } else {
                    containerRefund.visible()
                    tvRefundInformation.text = refundText
                }
            }
        }
        binding?.layoutPrivateStream?.root?.visible()
        binding?.livestreamCloseBtn?.gone()
        setRefundTutorialVisibility()
    }

    private fun openGiftOverlay() {
        // The setting must be an Int or null; a value of any other type makes this cast throw. Any
        // value other than 1 leaves gifting enabled.
        val discoverModeActivated =
            (appSessionManager.getWelcomeSettings()?.ui?.get("streamer_discover_mode") as Int?) == 1
        if (discoverModeActivated) {
            return
        }

        val bottomSheetFragment = GiftSelectionBottomSheet.newInstance(
            GiftBottomSheetHost.WATCHER,
            object : GiftSelectionListener {

                override fun onBeforePurchase() {
                }

                override fun onDismiss() {
                }

                override fun onGiftSelected(gift: APIGift) {
                    // A fresh id is made for each selection, so sending the same gift twice gives
                    // two separate transactions.
                    val transactionId = UUID.randomUUID().toString()
                    val request =
                        APISendLivestreamGiftRequest(transactionId, liveStreamId, gift.id)
                    sendGift(request, gift)
                }

                override fun onCoinPurchase(isSufficient: Boolean) {
                    // Noop
                }

            }
        )
        showDialogFragment(childFragmentManager, bottomSheetFragment, "live_stream_gift_overlay", false)
    }

    private fun openPurchaseCoinDialog() {
        val bundle = Bundle().apply {
            putInt("pageFrom", 26)
            putString("pageMode", "insufficient")
        }

        navigateToPurchaseActivity(
            childFragmentManager, requireActivity(), null, bundle, this
        )
    }

    private fun openReportBlockDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.please_select)
        val items = arrayOf<CharSequence>(getString(R.string.report_and_block), getString(R.string.cancel))
        // Index 0 is the report-and-block item; choosing cancel only closes the dialog.
        builder.setItems(items) { _, which ->
            if (which == 0) {
                reportUser()
            }
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    private fun openReportDialog() {
        val optionList: MutableList<Any> = mutableListOf()
        val optionLabelList: MutableList<String> = mutableListOf()
    }

    private fun pauseAgoraMessageManager() {
        agoraMessageManager.pause()
        agoraMessageManager.removeChannelListener(watchStreamViewModel.mRtmChannelListener)
    }

    private fun pauseStream() {
        Timber.d("pauseStream")
        isPaused = true
        streamData?.let {
            if (!it.finished) {
                // Exit is only reported while the session still points at this stream; after the
                // reset below, a second pause does not report the exit again.
                if (streamSessionManager.getCurrentLivestreamId() == it.liveStreamId) {
                    watchStreamViewModel.exitLiveStream(
                        it.liveStreamId,
                        privateStreamEntranceGift,
                        isAlreadyRefunded
                    )
                }
            }
        }
        streamSessionManager.setCurrentLivestreamId(null)
        isJoinedChannel = false
        pauseAgoraMessageManager()
        deAttachKeyboard()
        // The frame observer is removed before leaving the channel so no more frames reach
        // agoraVideoManager during teardown.
        agoraEngineManager?.removeVideoFrameObserver(
            VideoFrameConsumer.DETECTION, agoraVideoManager
        )

        agoraEngineManager?.leaveChannel()
        agoraEngineManager?.removeEventHandler(mRtcEventHandler)
        binding?.streamerVideoContainer?.let {
            it.removeAllViews()
            it.gone()
        }
        watchStreamViewModel.clearObservers(viewLifecycleOwner)
        cancelCoroutineJobs()
        cancelTimers()
        binding?.watchStreamBigGiftContainer?.clearQueue()
    }

    private fun prepareStreamChange(data: LivestreamBriefUIModel) {
        // Stream changes are ignored once the fragment is detached or being removed, so UI from
        // the next stream is never applied to a dying view.
        if (isDetached || isRemoving) return
        initNextLivestreamUi(data)
        updateStreamPausedOverlay(true, true)
    }

    /**
     * Removal relies on MessageUIModel equality matching on transactionId; the probe carries only
     * the id that sendGift put on the chat item. The !! throws if the gift has no transactionId.
     */
    private fun removeFailedGiftMessage(gift: APIGift) {
        updateList {
            messageItemsUI.remove(
                MessageUIModel().run {
                    transactionId = gift.transactionId!!
                    this
                }
            )
        }
    }

    private fun reportUser() {
        // Nothing is reported unless both the stream id and the streamer uid are known.
        watchStreamViewModel.reportUser(
            liveStreamId ?: return, streamData?.streamerInfo?.uid ?: return
        )
    }

    /**
     * The balance check, local deduction and chat echo all happen before the server call, so the
     * UI shows the gift at once. The same transactionId is given to both the request and the chat
     * item so a failed send can be removed later.
     */
    private fun sendGift(apiSendLivestreamGiftRequest: APISendLivestreamGiftRequest, gift: APIGift) {
        val currentUserModel = appSessionManager.getUserPrivate()
        apiSendLivestreamGiftRequest.let {
            val currentCoins = appSessionManager.getUserPrivate()?.coins ?: 0
            // A cost equal to the balance is allowed: with 100 coins a 100-coin gift leaves 0,
            // while a 101-coin gift opens the purchase screen instead. With no user profile the
            // balance counts as 0.
            when (currentCoins - gift.cost >= 0) {
                true -> {
                    // The new balance is saved before the request goes out, so a second gift sent
                    // quickly is checked against the reduced amount.
                    userSetUIModel.coins = currentCoins - gift.cost
                    appSessionManager.setUserProfile(userSetUIModel)

                    drawGiftOverlay(apiSendLivestreamGiftRequest)
                    // show gift item in chat
                    updateList {
                        gift.image = gift.image
                        gift.name = gift.name
                        messageItemsUI.add(
                            GiftMessageUIModel(
                                gift, currentUserModel, false
                            ).run {
                                transactionId = apiSendLivestreamGiftRequest.transactionId!!
                                this
                            }
                        )
                    }
                    scrollToBottom()

                    watchStreamViewModel.sendGiftToStream(
                        request = apiSendLivestreamGiftRequest,
                        gift = gift,
                        currentUser = currentUserModel
                    )

                    (parentFragment as? StreamContainerFragment)?.removeAudience()
                }
                else -> {
                    openPurchaseCoinDialog()
                }
            }
        }
    }

    /**
     * The timer is hidden only when the minimum is known, is larger than the maximum, and the user
     * has not been marked as visited. For example, a minimum of 120000 with a maximum of 60000
     * hides it for a first-time user.
     */
    private fun setRefundTutorialVisibility() {
        val maxDurationForRefundTutorial =
            appSessionManager.getWelcomeSettings()?.maxDurationForRefundTutorial
        val minimumDurationForRefundTutorial =
            appSessionManager.getWelcomeSettings()?.minimumDurationForRefundTutorial
        val hasVisitedTwoMinLivestream =
            appSessionManager.hasVisitedTwoMinLivestream()
        maxDurationForRefundTutorial?.let { duration ->
            updateStreamTimerUI(duration)
            if (minimumDurationForRefundTutorial != null &&
                minimumDurationForRefundTutorial > duration &&
                hasVisitedTwoMinLivestream != true
            ) {
                binding?.livestreamCountdownTimer?.gone()
            } else {
                binding?.livestreamCountdownTimer?.visible()
                // The visited flag is set before observing, so the auto-open below is armed at
                // most once per user. When the elapsed millis reach the minimum, the timer ends
                // and the private-stream dialog opens.
                if (hasVisitedTwoMinLivestream != true && minimumDurationForRefundTutorial != null) {
                    appSessionManager.setTwoMinLivestreamVisited()
                    watchStreamViewModel.livestreamTimerLiveData.observe(viewLifecycleOwner) { data ->
                        if (minimumDurationForRefundTutorial.toLong() <= data.millis) {
                            watchStreamViewModel.endLivestreamTimer()
                            openEnterPrivateStreamDialog()
                        }
                    }
                }
            }
        }
        binding?.livestreamCountdownTimer?.setOnClickListener {
            openEnterPrivateStreamDialog()
        }
    }

    private fun showKeyboard(text: EditText) {
        text.requestFocus()
        // The keyboard is requested 200 ms later because showing it right after focus can be
        // ignored while the view is still settling. requireContext throws if the fragment is
        // detached by then.
        Handler(Looper.getMainLooper()).postDelayed({
            val imm: InputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(text, 0)
        }, 200)
    }

    /**
     * Nothing changes while the fragment is detached, removing or hidden. The overlay container is
     * made visible in both branches; only its background and children differ.
     */
    private fun updateStreamPausedOverlay(visible: Boolean, isFreezing: Boolean) {
        if (isDetached || isRemoving || isHidden) return

        binding?.containerOverlay?.visible()
        if (visible) {
            // When freezing, the last-frame screenshot is not shown, so whatever the image view
            // already holds stays in place.
            if (!isFreezing) {
                val bitMap = streamData?.lastFrameBitmap
                bitMap?.let {
                    binding?.ivScreenshot?.apply {
                        setImageBitmap(bitMap)
                        visible()
                    }
                }
            }

            binding?.containerOverlay?.background =
                ContextCompat.getDrawable(requireActivity(), R.color.paused_stream_overlay_bg)
            binding?.livestreamCloseBtn?.gone()
            binding?.imgPauseMark?.visible()
            binding?.ivMidBanner?.gone()
            binding?.layoutTopbar?.liveStreamTopView?.tvTimePassed?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.paused_stream_timer_text_color)
            )
        } else {
            binding?.containerOverlay?.background =
                ContextCompat.getDrawable(requireActivity(), R.color.transparent)
            binding?.imgPauseMark?.gone()
            binding?.livestreamCloseBtn?.visible()
            binding?.ivScreenshot?.gone()
            binding?.layoutTopbar?.liveStreamTopView?.tvTimePassed?.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            // Resuming clears the refund flag, so the next exit reports a refund state again.
            isAlreadyRefunded = false
        }
    }

}
