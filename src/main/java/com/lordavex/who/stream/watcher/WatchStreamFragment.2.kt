/*
 * Runs the viewer side of a live stream by reacting to real-time engine callbacks and a messaging
 * channel. Engine events arrive off the main thread, so each path that touches the UI is moved to
 * the main thread with runOnUiThread or lifecycleScope, and join, first-frame, offline and
 * remote-video events are passed to handle functions that take the fragment. The messaging login
 * callback joins the text channel, and the join callback sets isJoinedChannel, which the login
 * failure path reads before it re-initialises the message manager. Four flags make sure each kind
 * of media state is logged to analytics only once. When the private-call listener reports a
 * matching status, the fragment packs the streamer's profile and call settings into an Intent,
 * leaves the message channel, destroys the engine through the host activity and starts
 * PrivateCallActivity for a result.
 */
package com.lordavex.who.stream.watcher

import android.content.Intent
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gson.Gson
import com.lordavex.who.R
import com.lordavex.who.activities.PrivateCallActivity
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.listeners.AgoraEventHandlerWrapper
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.API
import com.lordavex.who.api.APIPrivateCallStatus
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageAdapter
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.utilities.ErrorToastType
import com.lordavex.who.utilities.SimpleAudioPlayer
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataObserverPlugin
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import java.util.ArrayDeque
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WatchStreamFragment : Hilt_WatchStreamFragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver,
    LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Nullable, and every use goes through a safe call, so the event handler skips muting while it
     * is null.
     */
    internal var mRtcEngine: RtcEngine? = null

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager

    @Inject
    lateinit var eventManager: AnalyticsEventManager

    private val watchStreamViewModel: WatchStreamViewModel by viewModels()

    /**
     * Scoped to the host activity, so every page fragment in the pager shares this instance,
     * unlike watchStreamViewModel, which belongs to this fragment alone.
     */
    private val pagerViewModel: WatchStreamPagerViewModel by activityViewModels()

    private var messageAdapter: LiveStreamMessageAdapter? = LiveStreamMessageAdapter(this, false)

    private val giftList = ArrayList<GiftStreamEventData>()

    private var giftTimer = Timer()

    private var giftShowTimer = Timer()

    private var followUserTimer = Timer()

    /**
     * Built on first access because requireContext() throws if the fragment is not attached yet,
     * and the player is tied to the fragment lifecycle passed in.
     */
    private val giftAudioPlayer by lazy {
        SimpleAudioPlayer(lifecycle).apply {
            initializePlayer(requireContext(), SimpleAudioPlayer.AudioVolume.HIGH)
        }
    }

    /**
     * A set, so a GUID that is added twice is stored only once.
     */
    private val sentGiftGuidList: MutableSet<String> = mutableSetOf()

    /**
     * Holds VIP enter events in first-in, first-out order.
     */
    private var enterQueueVip = ArrayDeque<VipEnterStreamEventData>()

    private var vipEnterAnimationCleared = true

    private var streamData: StreamData? = null

    /**
     * Kept in a field so that later speaking indications re-arm one timer and do not create new
     * ones.
     */
    private var speakingLottieCountDownTimer: CountDownTimer? = null

    private var mediaDataObserverPlugin: MediaDataObserverPlugin? = null

    /**
     * Set by the channel join callback and read by the login failure path to decide whether to
     * re-initialise.
     */
    private var isJoinedChannel = false

    // Each of these flags makes the matching media state get logged only once
    private var isLocalAudioStateChanged = false

    private var isLocalVideoStateChanged = false

    private var isRemoteAudioStateChanged = false

    private var isRemoteVideoStateChanged = false

    /**
     * When false, remote mute events leave the muted placeholders untouched.
     */
    private var isOnlyVoiceChat: Boolean = false

    /**
     * Holds the broadcaster's raw Int uid once onUserJoined matches it, and stays 0 until then.
     */
    private var mRemoteUid: Int = 0

    private val mRtcEventHandler: AgoraEventHandlerWrapper = object : AgoraEventHandlerWrapper() {
        override fun onAudioVolumeIndication(
            speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)

            // One audible remote speaker is enough to show the indicator, so the loop ignores
            // entries with uid 0 or volume 0 and breaks after the first match.
            for (speaker in speakers!!) {
                if (speaker.uid != 0 && speaker.volume > 0) {
                    activity?.runOnUiThread {
                        showSpeakingLottie()
                    }
                    break
                }
            }
        }

        private fun showSpeakingLottie() {
            // Playback starts only if it is not already running, so repeated indications do not
            // restart the animation from its first frame.
            if (!view!!.findViewById<LottieAnimationView>(R.id.lottieSpeaking).isAnimating) {
                view!!.findViewById<LottieAnimationView>(R.id.lottieSpeaking).playAnimation()
            }
            if (speakingLottieCountDownTimer != null) {
                // Cancel followed by start re-arms the full 300 ms window, so the pause comes 300
                // ms after the latest indication; indications at 0 ms and 200 ms put it at 500 ms.
                speakingLottieCountDownTimer!!.cancel()
                speakingLottieCountDownTimer!!.start()
            } else {
                // The tick interval equals the duration and onTick is empty, so only onFinish
                // matters.
                speakingLottieCountDownTimer = object : CountDownTimer(300, 300) {
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        view!!.findViewById<LottieAnimationView>(R.id.lottieSpeaking).pauseAnimation()
                    }
                }
                speakingLottieCountDownTimer!!.start()
            }
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            // The join is handled only while the fragment is still attached and isResumedState is
            // true, so a page that is not in the resumed state ignores a late join.
            if (!isDetached && isResumedState) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleJoinChannelSuccess(uid, this@WatchStreamFragment)
                }
            }
        }

        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            if (!isDetached) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleFirstRemoteVideoDecoded(uid, this@WatchStreamFragment)
                }
            }
        }

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
            Utilities.logDebugMessage(TAG, "onLeaveChannel")
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            if (!isDetached) {
                lifecycleScope.launch(Dispatchers.Main) {
                    handleUserOffline(uid)
                }
            }
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
            super.onLocalAudioStateChanged(state, error)
            // Only the encoding and failed states set the flag. Other states leave it false, so a
            // later encoding or failure can still be logged; a failure ends the event rather than
            // starting it.
            if (!isLocalAudioStateChanged) {
                when (state) {
                    Constants.LOCAL_AUDIO_STREAM_STATE_ENCODING -> {
                        eventManager?.logStart(AppEvent.LOCAL_AUDIO_ENCODED, TAG)
                        isLocalAudioStateChanged = true
                    }

                    Constants.LOCAL_AUDIO_STREAM_STATE_FAILED -> {
                        eventManager?.logEnd(AppEvent.LOCAL_AUDIO_ENCODED, TAG)
                        isLocalAudioStateChanged = true
                    }
                }
            }

            // Errors are logged on every callback and are not limited by the once-only flag.
            if (error != Constants.LOCAL_AUDIO_STREAM_ERROR_OK) {
                eventManager?.logWithDetail(AppEvent.LOCAL_AUDIO_ERROR, error.toString(), TAG)
            }
        }

        override fun onLocalVideoStateChanged(source: Constants.VideoSourceType, state: Int, error: Int) {
            super.onLocalVideoStateChanged(source, state, error)
            if (!isLocalVideoStateChanged) {
                when (state) {
                    Constants.LOCAL_VIDEO_STREAM_STATE_FAILED -> {
                        eventManager?.logWithDetail(AppEvent.LOCAL_VIDEO_ENCODED, error.toString(), TAG)
                        isLocalVideoStateChanged = true
                    }

                    Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING -> {
                        eventManager?.logStart(AppEvent.LOCAL_VIDEO_ENCODED, TAG)
                        isLocalVideoStateChanged = true
                    }
                }
            }

            if (error != Constants.LOCAL_VIDEO_STREAM_ERROR_OK) {
                eventManager?.logWithDetail(AppEvent.LOCAL_VIDEO_ERROR, error.toString(), TAG)
            }
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            super.onUserMuteAudio(uid, muted)
            // The placeholders are swapped only in voice-only mode, so in video mode mute events
            // are ignored here.
            if (!isOnlyVoiceChat) {
                return
            }
            if (muted) {
                activity?.runOnUiThread { showMutedPlaceholders() }
            } else {
                activity?.runOnUiThread { hideMutedPlaceholders() }
            }
        }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            if (!isRemoteAudioStateChanged) {
                when (state) {
                    Constants.REMOTE_AUDIO_STATE_FAILED -> {
                        eventManager?.logWithDetail(AppEvent.REMOTE_AUDIO_DECODED, reason.toString(), TAG)
                        isRemoteAudioStateChanged = true
                    }

                    Constants.REMOTE_AUDIO_STATE_DECODING -> {
                        eventManager?.logStart(AppEvent.REMOTE_AUDIO_DECODED, TAG)
                        isRemoteAudioStateChanged = true
                    }
                }
            }
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            if (!isRemoteVideoStateChanged) {
                when (state) {
                    Constants.REMOTE_VIDEO_STATE_FAILED -> {
                        eventManager?.logWithDetail(AppEvent.REMOTE_VIDEO_DECODED, reason.toString(), TAG)
                        isRemoteVideoStateChanged = true
                    }

                    Constants.REMOTE_VIDEO_STATE_DECODING -> {
                        eventManager?.logStart(AppEvent.REMOTE_VIDEO_DECODED, TAG)
                        isRemoteVideoStateChanged = true
                    }
                }
            }

            // Unlike the logging above, this forwarding runs on every remote video state change.
            lifecycleScope.launch(Dispatchers.Main) {
                handleRemoteVideoStateChanged(
                    fragment = this@WatchStreamFragment,
                    uid = uid,
                    state = state,
                    reason = reason,
                    elapsed = elapsed
                )
            }
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)

            // The engine uid is a signed Int, while broadcasterUid is a Long. Masking with
            // 0xFFFFFFFFL reads the uid as unsigned, so uid -1 compares as 4294967295. Without
            // stream data, the comparison uses 1L.
            val broadcasterUid: Long = streamData?.details?.broadcasterUid ?: 1L

            // Only the broadcaster's streams are played, everyone else is muted
            if (uid.toLong() and 0xFFFFFFFFL != broadcasterUid) {
                mRtcEngine?.muteRemoteAudioStream(uid, true)
                mRtcEngine?.muteRemoteVideoStream(uid, true)
            } else {
                this@WatchStreamFragment.mRemoteUid = uid
                activity?.runOnUiThread {
                    // A decode buffer is registered only for the broadcaster's uid, on the UI
                    // thread.
                    mediaDataObserverPlugin?.addDecodeBuffer(uid)
                }
            }
        }
    }

    /**
     * Success marks the channel as joined only while the fragment is attached; failure shows the
     * error toast either way.
     */
    private val mRtcMessageChannelJoinEventHandler: ResultCallback<Void?> = object : ResultCallback<Void?> {
        override fun onSuccess(aVoid: Void?) {
            if (!isDetached) {
                isJoinedChannel = true
                Utilities.logDebugMessage(TAG, "joinChannelMessage:: onSuccess")
            }
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            warningErrorMessageManager.showErrorToast(ErrorToastType.AGORA_ERROR)
            Utilities.logError(TAG, "joinChannelMessage:: onFailure ${errorInfo?.errorDescription}")
        }
    }

    private val mRtmLoginCallback: ResultCallback<Void?> = object : ResultCallback<Void?> {
        // On success the channel name is set from the stream data before rtmChannel is read and
        // joined with the join callback above.
        override fun onSuccess(aVoid: Void?) {
            if (!isDetached) {
                Utilities.logDebugMessage(TAG, "mRtmLoginCallback:: onSuccess")
                agoraMessageManager.apply {
                    setChannelName(streamData?.details?.channelName.toString())
                    rtmChannel?.join(mRtcMessageChannelJoinEventHandler)
                }
            }
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            // Only for errorCode 8, and only if the channel has not been joined yet, is the
            // message manager paused and then initialised again. Every failure still shows the
            // toast and logs the description.
            if (errorInfo?.errorCode == 8) {
                if (!isJoinedChannel) {
                    pauseAgoraMessageManager()
                    initAgoraMessageManager()
                }
            }
            warningErrorMessageManager.showErrorToast(ErrorToastType.AGORA_ERROR)
            Utilities.logError(TAG, "joinChannelMessage:: onFailure ${errorInfo?.errorDescription}")
        }
    }

    companion object {
        private val TAG = WatchStreamFragment::class.java.simpleName
    }

    override fun onDestroy() {
        giftTimer.cancel()
        giftShowTimer.cancel()
        followUserTimer.cancel()
        super.onDestroy()
    }

    /**
     * A negative height makes the send layout INVISIBLE, which keeps its space in the layout, and
     * any other height shows it again.
     */
    private val keyboardHeightObserver: KeyboardHeightObserver =
        KeyboardHeightObserver { height, _ ->
            if (height < 0) {
                view?.findViewById<View>(R.id.cl_send_layout)?.visibility = View.INVISIBLE
            } else {
                view?.findViewById<View>(R.id.cl_send_layout)?.setVisible()
            }
        }

    /**
     * These run through runOnUiThread from engine mute events and dereference view!!, so they need
     * the fragment's view to exist when they run.
     */
    private fun showMutedPlaceholders() {
        view!!.findViewById<LottieAnimationView>(R.id.lottieSpeaking)?.setGone()
        view!!.findViewById<ImageView>(R.id.imageviewMuted)?.setVisible()
        view!!.findViewById<TextView>(R.id.textviewMuted)?.setVisible()
    }

    /**
     * This is the reverse of showMutedPlaceholders: the muted icon and text are hidden and the
     * speaking animation is shown again.
     */
    private fun hideMutedPlaceholders() {
        view!!.findViewById<ImageView>(R.id.imageviewMuted)?.setGone()
        view!!.findViewById<TextView>(R.id.textviewMuted)?.setGone()
        view!!.findViewById<LottieAnimationView>(R.id.lottieSpeaking)?.setVisible()
    }

    private val privateCallListener = object : API.PrivateCallListener {
        override fun onPrivateCallStatus(privateCallStatus: APIPrivateCallStatus) {
            // The later streamData!! reads rely on this check, and an early return here also
            // leaves the listener registered.
            if (!isAdded || isDetached || streamData == null) {
                return
            }

            // The progress dialog is dismissed for every status that passes the guard, whatever
            // its type.
            Utilities.dismissProgressDialog()

            // Only type 2 opens the call screen; every other type just dismisses the dialog and
            // unregisters the listener.
            if (privateCallStatus.status == 2) {
                val privateCallActivityIntent = Intent(activity, PrivateCallActivity::class.java).apply {
                    putExtra("prevent_destroying_agora", true)
                    putExtra("isCalledModeActive", false)
                    putExtra("sessionId", privateCallStatus.sessionId)
                    putExtra("userUid", privateCallStatus.userUid)
                    putExtra("userName", streamData!!.user.name)
                    putExtra("userPicture", streamData!!.user.picture)
                    putExtra("userAge", streamData!!.user.age)
                    putExtra("userPopularity", streamData!!.user.popularity)
                    putExtra("userLikeCount", streamData!!.user.likeCount)
                    putExtra("userFavoriteCount", streamData!!.user.favoriteCount)
                    // Object and list values are turned into JSON strings with Gson, so the Intent
                    // carries them as plain strings.
                    putExtra("userPPVideos", Gson().toJson(streamData!!.user.ppVideos))
                    putExtra("userIsVerified", streamData!!.user.isVerified)
                    putExtra("userVipState", streamData!!.user.vipState)
                    putExtra("userIsFavorite", privateCallStatus.isFavorite)

                    putExtra("call_monitoring", Gson().toJson(privateCallStatus.callMonitoring))
                    putExtra("blur_settings", Gson().toJson(privateCallStatus.blurSettings))
                    putExtra("agora_id", privateCallStatus.agoraId)

                    putExtra("callWarningText", privateCallStatus.callWarningText)
                    putExtra("shouldDetectFaceDuringCall", privateCallStatus.sendFaceDetected)
                    putExtra("callScreenType", privateCallStatus.callScreenType)

                    putExtra("safetyStatus", privateCallStatus.safetyStatus)
                    putExtra("safety_status_show_animation", privateCallStatus.safetyStatusShowAnimation)
                    putExtra("coinSpendingInfoText", privateCallStatus.coinSpendingInfoText)
                    putExtra("hideCallTimer", privateCallStatus.hideCallTimer)

                    putExtra("showCallSafetyDialog", privateCallStatus.showCallSafetyDialog)
                    putExtra("showPopularRating", privateCallStatus.showPopularRating)
                    putExtra("showVipAnimation", privateCallStatus.showVipAnimation)

                    // The explicit cast throws ClassCastException if agoraQuality is not
                    // Parcelable.
                    putExtra("agora_quality", privateCallStatus.agoraQuality as Parcelable)

                    // The country flag and name are added only when the user has a country.
                    streamData!!.user.country?.let { newCountry ->
                        putExtra("userCountryFlag", newCountry.flag)
                        putExtra("userCountryName", newCountry.name)
                    }
                }
                // The message channel is left and the engine is destroyed before the call screen
                // starts, and the cast assumes the host is WatchStreamPagerActivity.
                agoraMessageManager.rtmChannel?.leave(null)
                (requireActivity() as WatchStreamPagerActivity).destroyAgora()
                // The result returns to this fragment with request code 3940.
                startActivityForResult(privateCallActivityIntent, 3940)
            }

            // The listener unregisters itself after any status that passes the guard, so each
            // registration handles at most one such status.
            apiPrivateCallBackgroundListener.unregisterListener(this)
        }

        override fun onPrivateCallError(exception: FirebaseFirestoreException) {
            // do nothing
        }
    }
}
