/*
 * Runs the viewer side of a live stream. It requests a private call with the streamer and sends
 * each kind of error to its own screen, dialog or toast. It plays queued gifts on a repeating
 * timer and updates the chat list through messageAdapter. It also switches between the video and a
 * paused overlay, and copies a frame out of a SurfaceView. streamData, messageAdapter, giftList
 * and hasArrivalMessage are shared between these paths. A call must register privateCallListener
 * before the request goes out, so that the listener can unregister itself and open the rating
 * screen when the call ends.
 */
package com.lordavex.who.stream.watcher

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lordavex.who.R
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.api.API
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIError
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APISubscriptionPaymentError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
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
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.loadBlurredImage
import com.lordavex.who.utilities.loadImageSimple
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.setVisibleOrGone
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

// This file is one piece of the WatchStreamFragment class. It covers the private call flow,
// the gift timer, message list updates, the stream-paused overlay and the pixel copy helper.
// Members used here, declared in other parts:
// private fun showRestriction(error: APIRestrictionError)
// private fun showStreamGift(gift: GiftStreamEventData)
// private fun showUnmatchedBlockedDialog()
// private fun hideKeyboard()
// val apiAbManager: APIABManager
// val apiPrivateCallBackgroundListener: APIPrivateCallBackgroundListener
// val repository: API
@AndroidEntryPoint
class WatchStreamFragment : Fragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
    MediaDataVideoObserver, LiveStreamTopViewLayout.TopViewListener,
    HybridPurchaseDialog.OnHybridDialogDismissed {
    /**
     * Holds the stream being watched. It is null until set, and every path here that needs the
     * streamer's profile checks it before use.
     */
    private var streamData: StreamData? = null

    /**
     * Becomes true after the first arrival event, and stays true. updateLastMessage uses it to
     * keep new chat lines below the arrival row.
     */
    private var hasArrivalMessage = false
    private var messageAdapter: LiveStreamMessageAdapter? = null
    /**
     * Queue read by the gift timer task, which shows the element at index 0 on every tick while
     * the list is not empty.
     */
    private val giftList: ArrayList<GiftStreamEventData> = ArrayList()
    /**
     * True while a gift timer is running. The timer task sets it back to false when it finds
     * giftList empty.
     */
    private var isGiftTimerStarted = false
    /**
     * Assigned only in startGiftTimer, so reading it before the first start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var giftTimer: Timer
    /**
     * Highest coin count shown so far. It starts at 0, so any positive count from the first event
     * gets displayed.
     */
    private var lastCoinCount = 0

    @Inject
    lateinit var coinLimitInfoManager: CoinLimitInfoManager

    /**
     * Receives private call events once startCallingUser has registered it. Only the end of a call
     * leads to any action.
     */
    private val privateCallListener: API.PrivateCallListener = object : API.PrivateCallListener {
        override fun onCallFinalized(callerId: Int, calleeId: Int, ended: Boolean) {
            // Unregisters itself first, so a later call needs a fresh registration and a repeated
            // event cannot trigger this navigation twice.
            privateCallListener.apply {
                apiPrivateCallBackgroundListener.removePrivateCallListener(this)
            }
            // The event can arrive after the fragment has left its activity. Without this check,
            // requireActivity and parentFragmentManager would throw.
            if (isAdded && !isDetached) {
                parentFragmentManager.navigateToPurchaseActivity(
                    requireActivity(),
                    R.id.action_watchStreamFragment_to_callRatingFragment,
                    extras = null,
                    this@WatchStreamFragment
                )
            }
        }

        // Busy, request, denied and signal events are ignored on this screen.
        override fun onCallBusy(callerId: Int, calleeId: Int) {
        }

        override fun onCallRequest(callerId: Int, calleeId: Int) {
        }

        override fun onCallRequestDenied(callerId: Int, calleeId: Int) {
        }

        override fun onCallV4Signal(
            requesterId: Int,
            receiverId: Int,
            requesterUrl: String,
            receiverUrl: String
        ) {

        }
    }

    /**
     * This method is used to start calling user
     */
    private fun startCallingUser() {
        hideKeyboard()
        // Registered before the request is sent so the end-of-call event is not missed. The error
        // path below removes it again.
        apiPrivateCallBackgroundListener.addPrivateCallListener(privateCallListener)
        Utilities.showProgressDialog(activity)
        // Sends the streamer's username and id together with fixed arguments. The result comes
        // back through the listener object, not a return value.
        repository.requestPrivateCall(
            streamData!!.userProfile.username,
            streamData!!.userProfile.userId,
            6,
            null,
            false,
            null,
            object : API.NoArgumentOnSuccessListener {
                // Nothing to do here. When the call ends, the registered privateCallListener opens
                // the rating screen.
                override fun onSuccess() {

                }

                // Reached only on failure. While the fragment is still attached, it closes the
                // progress dialog, drops the call listener and then handles the error code.
                override fun onError(er: APIError) {
                    if (isAdded && !isDetached) {
                        Utilities.dismissProgressDialog()
                        apiPrivateCallBackgroundListener.removePrivateCallListener(privateCallListener)
                        // Branches are tried in order and only the first match runs. For example,
                        // a RESTRICTED error that is not an APIRestrictionError skips its branch
                        // and ends up in the errorMessage toast branch.
                        when {
                            er.code == APIError.SUBSCRIPTION_REQUIRED -> {
                                // Any other error type gives a null offer, which is passed on to
                                // createSubscriptionIntent as it is.
                                val subscriptionError = if (er is APISubscriptionError) er else null
                                startActivity(
                                    apiAbManager.createSubscriptionIntent(
                                        activity,
                                        subscriptionError?.offerData
                                    ).apply {
                                        // The source extra is 10 when the streamer's profile is
                                        // known, and then the streamer's display name and image
                                        // URL are added too. Otherwise the source extra is 9 and
                                        // nothing else is added.
                                        if (streamData != null) {
                                            putExtra(
                                                SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                                                10
                                            )
                                            putExtra(
                                                "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID",
                                                streamData!!.userProfile.displayName
                                            )
                                            putExtra(
                                                "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID",
                                                streamData!!.userProfile.imageUrl
                                            )
                                        } else {
                                            putExtra(
                                                SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                                                9
                                            )
                                        }
                                    }
                                )
                            }

                            // Opens the payment error screen with the details serialized to JSON
                            // by Gson. If the details are null, or the error is not an
                            // APISubscriptionPaymentError, nothing is shown, because this branch
                            // has already matched.
                            er.code == APIError.SUBSCRIPTION_PAYMENT_ERROR -> {
                                if (er is APISubscriptionPaymentError && er.details != null) {
                                    startActivity(
                                        Intent(
                                            activity,
                                            SubscriptionPaymentErrorActivity::class.java
                                        ).putExtra(
                                            "payment_status",
                                            Gson().toJson(er.details)
                                        )
                                    )
                                }
                            }

                            er.code == APIError.PRIVATE_CALL_UNAVAILABLE -> {
                                Utilities.showToastResource(
                                    activity,
                                    R.string.private_call_available_error,
                                    Toast.LENGTH_SHORT
                                )
                            }

                            // Needs both the code and the subtype, because showRestriction takes
                            // an APIRestrictionError.
                            er.code == APIError.RESTRICTED && er is APIRestrictionError -> {
                                showRestriction(er)
                            }

                            er.code == APIError.SHOW_MESSAGE_DIALOG -> {
                                Utilities.showDialogAndMaybeFinish(
                                    activity,
                                    er.errorMessage,
                                    false
                                )
                            }

                            er.code == APIError.UNMATCHED_BLOCKED -> {
                                showUnmatchedBlockedDialog()
                            }

                            // With an APICoinError, the new coin limit is stored in
                            // coinLimitInfoManager and saved through APIWelcomeSettings before any
                            // navigation happens.
                            er.code == APIError.COIN_ERROR -> {
                                if (er is APICoinError) {
                                    coinLimitInfoManager.updateCoinLimit(er.coins, 119)
                                    APIWelcomeSettings.saveCoinLimitInfo(er.coins, activity)
                                }
                                // Navigation happens only when the error carries a mode. A
                                // COIN_ERROR without one only updates the stored limit.
                                if (er is APICoinError && er.mode != null) {
                                    val mode: Int? = er.mode
                                    val bundle = Bundle()
                                    // Mode 7 gives pageFrom 9 and pageMode "insufficient". Modes 9
                                    // and 10 give pageFrom 14 and keep the mode itself under
                                    // pageModeCoinError. For example, mode 10 puts
                                    // pageModeCoinError=10.
                                    when (mode) {
                                        7 -> {
                                            bundle.putInt(
                                                "pageFrom",
                                                9
                                            )
                                            bundle.putString(
                                                "pageMode",
                                                "insufficient"
                                            )
                                        }
                                        9, 10 -> {
                                            bundle.putInt(
                                                "pageFrom",
                                                14
                                            )

                                                mode?.let {
                                                    bundle.putInt("pageModeCoinError", it)
                                                }

                                        }
                                        else -> {

                                        }
                                    }
                                    // Runs for every non-null mode. For modes other than 7, 9 and
                                    // 10, the bundle is empty.
                                    parentFragmentManager.navigateToPurchaseActivity(
                                        requireActivity(),
                                        3939,
                                        bundle,
                                        this@WatchStreamFragment
                                    )

                                }
                            }

                            // Fallback for all other codes. A null or empty message shows nothing.
                            er.errorMessage != null -> {
                                if (er.errorMessage!!.isNotEmpty()) {
                                    Utilities.showToast(activity, er.errorMessage, Toast.LENGTH_SHORT)
                                }
                            }
                        }
                    }
                }
            }
        )
    }
    /**
     * This method is used to start calling user or go to purchase depending on credit balance of coins
     */
    private fun startCallingUserOrGoToPurchase() {
        // Does nothing when no stream is set.
        if (streamData != null) {
            // Checks the stream's callCost against the stored coin balance before any network
            // request is made.
            if (!coinLimitInfoManager.hasSufficientCoins(streamData!!.callCost)) {
                val bundle = Bundle()
                bundle.putInt(
                    "pageFrom",
                    9
                )
                bundle.putString(
                    "pageMode",
                    "insufficient"
                )
                // Opens the purchase destination with the same pageFrom and pageMode values that
                // coin error mode 7 uses.
                parentFragmentManager.navigateToPurchaseActivity(
                    requireActivity(),
                    777,
                    bundle,
                    this@WatchStreamFragment
                )
            } else {
                startCallingUser()
            }
        }
    }

    /**
     * This method is used to start gift timer
     */
    private fun startGiftTimer() {
        // Marks the timer as running before it is scheduled, so callers can check the flag and
        // avoid starting a second timer.
        isGiftTimerStarted = true
        giftTimer = Timer()
        // The first tick comes after 250 ms and then one every 1250 ms, so ticks fall at about
        // 250, 1500 and 2750 ms.
        giftTimer.schedule(
            object : TimerTask() {
                private fun showNextGift(fragment: WatchStreamFragment) {
                    // Shows the gift at the head of the queue. When the queue is empty it clears
                    // the flag and cancels this timer, so the next start creates a new Timer.
                    if (!fragment.giftList.isEmpty()) {
                        val nextGift = fragment.giftList[0]
                        showStreamGift(nextGift)
                    } else {
                        fragment.isGiftTimerStarted = false
                        giftTimer.cancel()
                    }
                }

                // Runs on the Timer's own background thread, so the work is posted to the UI
                // thread before any view is touched.
                override fun run() {
                    // Once the fragment is removed or detached the timer is stopped and the flag
                    // cleared, so the next gift starts a new timer.
                    if (isAdded && !isDetached) {
                        activity?.runOnUiThread {
                            showNextGift(this@WatchStreamFragment)
                        }
                    } else {
                        isGiftTimerStarted = false
                        giftTimer.cancel()
                    }
                }
            },
            250,
            1250
        )
    }

    /**
     * This method is used to update arrival message
     *
     * @param data of type ArrivalMessageEventData
     */
    private fun updateArrivalMessage(data: ArrivalMessageEventData) {
        // Needs both the stream and its profile. The arrival row is still recorded in the flag at
        // the end even when this block is skipped.
        if (streamData != null && streamData!!.userProfile != null) {
            // Locks on the fragment, the same lock updateLastMessage and updateMessages use, so
            // list changes from different paths do not interleave.
            synchronized(this) {
                // Keeps the adapter's current list so it can be passed back to setData after
                // updateArrival has run.
                val oldMessages: ArrayList<LiveMessage> = messageAdapter!!.messages

                val message = LiveMessage(
                    username = data.username,
                    imageUrl = data.imageUrl,
                    messageText = this@WatchStreamFragment.getString(R.string.join_the_stream),
                    giftName = "",
                    giftImageUrl = "",
                    messageType = MessageType.ARRIVAL_MESSAGE,
                    userType = UserType.NORMAL,
                    vipState = data.vipState,
                    isVip = data.isVip
                )
                messageAdapter?.updateArrival(message)
                messageAdapter?.setData(oldMessages)
                // Redraws the whole list, since the arrival row and the data set may both have
                // changed.
                messageAdapter?.notifyDataSetChanged()
            }
        }

        hasArrivalMessage = true
    }

    /**
     * This method is used to update coin count
     *
     * @param data of type CoinCountEventData
     */
    private fun updateCoinCount(data: CoinCountEventData) {
        // Only a higher count updates the view. For example, with lastCoinCount at 40, an event
        // with 35 is ignored and one with 50 shows its coinsText.
        if (data.count > lastCoinCount) {
            lastCoinCount = data.count
            requireView().findViewById<LiveStreamTopViewLayout>(
                R.id.livestreamTopViewLayout
            ).updateCoinsCount(data.coinsText)
        }
    }

    /**
     * This method is used to update last message
     *
     * @param message of type LiveMessage
     */
    private fun updateLastMessage(message: LiveMessage) {
        // Changes the adapter's own list in place, so the new item at index 0 is what the adapter
        // shows without a setData call.
        synchronized(this) {
            val oldMessages: ArrayList<LiveMessage>? = messageAdapter?.messages
            oldMessages?.add(0, message)

            // The arrival message stays pinned at position 0
            if (hasArrivalMessage) {
                // With the arrival row shown, the new message is reported at position 1.
                messageAdapter?.notifyItemInserted(1)
            } else {
                messageAdapter?.notifyItemInserted(0)
            }

            // Scrolls to the top, where the newest entries sit.
            requireView().findViewById<RecyclerView>(R.id.livestreamMessagesRv)
                .smoothScrollToPosition(0)
        }
    }

    /**
     * This method is used to update messages
     *
     * @param messages of type ArrayList<LiveMessage>
     */
    private fun updateMessages(messages: ArrayList<LiveMessage>) {
        // Swaps in the complete list under the shared lock and redraws it all, since any item may
        // have changed.
        synchronized(this) {
            messageAdapter?.setData(messages)
            messageAdapter?.notifyDataSetChanged()
        }

        // Done outside the lock, because scrolling does not touch the message list.
        requireView().findViewById<RecyclerView>(R.id.livestreamMessagesRv)
            .smoothScrollToPosition(0)
    }

    /**
     * This method is used to update new follower message
     *
     * @param data of type NewFollowerMessageEventData
     */
    private fun updateNewFollowerMessage(data: NewFollowerMessageEventData) {
        // Adds a follower row only when the streamer's profile is known. Otherwise the event is
        // dropped.
        if (streamData != null && streamData!!.userProfile != null) {
            updateLastMessage(
                LiveMessage(
                    username = data.username,
                    imageUrl = data.imageUrl,
                    messageText = this@WatchStreamFragment.getString(R.string.who_new_follower),
                    giftName = "",
                    giftImageUrl = "",
                    messageType = MessageType.NEW_FOLLOWER_MESSAGE,
                    userType = UserType.NORMAL,
                    vipState = data.vipState
                )
            )
        }
    }

    /**
     * This method is used to show or hide stream paused overlay
     *
     * @param showPaused    flag to show paused overlay
     * @param isTextVisible flag to show paused overlay details
     */
    fun updateStreamPausedOverlay(
        showPaused: Boolean,
        isTextVisible: Boolean
    ) {
        Utilities.logDebugMessage(
            TAG,
            "updateStreamPausedOverlay::showPaused: $showPaused, isTextVisible: $isTextVisible"
        )
        // Hiding the overlay needs no profile data, so it always works. It hides the paused layout
        // and shows the video container again.
        if (!showPaused) {
            requireView().findViewById<View>(R.id.layoutStreamPaused)?.let {
                setGone(it)
            }

            requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)?.let {
                setVisible(it)
            }
        } else if (showPaused && streamData != null && streamData!!.userProfile != null) {
            // Showing the overlay needs a non-null image URL. If the URL is missing, the current
            // views stay as they are.
            streamData?.userProfile?.imageUrl?.let { url ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and up gets a blurred avatar as the background.
                    requireView().findViewById<AppCompatImageView>(R.id.imgAvatarInit)?.let {
                        loadBlurredImage(it, url)
                    }
                } else {
                    // Older devices get the plain avatar with its alpha set to 0.5 instead of a
                    // blur.
                    val initImageId = R.id.imgAvatarInit
                    requireView().findViewById<AppCompatImageView>(initImageId)?.let {
                        loadImageSimple(it, url)
                    }
                    requireView().findViewById<View>(initImageId)?.alpha = 0.5f
                }

                // Show or Hide detailed message
                requireView().findViewById<AppCompatTextView>(
                    R.id.tvStreamPausedInfo
                )?.let {
                    // isTextVisible decides only the detail text. The paused layout itself is
                    // shown either way.
                    setVisibleOrGone(it, isTextVisible)
                }

                // The paused layout is shown and the video container is hidden, so only one of the
                // two is ever visible.
                requireView().findViewById<View>(R.id.layoutStreamPaused)?.let {
                    setVisible(it)
                }

                requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)?.let {
                    setGone(it)
                }
            }
        }
    }

    /**
     * This method is used as a helper in order to assign to bitmap a screen shot of a surface view referenced in params
     *
     * @param videoView of type SurfaceView
     * @param callback of type (Bitmap?)
     */
    private fun usePixelCopy(videoView: SurfaceView, callback: (Bitmap?) -> Unit) {
        // PixelCopy needs API 24, so older devices get null at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The bitmap matches the view's current size, so the copy keeps the same resolution as
            // the surface.
            val bitmap: Bitmap = Bitmap.createBitmap(videoView.width, videoView.height, Bitmap.Config.ARGB_8888)
            // Create a handler thread to offload the processing of the image
            val handlerThread = HandlerThread("PixelCopier")
            try {
                // The thread has to be started before its looper can back the Handler that
                // receives the copy result.
                handlerThread.start()
                // The result lambda runs on the PixelCopier thread, not the main thread, so the
                // callback must not touch views directly.
                PixelCopy.request(videoView, bitmap, { copyResult: Int ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        // The callback gets the bitmap only when the copy succeeds. Any other
                        // result code skips it.
                        callback(bitmap)
                    }
                    // Stops the helper thread after any result, so each call leaves no thread
                    // running.
                    handlerThread.quitSafely()
                }, Handler(handlerThread.looper))
            } catch (e: Exception) {
                // If the request throws, for example because the surface is not valid, the caller
                // gets null and the exception is logged.
                handlerThread.quitSafely()
                callback(null)
                Utilities.logException(TAG, "::usePixelCopy", e)
            }
        } else {
            // On devices below API 24 the caller always gets null, so callers must handle a
            // missing frame.
            callback(null)
        }
    }

    companion object {
        /**
         * The class's simple name, used as the tag for debug and exception logs.
         */
        internal val TAG: String = WatchStreamFragment::class.java.simpleName
    }
}
