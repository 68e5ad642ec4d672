package com.lordavex.who.stream.watcher.fragment

import android.os.Build
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordavex.who.R
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIUserTopGifter
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.extension.showToast
import com.lordavex.who.customviews.GenericProgressDialog
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.customviews.callbutton.PrivateCallButton
import com.lordavex.who.customviews.draggableview.DefaultDraggableListener
import com.lordavex.who.customviews.draggableview.DraggableOptions
import com.lordavex.who.customviews.draggableview.DraggableStickinessMode
import com.lordavex.who.customviews.draggableview.makeDraggable
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.FunctionError
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIAcceptPrivateLiveStreamResponse
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerActivity
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewModel
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.utilities.KeyboardUtil
import com.lordavex.who.utilities.LiveStreamEvent
import com.lordavex.who.utilities.SimpleAudioPlayer
import dagger.hilt.android.AndroidEntryPoint
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import kotlinx.coroutines.launch
import timber.log.Timber

// This excerpt of WatchStreamFragment covers gift handling, error routing, activity and
// argument setup, the draggable gift button, and private-stream UI updates.
// Members it uses that other parts declare, one per line:
//   private fun addBigGiftWithAnimation(gift: APIGift)
//   private fun addGiftMessage(data: GiftStreamEventData)
//   private fun addGiftWithAnimation(data: GiftStreamEventData)
//   private fun changeDraggableGiftButtonVisibility()
//   fun isResumedState(): Boolean
//   private fun openGiftOverlay()
//   private fun openPurchaseCoinDialog()
//   private fun resumeStreamAfterAcceptPrivate(response: APIAcceptPrivateLiveStreamResponse)
//   private fun setDraggableGiftButtonPosition()
//   private fun shouldShowGift(data: GiftStreamEventData): Boolean
//   private fun showStreamFinished()
//   private fun showUserBlocked()
//   private fun showUserKicked()
//   private fun showUserMuted()
//   fun updateStreamPausedOverlay(z: Boolean, z1: Boolean)
//   private fun updateSystemMessage(s: String)
//   fun getAgoraMessageManager(): AgoraMessageManager
//   fun getAppSessionManager(): AppSessionManager
//   fun getEventManager(): AnalyticsEventManager
//   fun setAgoraMessageManager(agoraMessageManager: AgoraMessageManager)
@AndroidEntryPoint
class WatchStreamFragment :
    Hilt_WatchStreamFragment(),
    VideoProcessListener,
    LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed,
    MenuOptionSelectListener {

    private val watchStreamViewModel: WatchStreamViewModel by viewModels()

    private var watchStreamItem: LivestreamBriefUIModel? = null
    private var binding: FragmentWatchStreamBinding? = null
    private var agoraEngineManager: AgoraEngineManager? = null
    private var messageAdapter: LiveStreamMessageAdapter? = null
    private var isOnlyVoiceChat: Boolean = false
    private var streamData: StreamData? = null
    private var liveStreamId: String? = null

    // guids of sent gifts
    private val sentGiftGuidList = mutableSetOf<String>()

    private val pagerViewModel: WatchStreamPagerViewModel by activityViewModels()

    private val giftAudioPlayer by lazy {
        SimpleAudioPlayer(lifecycle).apply {
            initializeWithVolume(requireContext(), SimpleAudioPlayer.AudioVolume.HIGH)
        }
    }

    private val privateCallButton: PrivateCallButton?
        get() = if (isOnlyVoiceChat) {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCallIsolated
        } else {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCall
        }

    private lateinit var draggableGiftButtonPosition: ViewPosition

    private val mRtmLoginCallback = object : ResultCallback<Void> {
        override fun onSuccess(responseInfo: Void?) {
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
        }
    }

    private fun handleError(e: FunctionError?) {
        Timber.w("handleError::errorCode: ${e?.apiErrorCode}, message: ${e?.message}")
        // A null error falls through to the else branch, which shows a toast with a null message.
        when (e?.apiErrorCode) {
            APIError.COIN_ERROR -> {
                context.showToast(messageRes = R.string.apierror_insufficient_coin_error)
                openPurchaseCoinDialog()
            }

            APIError.ERROR_CODE_41,
            APIError.ERROR_CODE_51_A -> {
                // The non-null assertion holds because this branch is reached only when
                // apiErrorCode matched, which needs e to be non-null.
                handleFreeCoinUse(e!!)
            }

            APIError.ERROR_CODE_BLOCKED -> {
                showUserBlocked()
            }

            APIError.ERROR_CODE_KICKED -> {
                showUserKicked()
            }

            APIError.ERROR_CODE_45 -> {
                showUserMuted()
            }

            // This code shows a generic error and closes the whole pager activity, not only this
            // page.
            APIError.ERROR_CODE_3 -> {
                context.showToast(messageRes = R.string.error_occurred)
                activity?.finish()
            }

            APIError.ERROR_CODE_53 -> {
                handleInvalidGift(e)
            }

            else -> {
                context?.showToast(e?.message)
            }
        }
    }

    private fun handleGiftData(data: GiftStreamEventData) {
        // Gift events for any other stream are dropped, so after a swipe to the next stream (which
        // replaces liveStreamId) late events from the previous one never animate here.
        if (data.liveStreamId != liveStreamId) {
            return
        }
        // The big animation, the regular animation and the chat message are added in this order
        // and only as a group, never one without the others.
        if (shouldShowGift(data)) {
            addBigGiftWithAnimation(data.gift)
            addGiftWithAnimation(data)
            addGiftMessage(data)
        } else {
            // A gift that is not shown has its guid taken out of the sent set, so the set does not
            // keep guids whose animation will never run.
            sentGiftGuidList.remove(data.guid)
        }
    }

    private fun handleInvalidGift(e: FunctionError?) {
        context?.showToast(messageRes = R.string.unavailable_gift)
    }

    private fun handleFreeCoinUse(e: FunctionError) {
        // The toast and the purchase dialog are skipped when the fragment is no longer attached to
        // a context.
        if (context != null) {
            context.showToast(e.message)
            openPurchaseCoinDialog()
        }
    }

    private fun initActivityProperties() {
        watchStreamItem = arguments?.let {
            // From API 33 the typed getParcelable overload is used. Older levels read an untyped
            // Parcelable and cast it safely, so a value of the wrong type becomes null.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("watchStreamItem", LivestreamBriefUIModel::class.java)
            } else {
                it.getParcelable<Parcelable>("watchStreamItem") as? LivestreamBriefUIModel
            }
        }
        (requireActivity() as WatchStreamPagerActivity).agoraEngineManager.also {
            agoraEngineManager = it
        }
        (requireActivity() as WatchStreamPagerActivity).agoraMessageManager.also {
            agoraMessageManager = it
        }
        // A missing or unreadable argument leaves liveStreamId null. Then handleGiftData only
        // accepts gift events whose liveStreamId is also null.
        liveStreamId = watchStreamItem?.streamId
    }

    private fun initRecyclerViews() {
        binding?.livestreamForegroundContainer?.livestreamMessagesRv?.apply {
            adapter = messageAdapter

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).also {
                // The list fills from the bottom, so new chat messages appear next to the input
                // like a chat log.
                it.stackFromEnd = true
            }

            // Item animations are turned off, so frequent message inserts do not run overlapping
            // animations.
            itemAnimator = null

            addOnItemTouchListener(
                object : RecyclerView.OnItemTouchListener {
                    // Any touch stops an ongoing fling at once, so the user can halt
                    // auto-scrolling messages. Returning false keeps normal touch handling for the
                    // list.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> {
                                rv.stopScroll()
                            }

                            MotionEvent.ACTION_MOVE -> {
                                rv.stopScroll()
                            }

                            MotionEvent.ACTION_CANCEL -> {
                                rv.stopScroll()
                            }
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        rv.stopScroll()
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }
                }
            )
        }
    }

    private fun initAgoraMessageManager() {
        with(agoraMessageManager) {
            // Login and the channel listener are set up only when a user uid is present. Without a
            // signed-in profile nothing is registered.
            appSessionManager.userProfile?.uid?.let {
                loginRtmClient(streamData?.streamDetails?.agoraRtmToken, it, mRtmLoginCallback)
                addChannelListener(watchStreamViewModel.mRtmChannelListener)
            }
        }
    }

    private fun initDraggableGiftButton() {
        // With gifting disabled, no drag options or click listener are attached.
        if (!appSessionManager.isGiftEnabled) {
            return
        }

        val draggableOptions = DraggableOptions(DraggableStickinessMode.STICKY_X, object : DefaultDraggableListener() {
            override fun onPositionChanged(view: View) {
                // The latest dragged position is stored so the button can be placed again later.
                // This lateinit is assigned only here, after a drag.
                draggableGiftButtonPosition = ViewPosition(view.x, view.y)
            }

            override fun onDragStarted(view: View) {
                // Pager swiping is paused during a drag so horizontal moves are not taken as a
                // page change. It is enabled again when the drag ends.
                pagerViewModel.emitToggleViewPagerScrollable(false)
            }

            override fun onDragEnded(view: View) {
                pagerViewModel.emitToggleViewPagerScrollable(true)
            }
        }, overrideMotionEventForClick = true)

        binding?.draggableGiftButton?.let {
            it.makeDraggable(draggableOptions)
            it.setOnClickListener {
                eventManager.trackEvent(AppEvent.DRAGGABLE_GIFT, null, "livestream", null)
                openGiftOverlay()
            }
            setDraggableGiftButtonPosition()
        }
    }

    fun initPrivateUIbyModel(response: APIAcceptPrivateLiveStreamResponse) {
        Timber.d("initPrivateUIbyModel")
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.updateLivestreamType(LiveStreamTopViewLayout.LivestreamType.PREMIUM)
        binding?.livestreamCloseBtn?.show()

        // The stream details are updated in place with the accepted private stream's channel,
        // tokens and count, and marked accepted before the UI reads them.
        streamData?.streamDetails?.also {
            response.liveStreamInfo.apply {
                it.streamType = streamType
                it.channelId = channelId
                it.viewerCount = viewerCount
                it.agoraId = agoraId
                it.agoraChannelToken = agoraChannelToken
                it.agoraRtmToken = agoraRtmToken
                it.accepted = true
            }
        }

        // A null streamData or null finished flag takes the finished branch, so only an explicit
        // false shows the live stream.
        if (streamData?.finished == false) {
            Timber.d("initPrivateUIbyModel not finished")
            binding?.streamContainer?.show()
            updateStreamPausedOverlay(true, false)
            binding?.layoutStreamFinished?.root?.hide()
            binding?.layoutPrivateStream?.root?.hide()
            binding?.layoutPrivateStream?.root?.hide()
            // The pager gets the updated stream data before playback resumes, so other parts
            // reading it see the private channel.
            pagerViewModel.updateLivestreamWithStreamData(streamData)
            // Playback restarts only when the fragment is resumed. Otherwise the stream stays
            // paused behind the overlay.
            if (isResumedState()) {
                resumeStreamAfterAcceptPrivate(response)
            }
            updateSystemMessage(response.systemMessage)
        } else {
            Timber.d("initPrivateUIbyModel finished")
            showStreamFinished()
        }
    }

    private fun initNextLivestreamUi(nextStreamBrief: LivestreamBriefUIModel) {
        binding?.layoutPrivateStream?.root?.hide()
        binding?.layoutStreamFinished?.root?.hide()
        binding?.livestreamForegroundContainer?.apply {
            livestreamTopMenu.apply {
                updateLivestreamType(LiveStreamTopViewLayout.LivestreamType.NORMAL)
                setLivestreamTypeVisibility()
                resetTopView(nextStreamBrief)
            }

            root.show()

            changeDraggableGiftButtonVisibility()

            livestreamBottomMenu.apply {
                // Chat is disabled and earnings are hidden for the incoming stream until its own
                // data has loaded.
                this.livestreamChat.isEnabled = false
                this.livestreamEarnings.hide()
            }
        }
    }

    private fun initNextLivestreamProperties(nextStreamBrief: LivestreamBriefUIModel) {
        // The new brief is written back into the arguments, so a recreated fragment restores the
        // current stream rather than the first one.
        arguments?.putParcelable("watchStreamItem", nextStreamBrief)
        watchStreamItem = nextStreamBrief
        liveStreamId = nextStreamBrief.streamId
    }

    fun initTopGifters(topGifterList: ArrayList<APIUserTopGifter>) {
        binding?.livestreamForegroundContainer?.livestreamTopMenu?.initTopGifters(topGifterList)
    }

    private fun handleReport(stream: LiveStreamEvent.ReportStream) {
        // This guards against results that arrive after the fragment is detached, when
        // requireActivity would throw.
        if (!isAdded || activity == null) {
            return
        }

        // The progress dialog is dismissed on both outcomes. Only a successful report closes the
        // activity.
        if (stream.isSuccess) {
            GenericProgressDialog.dismiss()
            context.showToast(messageRes = R.string.received_report)
            requireActivity().finish()
        } else {
            GenericProgressDialog.dismiss()
            context.showToast(
                stream.error?.message
                    ?: resources.getString(R.string.error_occurred)
            )
        }
    }

    private fun handleLowDeviceQualityChange(isLowQuality: Boolean) {
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. isAdded is still checked before requireContext.
        viewLifecycleOwner.lifecycleScope.launch {
            if (isLowQuality) {
                if (isAdded) {
                    showDialog(
                        requireContext(),
                        AlertDialogModel(
                            title = R.string.your_internet_speed_is_not_fast_enough,
                            message = R.string.we_recommend_switching_to_a_better_network_for_the_best_viewing_experience,
                            primaryTextButton = R.string.okay
                        )
                    )
                }
            }
        }
    }

    private fun hideKeyboard() {
        binding?.rootView?.let {
            KeyboardUtil.hide(it)
        }
    }
}
