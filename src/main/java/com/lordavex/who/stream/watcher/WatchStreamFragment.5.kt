/*
 * Runs the viewer side of a live stream: observeViewModel connects the view model's LiveData
 * streams to the UI handlers, and the rest covers entering or leaving a private stream, placing
 * the chat box above the keyboard, opening the gift, coin purchase and report dialogs, and
 * detaching from the Agora message manager. The methods share liveStreamId, streamData, giftList
 * and sentGiftGuidList. liveStreamId must be assigned before any of them run. Views are always
 * looked up through requireView(), so these methods must run only while the fragment has a view.
 */
package com.lordavex.who.stream.watcher

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.lordavex.who.R
import com.lordavex.who.customviews.BigGiftView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.gift.LivestreamGiftOverlayFragment
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.api.APIGift
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.formatNumber
import com.lordavex.who.utilities.loadImageSimple
import com.lordavex.who.utilities.loadImageWithPlaceholder
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.applyBadge
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import kotlinx.coroutines.launch

/**
 * Implements several listener interfaces so that the profile overlay, the top view, the purchase
 * dialog, the message layer and the video observer can call back into this fragment directly.
 */
@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver,
    LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException. Every
     * view model call and overlay here passes it.
     */
    private lateinit var liveStreamId: String
    /**
     * Stays null until stream data arrives. openEnterPrivateStreamDialog and openGiftOverlay skip
     * their streamer-dependent work while it is null.
     */
    private var streamData: StreamData? = null
    private val giftList = ArrayList<GiftStreamEventData>()
    /**
     * A set, so adding a guid that is already present has no effect. Failed sends are removed in
     * observeViewModel.
     */
    private val sentGiftGuidList: MutableSet<String> = mutableSetOf()

    private fun observeViewModel() {
        // Observers are registered only when the lifecycle is exactly STARTED. A call in any other
        // state registers nothing and makes no request. Binding to viewLifecycleOwner removes the
        // observers when the view is destroyed.
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            val watchStreamViewModel = getWatchStreamViewModel()
            // The information request is sent before the observers are attached. LiveData still
            // delivers its latest value to an observer once it becomes active, so an early result
            // is not lost.
            watchStreamViewModel.getLiveStreamInformation(liveStreamId)
            socketListener()

            watchStreamViewModel.privateData
                .observe(viewLifecycleOwner) { data ->
                    initPrivateUIbyModel(data)
                }
            watchStreamViewModel.data
                .observe(viewLifecycleOwner) { data ->
                    initUIbyModel(data)
                }

            watchStreamViewModel.agoraEvents.observe(viewLifecycleOwner) { event ->
                event.content?.let { eventList ->
                    sendAgoraEventsFromViewModel(eventList.events)
                }
            }

            watchStreamViewModel.messageData
                .observe(viewLifecycleOwner) { newMsg ->
                    updateMessages(newMsg)
                }
            watchStreamViewModel.event
                .observe(viewLifecycleOwner) { event ->
                    event.content?.let { eventHandler(it) }
                }
            watchStreamViewModel.giftErrorEvent
                .observe(viewLifecycleOwner) { event ->
                    val container =
                        requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)
                    // Gift errors are handled only while the streamer video container is visible.
                    // In any other state this observer drops them.
                    if (container?.visibility == View.VISIBLE) {
                        event.content?.let { eventHandler(it) }
                    }

                }
            watchStreamViewModel.rtmEvent
                .observe(viewLifecycleOwner) { event ->
                    event.content?.let { eventToBeSentToAgora(it.data, it.liveStreamId) }
                }

            watchStreamViewModel.favoriteStatus
                .observe(viewLifecycleOwner) { status ->
                    checkFavoriteStatus(status)
                }

            watchStreamViewModel.failedSendingGift
                .observe(viewLifecycleOwner) { gift ->
                    removeFailedGiftMessage(gift)
                    // Matching is by gift id, and only the first match is removed. With two
                    // entries of id 5, one stays in giftList.
                    val findGift = giftList.filter { it.gift.id == gift.id }
                    if (findGift.isNotEmpty()) {
                        giftList.remove(findGift[0])
                    }
                    val container =
                        requireView().findViewById<BigGiftView>(R.id.watchStreamBigGiftContainer)
                    container.removeIfExists(gift)
                }

            watchStreamViewModel.topGifters
                .observe(viewLifecycleOwner) { gifters ->
                    initTopGifters(gifters)
                }

            // Removing a guid that is not in the set does nothing.
            watchStreamViewModel.failedSentGiftGuid
                .observe(viewLifecycleOwner) { guid ->
                    sentGiftGuidList.remove(guid)
                }
        }
    }

    private fun onAcceptPrivateStream(item: APIGift?) {
        Utilities.logDebugMessage(TAG, "onAcceptPrivateStream")
        // A null gift means entry needs no payment, so the flag is set to true without a coin
        // check.
        var hasEnoughCoins = false
        if (item == null) {
            requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamConfirmBtn)
                .setText(R.string.enter_private_livestream)
            hasEnoughCoins = true
        } else {
            // Runs immediately on the main dispatcher, so the flag is set before it is checked below
            lifecycleScope.launch {
                coinLimitInfoManager.getCoinInfo()?.let { info ->
                    hasEnoughCoins = item.price.toLong() <= info.coins.toLong()
                    requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamConfirmBtn)
                        .setText(R.string.enter_private_livestream_with_pay)
                }
            }
        }
        // When the flag is true, a progress dialog is shown and the view model is asked to accept.
        // When it is false, the coin purchase page opens.
        if (hasEnoughCoins) {
            Utilities.showProgressDialog(requireActivity())
            val watchStreamViewModel = getWatchStreamViewModel()
            watchStreamViewModel.acceptPrivateLiveStream(liveStreamId)
        } else {
            openPurchaseCoinDialog()
        }
    }

    private fun onDeclinePrivateStream() {
        Utilities.logDebugMessage(TAG, "onDeclinePrivateStream")
        // Declining pauses playback, shows the paused overlay and hides both the private-stream
        // and stream layouts, then finishes the host activity. activity?.finish() does nothing if
        // the fragment is detached.
        pauseStream()
        updateStreamPausedOverlay(true, false)
        val presaleStream =
            requireView().findViewById<View>(R.id.layoutPrivateStream)
        setGone(presaleStream)
        val container =
            requireView().findViewById<ConstraintLayout>(R.id.streamContainer)
        setGone(container)
        activity?.finish()
    }

    private fun onKeyboardHide() {
        requireView().findViewById<ConstraintLayout>(R.id.livestreamMessageBoxContainer)
            ?.let { setGone(it) }
        requireView().findViewById<View>(R.id.livestreamTopMenu)
            ?.let { setVisible(it) }
    }

    private fun onKeyboardShow(heightDiff: Int) {
        // Keyboard resizes are ignored unless the fragment is resumed.
        if (isResumedState()) {
            requireView().findViewById<ConstraintLayout>(R.id.livestreamMessageBoxContainer)
                ?.let {
                    val editTextParams =
                        it.layoutParams as ConstraintLayout.LayoutParams
                    // The message box sits above the keyboard, less the bottom menu's height. For
                    // example, heightDiff 900 with a bottom menu 120 high gives a margin of 780.
                    editTextParams.bottomMargin =
                        heightDiff - requireView().findViewById<View>(R.id.livestreamBottomMenu).layoutParams.height
                    it.layoutParams = editTextParams
                    setVisible(it)
                    // Redraws the box again 600 ms later, after the layout change has settled.
                    it.postInvalidateDelayed(600)

                    requireView().findViewById<View>(R.id.livestreamTopMenu)
                        ?.let { topMenu -> setGone(topMenu) }
                }
        }
    }

    private fun openChatInput() {
        requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).requestFocus()
        // Focus is requested first so the keyboard attaches to the message field.
        showKeyboard(requireView().findViewById(R.id.livestreamMessageText))
    }

    private fun openEnterPrivateStreamDialog() {
        Utilities.logDebugMessage(TAG, "openEnterPrivateStreamDialog")
        // Playback is shown as paused, and open dialogs are dismissed before the entry screen
        // covers the stream.
        updateStreamPausedOverlay(true, false)
        dismissDialogsOnLiveStreamEnded()

        val container =
            requireView().findViewById<ConstraintLayout>(R.id.streamContainer)
        setGone(container)
        requireView().findViewById<AppCompatImageButton>(R.id.imgClose)
            .setOnClickListener {
                // The close button on the entry screen declines, which finishes the activity.
                onDeclinePrivateStream()
            }
        // If streamData is null, the entry layout is still shown, but without streamer details and
        // without a click listener on the confirm button.
        streamData?.let { streamData ->
            val streamerVipStateBadge =
                requireView().findViewById<AppCompatImageView>(R.id.enterPrivateLivestreamVipStateBadgeImage)
            streamerVipStateBadge.applyBadge(streamData.streamerInfo.isVip)

            val streamerImage =
                requireView().findViewById<AppCompatImageView>(R.id.enterPrivateLivestreamImage)
            streamerImage.loadImageWithPlaceholder(
                streamData.streamerInfo.profileImageUrl,
                R.drawable.ic_empty_profile
            )

            requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamUsername).text =
                streamData.streamerInfo.username

            // The gift is captured when the listener is set, so a later change to streamData does
            // not change what a click uses.
            val item = streamData.privateStreamInfo.gift
            requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamConfirmBtn)
                .setOnClickListener { onAcceptPrivateStream(item) }
            // With no gift, the whole gift row (image, name, gold icon, price) is hidden and the
            // free-entry label is shown. With a gift, the row is filled in and the pay label is
            // shown.
            if (item == null) {
                requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamConfirmBtn).setText(
                    R.string.enter_private_livestream
                )
                setGone(requireView().findViewById<AppCompatImageView>(R.id.enterPrivateLivestreamGiftItemImage))
                setGone(requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamGiftName))
                setGone(requireView().findViewById<ImageView>(R.id.enterPrivateLivestreamGiftGoldIcon))
                setGone(requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamGiftPrice))
            } else {
                val itemImage =
                    requireView().findViewById<AppCompatImageView>(R.id.enterPrivateLivestreamGiftItemImage)
                itemImage.loadImageSimple(item.imageUrl)
                requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamGiftName).text =
                    item.name
                requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamGiftPrice).text =
                    formatNumber(item.price)
                requireView().findViewById<AppCompatTextView>(R.id.enterPrivateLivestreamConfirmBtn)
                    .setText(R.string.enter_private_livestream_with_pay)
            }
        }
        val privateStream =
            requireView().findViewById<View>(R.id.layoutPrivateStream)
        setVisible(privateStream)

        val closeBtn =
            requireView().findViewById<AppCompatImageButton>(R.id.livestreamCloseBtn)
        // The regular stream close button is hidden so that imgClose is the only exit from the
        // entry screen.
        setGone(closeBtn)
    }

    private fun openGiftOverlay() {
        val welcomeSettings =
            Utilities.getWelcomeSettings(requireContext())
        // When the welcome settings hold "streamer_discover_mode" equal to 1, the method returns
        // without opening the overlay.
        if (welcomeSettings?.extras?.get("streamer_discover_mode") != null) {
            val isStreamerModeDiscovered =
                welcomeSettings.extras["streamer_discover_mode"] as Int?
            if (isStreamerModeDiscovered == 1) {
                return
            }
        }
        streamData?.let { data ->
            val dialog = childFragmentManager.findFragmentByTag("live_stream_gift_overlay")
            // The tag lookup stops repeated taps from stacking a second gift overlay.
            if (dialog == null) {
                LivestreamGiftOverlayFragment
                    .newInstance(data.streamerInfo.uid, liveStreamId)
                    .show(
                        childFragmentManager,
                        "live_stream_gift_overlay"
                    )
            }
        }
    }

    private fun openPurchaseCoinDialog() {
        val bundle = Bundle()
        // Tells the purchase page where it was opened from and that it opened because of
        // insufficient coins.
        bundle.putInt("pageFrom", 26)
        bundle.putString("pageMode", "insufficient")
        // This fragment is passed as the last argument. It implements
        // HybridPurchaseDialog.OnHybridDialogDismissed.
        parentFragmentManager.navigateToPurchaseActivity(
            requireActivity(),
            null,
            bundle,
            this
        )
    }

    private fun openReportDialog() {
        val reportItems = arrayListOf<String>()
        val actionItems = arrayListOf<String>()
    }

    private fun openReportBlockDialog() {
        // setup the alert builder
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.please_select)

        // add a list
        val animals = arrayOf<CharSequence>(
            getString(R.string.report_and_block),
            getString(R.string.cancel)
        )
        // Index 0 is the report-and-block entry. Cancel at index 1 has no branch, and AlertDialog
        // closes itself after any item click.
        builder.setItems(animals) { _, which ->
            when (which) {
                0 -> reportUser()
            }
        }

        // create and show the alert dialog
        val dialog = builder.create()
        dialog.show()
    }

    private fun pauseAgoraMessageManager() {
        agoraMessageManager.apply {
            pause()
            // The listener is taken from the view model, so the removal matches the instance the
            // view model holds.
            removeRtmChannelListener(getWatchStreamViewModel().mRtmChannelListener)
        }
    }

    companion object {
        /**
         * Used as the tag for the debug log calls in this class.
         */
        val TAG = WatchStreamFragment::class.java.simpleName
    }
}
