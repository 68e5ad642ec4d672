package com.lordavex.who.stream.watcher.fragment

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lordavex.who.R
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.collectFlowInLifecycle
import com.lordavex.who.core.extension.collectInLifecycle
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.call.privatecall.PrivateCallManager
import com.lordavex.who.domain.call.privatecall.PrivateCallScreenEvent
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIStreamEvent
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewEvent
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.utilities.EventCollector
import com.lordavex.who.utilities.LivestreamSocketEvent
import dagger.hilt.android.AndroidEntryPoint
import io.agora.rtm.RtmMessage
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
//TODO: Refactor this class into multiple files
class WatchStreamFragment : Fragment(
    R.layout.fragment_watch_stream
), VideoProcessListener, LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener
    , HybridPurchaseDialog.OnHybridDialogDismissed, MenuOptionSelectListener
{

    // Holds gifts sent from this screen until they are confirmed. Entries with isSuccessfullySent
    // == false are removed when the stream changes or the page closes.
    private val giftList: ArrayList<GiftStreamEventData> = ArrayList()
    // Guids of gifts sent from here; a guid leaves the set when its send is reported as failed.
    private val sentGiftGuidList: MutableSet<String> = mutableSetOf()

    private var privateCallDialogController: PrivateCallDialogController? = null

    private val watchStreamViewModel by viewModels<WatchStreamViewModel>()

    private val pagerViewModel by hiltNavGraphViewModels<WatchStreamPagerViewModel>(
        R.id.watchStreamPagerFragment)

    private var streamData: StreamData? = null
    var binding: FragmentWatchStreamBinding? = null
    private val tinyDB: TinyDB by lazy {
        TinyDB.getInstance()
    }

    val coinLimitInfoManager: CoinLimitInfoManager by lazy {
        CoinLimitInfoManager.getInstance()
    }

    val agoraMessageManager: AgoraMessageManager by lazy {
        AgoraMessageManager.getInstance()
    }

    @Inject
    lateinit var privateCallManager : dagger.Lazy<PrivateCallManager>

    private var eventCollectorJob: Job? = null
    private var rtmEventCollectorJob: Job? = null

    // Read by changeStream and onKeyboardShow; keyboard layout changes apply only while this is
    // true.
    var isResumedState = false

    ///////////////////////////////private calls/////////////////////////////////////////////////////
    private fun observePrivateCallEvents() {
        collectFlowInLifecycle(
            flow = privateCallManager.get().sharedFlow,
            minActiveState = Lifecycle.State.CREATED
        ) { event ->
            Timber.d("PrivateCallEvent $event")
            when (event) {
                is PrivateCallScreenEvent.BeforeNavigatingToPrivateCall -> {
                    // Leaving the RTM channel before navigating away means this page no longer
                    // receives channel messages once the private call screen opens.
                    agoraMessageManager.rtmChannel?.leave(null)
                }
            }
        }
    }

    private fun openPurchaseCoinDialog(){
        PurchaseDialog.show(childFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    private fun onAcceptPrivateStream(privateGift: APIGift?) {
        Timber.d("onAcceptPrivateStream")
        var shouldCheckCoin = false
        if (privateGift == null) {
            binding?.layoutPrivateStream?.enterPrivateLivestreamConfirmBtn?.setText(R.string.enter_private_livestream)
            shouldCheckCoin = true
        } else {
            // In the case of paid private stream it depends on user's coin count, so we should
            // decide if we need to check coin count
            lifecycleScope.launch {
                // Runs inside a coroutine, so shouldCheckCoin is set only after the check at line
                // 123 has already run; for a paid gift that check always sees false at that point.
                coinLimitInfoManager.getCoins()?.let { coinInfo ->
                    shouldCheckCoin = privateGift.cost < coinInfo.coins
                    binding?.layoutPrivateStream?.enterPrivateLivestreamConfirmBtn?.setText(
                        R.string.enter_private_livestream_with_pay)
                }
            }
        }

        // When true, a progress dialog is shown and the accept request goes out with the current
        // liveStreamId, which may be null; otherwise the coin purchase dialog opens instead.
        if (shouldCheckCoin) {
            GenericProgressDialog.show(context)
            watchStreamViewModel.acceptPrivateLiveStream(
                streamData?.liveStreamId
            )
        } else {
            // In case we don't have enough coins we are opening buy coin dialog
            openPurchaseCoinDialog()
        }
    }

    private fun onDeclinePrivateStream() {
        Timber.d("onDeclinePrivateStream")
        pauseStream()
        updateStreamPausedOverlay(show = true, isClosing = false)
        binding?.layoutPrivateStream?.root?.hide()
        binding?.streamContainer?.hide()

        activity?.finish()
    }

    private fun prepareStreamChange(model: LivestreamBriefUIModel) {
        removeFirstStreamViews()
    }

    private fun changeStream(model: LivestreamBriefUIModel) {
        ///////////////////////////////private calls/////////////////////////////////////////////////
        collectWebSocketEvents()

        // TODO: update UI related parts after switching to new stream
        ///////////////////////////////private calls/////////////////////////////////////////////////
        thisIsPrivateCall = model.isPrivate
        // privateDataIsFetched follows isPrivate so that a private stream is treated as already
        // having its data.
        privateDataIsFetched =  model.isPrivate
        watchStreamViewModel.onStreamChanged(!thisIsPrivateCall)


        if (isResumedState) {
            // Pausing first stops the previous stream before the new one loads; pause is skipped
            // when the fragment is not resumed.
            pause() // To make sure first stream is paused and new stream is about to load
        }
        iNeedTOResume = false
        removeFirstStreamViews()

        onKeyboardHide()
    }

    private fun forwardTopGifters(gifters: ArrayList<TopGifter>) {
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.onTopGiftersReceived(gifters)
    }

    private fun removeFirstStreamViews() {
        removeFailedGiftsFromViews()
    }

    internal fun closeLivestream() {
        closeLivestreamPage()
    }

    private fun closeLivestreamPage(){
        //Todo remove this part
        giftList.clear()
        binding?.livestreamForegroundContainer?.livestreamMessageBox?.clear()

        removeFailedGiftsFromViews()

        binding?.watchStreamBigGiftContainer?.stopAll()
        // Passing null removes all pending callbacks and messages posted to the message box.
        binding?.livestreamForegroundContainer?.livestreamMessageBox?.removeCallbacks(null)

        releasePlayer()
        stopTimer()
        leaveRtmChannel()
        privateCallDialogController?.rtmEngine?.logout(null)
        // The RTC channel is kept open while a private call is running, so closing this page does
        // not cut that call off.
        if (!privateCallManager.get().privateCallStarted()){
            leaveRtcChannel()
        }
        releaseAgoraEngine()
        release()
        this.findNavController().let {
            Timber.e("${it.currentDestination}")
        }

    }

    private fun removeFailedGiftsFromViews() {
        // The filter makes a copy first, so removing entries from giftList inside the loop does
        // not change the list being iterated. Entries whose isSuccessfullySent is null are kept,
        // since only an explicit false matches.
        val failedGiftList = giftList.filter { it.isSuccessfullySent == false }

        failedGiftList.forEach { failedGift ->
            binding?.watchStreamBigGiftContainer?.removeIfExists(failedGift.gift)
            giftList.remove(failedGift)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeFailedGiftMessage(apiGift: APIGift) {
        val failedMessage = apiGift.message
        if (!failedMessage.isNullOrEmpty()){
            val messageModel = LiveStreamMessageModel.LiveStreamUserMessageModel(
                id = "${apiGift.id}",
                user = streamData?.host?.getLiveStreamParticipantModel(),
                message = failedMessage
            )
            messageModel.let { model ->
                Timber.e("el tarsafa tu failedMessage    $model")
                binding?.livestreamForegroundContainer?.livestreamMessageBox?.removeItem(model)
            }
        }

    }

    private fun observeActivityEvents() {
        collectFlowInLifecycle(
            flow = pagerViewModel.event,
            minActiveState = Lifecycle.State.CREATED) { event ->
            when (event) {
                is WatchStreamPagerViewEvent.PrepareStreamChange -> prepareStreamChange(event.model)
                is WatchStreamPagerViewEvent.ChangeStream -> changeStream(event.model)
            }
        }
    }

    private fun observeViewModel() {
        // The whole observer setup is skipped unless the fragment is at least STARTED when this
        // runs, so calling it earlier registers nothing.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            with(watchStreamViewModel) {
                collectWebSocketEvents()
                privateData.observe(viewLifecycleOwner, ::onPrivateDataReceived)
                data.observe(viewLifecycleOwner, ::onDataReceived)
                // The cast is unchecked: an event whose content is some other
                // LivestreamSocketEvent type throws ClassCastException here, while a null content
                // is skipped.
                agoraEvents.observe(viewLifecycleOwner) { event ->
                    (event.content as LivestreamSocketEvent.EventList?)?.let { eventList ->
                        @Suppress("UNCHECKED_CAST")
                        sendAgoraEventsFromViewModel(eventList.events as ArrayList<APIStreamEvent?>)
                    }
                }
                eventCollectorJob = streamEvent.collectInLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED,
                    EventCollector(::eventHandler)
                )
                giftErrorEvent.observe(viewLifecycleOwner) { event ->
                    // Gift errors are only handled while the streamer video is on screen
                    if (binding?.streamerVideoContainer?.visibility == View.VISIBLE) {
                        event.content?.let { type ->
                            eventHandler(type)
                        }
                    }
                }
                rtmEventCollectorJob = rtmEvent.collectInLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.CREATED
                ) { event ->
                    event.content?.let { message ->
                        eventToBeSentToAgora(message.payload, message.livestreamId)
                    }
                }
                favoriteStatus.observe(viewLifecycleOwner, ::onFavoriteStatusChanged)
                failedSendingGift.observe(viewLifecycleOwner) { gift ->
                    removeFailedGiftMessage(gift)
                    // Only the first entry with a matching gift id is removed, so duplicates of
                    // the same gift stay in the list.
                    val failedGifts = giftList.filter { it.gift.id == gift.id }
                    if (failedGifts.isNotEmpty()) {
                        giftList.remove(failedGifts[0])
                    }
                    binding?.watchStreamBigGiftContainer?.removeIfExists(gift)
                }
                topGifters.observe(viewLifecycleOwner, ::forwardTopGifters)
                // A guid whose send failed is removed from the set, so the same guid can be added
                // again later.
                failedSentGiftGuid.observe(viewLifecycleOwner) { guid ->
                    sentGiftGuidList.remove(guid)
                }
            }
        }
    }

    private fun onKeyboardShow(height: Int) {
        if (isResumedState) {
            binding?.livestreamForegroundContainer?.livestreamMessageBoxContainer?.let { editTextContainer ->
                val params = editTextContainer.layoutParams as ConstraintLayout.LayoutParams
                // The margin is the keyboard height minus the bottom menu height, so the box sits
                // just above the keyboard; for example 900 - 150 = 750. A missing menu height
                // counts as 0.
                val keyBoardHeight =
                    height - (binding?.livestreamForegroundContainer?.livestreamBottomMenu?.root?.layoutParams?.height
                        ?: 0)
                params.bottomMargin = keyBoardHeight
                editTextContainer.layoutParams = params
                editTextContainer.show()
                // Redraws again after 600 ms so the box repaints once the keyboard animation has
                // settled.
                editTextContainer.postInvalidateDelayed(600)
                binding?.livestreamForegroundContainer?.livestreamTopMenu?.hide()

            }
        }
    }

    private fun onKeyboardHide() {
        binding?.livestreamForegroundContainer?.livestreamMessageBoxContainer?.hide()
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addAGiftStreamEventDataToList(data: GiftStreamEventData) {
        // With no message box or an empty box the gift is dropped entirely: it is not recorded in
        // giftList or sentGiftGuidList and is not sent.
        val lastMessageItem = binding?.livestreamForegroundContainer?.livestreamMessageBox?.getLastMessage() ?: return

        // A matching guid means the last message in the box is this gift's own echo, so that
        // message is removed and the gift is marked sent instead of being sent again.
        if (data.guid == lastMessageItem.id) {
            binding?.livestreamForegroundContainer?.livestreamMessageBox?.deleteLastIfExists()
            data.isSuccessfullySent = true
        }
        else {
            sentGiftGuidList.add(data.guid)

            giftList.add(data)

            agoraMessageManager.sendGift(data.gift)
        }
    }

    private fun onAddMessage(message: LiveStreamMessageModel) {
        binding?.livestreamForegroundContainer?.livestreamMessageBox?.addItem(message)
    }

    private fun updateLiveStreamStatus(isLive: Boolean) {
        //Todo remove this
    }

    private fun onFavoriteStatusChanged(isFavorite: Boolean) {
        binding?.pausedStreamOverlay?.pausedLiveStreamFavoriteBtn?.isSelected = isFavorite
        binding?.pausedStreamOverlay?.pausedLiveStreamFavoriteBtn?.text = if (isFavorite) {
            getString(R.string.livestream_favorite_btn_text_selected)
        } else {
            getString(R.string.livestream_favorite_btn_text)
        }

        binding?.livestreamForegroundContainer?.livestreamTopMenu?.onFavoriteStatusChanged(isFavorite)
    }

    private fun addUserToFavorite() {
        watchStreamViewModel.addUserToFavorite(streamData?.host?.id)
    }

    private fun observeEvents() {
        binding?.livestreamForegroundContainer?.livestreamMessageBox?.itemVisible =
            LivestreamMessageView.DEFAULT_TYPE
        observeViewModel()
        setupSocket()
        observePrivateCallEvents() ///////////////////////////////private calls/////////////////////////////////////////////////
    }

    ///////////////////////////////private calls/////////////////////////////////////////////////

    private fun collectWebSocketEvents() {
        // Guards against a second collector when changeStream runs again; observeViewModel assigns
        // this job unconditionally, which can replace a job started here.
        if (rtmEventCollectorJob == null) {
            rtmEventCollectorJob = watchStreamViewModel.rtmEvent.collectInLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ) { event ->
                event.content?.let { message ->
                    eventToBeSentToAgora(message.payload, message.livestreamId)
                }
            }
        }
    }

    private fun eventToBeSentToAgora(payload: String, channelId: String) {
        val rtcMessage = RtmMessage.createMessage(payload)

        ///////////////////////////////private calls/////////////////////////////////////////////////
        // A way to make connections between `socket event` and `rtm event`
        privateCallDialogController?.sendPrivateCallEvents(payload, watchStreamViewModel::onAcceptPrivateStream)
        ///////////////////////////////private calls/////////////////////////////////////////////////

        agoraMessageManager.rtmClient?.sendMessageToChannel(channelId, rtcMessage) { errInfo ->
            Timber.e("The error ${errInfo.errorCode} happened when sending the message to $channelId, ${errInfo.errorDescription}")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onCoinChanged(coins: Int) {
        val newText = getString(
            R.string.settings_coin_list_text,
            NumberFormatter.formatShort(coins))
        with(binding) {
            val coinLabel = this?.livestreamForegroundContainer?.livestreamTopMenu?.topMenuLiveStreamBtnCoin
            // The height is captured before the text changes and then reapplied, so the label
            // keeps its size when the styled text would measure differently.
            val originalHeight = coinLabel?.height
            // Only the first occurrence of the raw coin number is colored. When formatShort
            // shortens the number (for example 1500 to "1.5K"), the raw digits may be absent, and
            // then the text stays uncolored.
            val label = newText.replaceFirst(
                oldValue = "$coins",
                newValue = "<font color='red'>$coins</font>")
            coinLabel?.text = Html.fromHtml(label, Html.FROM_HTML_MODE_LEGACY)
            originalHeight?.let {
                coinLabel.layoutParams?.height = originalHeight
                coinLabel.requestLayout()
            }
        }
    }

}
