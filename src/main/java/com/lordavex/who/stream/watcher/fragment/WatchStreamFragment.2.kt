package com.lordavex.who.stream.watcher.fragment

import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.AgoraMessageManager
import com.lordavex.who.agora.VideoFrameBitmapListener
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIGift
import com.lordavex.who.core.extension.hide
import com.lordavex.who.core.extension.show
import com.lordavex.who.core.model.APIGiftOwnerType
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.domain.model.view.ViewPosition
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIGiftType
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.VipEnterStreamEventData
import com.lordavex.who.stream.watcher.activity.WatchStreamPagerViewModel
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import com.lordavex.who.utilities.ErrorToastType
import com.siebeprojects.samples.keyboardheight.KeyboardHeightObserver
import dagger.hilt.android.AndroidEntryPoint
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayDeque
import java.util.Timer
import javax.inject.Inject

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
    private val pagerViewModel: WatchStreamPagerViewModel by activityViewModels()

    @Inject
    lateinit var agoraMessageManager: AgoraMessageManager
    private var agoraEngineManager: AgoraEngineManager? = null
    internal var isJoinedChannel: Boolean = false

    private var isOnlyVoiceChat: Boolean = false

    private var binding: FragmentWatchStreamBinding? = null

    private var mRemoteUid = 0
    private var isLocalVideoStateChanged: Boolean = false
    private var isLocalAudioStateChanged: Boolean = false
    private var isRemoteVideoStateChanged: Boolean = false
    private var isRemoteAudioStateChanged: Boolean = false

    private var streamData: StreamData? = null
    internal val giftList = ArrayList<GiftStreamEventData>()

    private var followUserTimer: Timer = Timer()
    private val giftAudioPlayer by lazy { createGiftAudioPlayer() }
    private val animationListener by lazy { createAnimationListener() }
    private val sentGiftGuidList = mutableSetOf<String>()

    internal var enterQueueVip: ArrayDeque<VipEnterStreamEventData> = ArrayDeque()

    private var vipEnterAnimationCleared: Boolean = true

    private var speakingLottieCountDownTimer: CountDownTimer? = null

    private var draggableGiftButtonPosition: ViewPosition = ViewPosition()

    private val videoFrameBitmapListener =
        VideoFrameBitmapListener { _, _, bitmap ->
            onVideoFrameBitmap(bitmap)
        }

    private val mRtcEventHandler: IRtcEngineEventHandler =
        object : IRtcEngineEventHandler() {
            override fun onFirstRemoteVideoDecoded(
                uid: Int,
                width: Int,
                height: Int,
                elapsed: Int,
            ) {
                if (this@WatchStreamFragment.isDetached) return
                lifecycleScope.launch(Dispatchers.Main) {
                    handleFirstRemoteVideoDecoded(uid, this@WatchStreamFragment)
                }
            }

            override fun onJoinChannelSuccess(
                channel: String,
                uid: Int,
                elapsed: Int,
            ) {
                if (this@WatchStreamFragment.isDetached) return
                if (!this@WatchStreamFragment.isResumedState) return
                lifecycleScope.launch(Dispatchers.Main) {
                    handleJoinChannelSuccess(uid)
                }
            }

            override fun onLeaveChannel(stats: RtcStats) {
                Timber.v("onLeaveChannel")
            }

            override fun onLocalAudioStateChanged(
                state: Int,
                error: Int,
            ) {
                super.onLocalAudioStateChanged(state, error)
                if (!isLocalAudioStateChanged) {
                    when (state) {
                        2 -> {
                            eventManager.logAppEvent(AppEvent.LOCAL_AUDIO_ENCODED, TAG)
                            isLocalAudioStateChanged = true
                        }
                        3 -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.LOCAL_AUDIO_ENCODED,
                                TAG,
                            )
                            isLocalAudioStateChanged = true
                        }
                    }
                }
                if (error != Constants.ERR_OK) {
                    eventManager.logAppEventWithDetails(
                        AppEvent.LOCAL_AUDIO_ERROR,
                        error.toString(),
                        TAG,
                    )
                }
            }

            override fun onLocalVideoStateChanged(
                source: Constants.VideoSourceType,
                state: Int,
                error: Int,
            ) {
                super.onLocalVideoStateChanged(source, state, error)
                if (!isLocalVideoStateChanged) {
                    when (state) {
                        2 -> {
                            eventManager.logAppEvent(AppEvent.LOCAL_VIDEO_ENCODED, TAG)
                            isLocalVideoStateChanged = true
                        }
                        3 -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.LOCAL_VIDEO_ENCODED,
                                error.toString(),
                                TAG,
                            )
                            isLocalVideoStateChanged = true
                        }
                    }
                }
                if (error != Constants.ERR_OK) {
                    eventManager.logAppEventWithDetails(
                        AppEvent.LOCAL_VIDEO_ERROR,
                        error.toString(),
                        TAG,
                    )
                }
            }

            override fun onRemoteAudioStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int,
            ) {
                if (!isRemoteAudioStateChanged) {
                    when (state) {
                        2 -> {
                            eventManager.logAppEvent(AppEvent.REMOTE_AUDIO_DECODED, TAG)
                            isRemoteAudioStateChanged = true
                        }
                        4 -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.REMOTE_AUDIO_DECODED,
                                reason.toString(),
                                TAG,
                            )
                            isRemoteAudioStateChanged = true
                        }
                    }
                }
            }

            override fun onRemoteVideoStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int,
            ) {
                if (!isRemoteVideoStateChanged) {
                    when (state) {
                        2 -> {
                            eventManager.logAppEvent(AppEvent.REMOTE_VIDEO_DECODED, TAG)
                            isRemoteVideoStateChanged = true
                        }
                        4 -> {
                            eventManager.logAppEventWithDetails(
                                AppEvent.REMOTE_VIDEO_DECODED,
                                reason.toString(),
                                TAG,
                            )

                            isRemoteVideoStateChanged = true
                        }
                    }
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    handleRemoteVideoStateChanged(
                        this@WatchStreamFragment,
                        uid,
                        state,
                        reason,
                        elapsed,
                    )
                }
            }

            override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
                Timber.v(
                    "Remote video stats: w: %d, h: %d, bitrate: %d",
                    stats?.width,
                    stats?.height,
                    stats?.receivedBitrate,
                )
            }

            override fun onAudioVolumeIndication(
                speakerInfos: Array<AudioVolumeInfo>,
                totalVolume: Int,
            ) {
                super.onAudioVolumeIndication(speakerInfos, totalVolume)
                for (speakerInfo in speakerInfos) {
                    val uid = speakerInfo.uid
                    if (uid == 0 || speakerInfo.volume <= 0) {
                        continue
                    }
                    activity?.runOnUiThread {
                        updateSpeakingAnimation()
                    }
                    break
                }
            }

            override fun onUserJoined(
                uid: Int,
                elapsed: Int,
            ) {
                super.onUserJoined(uid, elapsed)
                val hostAgoraId =
                    streamData?.streamDetails?.agoraHostId ?: 1L
                // Agora uids are unsigned, so compare them as unsigned values
                if (uid.toUInt().toLong() == hostAgoraId) {
                    mRemoteUid = uid
                } else {
                    agoraEngineManager?.muteRemoteAudio(uid, true)
                    agoraEngineManager?.muteRemoteVideo(uid, true)
                }
            }

            override fun onUserMuteAudio(
                uid: Int,
                muted: Boolean,
            ) {
                super.onUserMuteAudio(uid, muted)
                activity?.runOnUiThread {
                    updateMutedViews(muted)
                }
            }

            override fun onUserOffline(
                uid: Int,
                reason: Int,
            ) {
                if (this@WatchStreamFragment.isDetached) return
                lifecycleScope.launch(Dispatchers.Main) {
                    handleUserOffline(uid)
                }
            }

            private fun updateSpeakingAnimation() {
                val lottieSpeaking: LottieAnimationView? = getBinding()?.lottieSpeaking
                if (lottieSpeaking != null && !lottieSpeaking.isAnimating) {
                    getBinding()?.lottieSpeaking?.playAnimation()
                }
                if (speakingLottieCountDownTimer != null) {
                    speakingLottieCountDownTimer?.cancel()
                    speakingLottieCountDownTimer?.start()
                } else {
                    speakingLottieCountDownTimer = speakingLottieTimer()
                }
            }

            private fun updateMutedViews(muted: Boolean) {
                getBinding()?.let { binding ->
                    if (muted) {
                        if (isOnlyVoiceChat) {
                            binding.lottieSpeaking.hide()
                        }
                        binding.imageviewMuted.show()
                        binding.textviewMuted.show()
                    } else {
                        if (isOnlyVoiceChat) {
                            binding.lottieSpeaking.show()
                        }
                        binding.imageviewMuted.hide()
                        binding.textviewMuted.hide()
                    }
                }
            }
        }

    private val mRtcMessageChannelJoinEventHandler: ResultCallback<Void?> =
        object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    handleJoinMessageChannelSuccess(this@WatchStreamFragment)
                }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)
                Timber.e("joinChannelMessage:: onFailure ${errorInfo?.errorDescription}")

                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    handleJoinMessageChannelFailure(this@WatchStreamFragment)
                }
            }
        }

    private val mRtmLoginCallback: ResultCallback<Void?> =
        object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                if (this@WatchStreamFragment.isDetached) return
                Timber.v("mRtmLoginCallback:: onSuccess")
                agoraMessageManager.createChannel(
                    streamData?.streamDetails?.channelId.toString(),
                )
                agoraMessageManager.rtmChannel?.join(mRtcMessageChannelJoinEventHandler)
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                if (errorInfo != null &&
                    errorInfo.errorCode == 8 &&
                    !this@WatchStreamFragment.isJoinedChannel
                ) {
                    pauseAgoraMessageManager()
                    initAgoraMessageManager()
                }
                warningErrorMessageManager.handleError(ErrorToastType.AGORA_ERROR)
                Timber.e("joinChannelMessage:: onFailure ${errorInfo?.errorDescription}")
            }
        }

    private val keyboardHeightObserver =
        KeyboardHeightObserver { height, orientation ->
            this@WatchStreamFragment.onKeyboardHeightChanged(height, orientation)
        }

    private fun onVideoFrameBitmap(bitmap: Bitmap) {
        hybridLiveStreamManager.cameraChannel?.invokeMethod(
            CAMERA_CHANNEL_FRAME,
            bitmap,
        )
    }

    private fun addBigGiftWithAnimation(gift: APIGift?) {
        gift?.let { apiGift ->
            val giftType = apiGift.giftType
            if (giftType != APIGiftType.VIDEO_GIFT &&
                giftType != APIGiftType.LOTTIE && giftType != APIGiftType.PNG
            ) {
                return
            }
            apiGift.ownerType = APIGiftOwnerType.LIVE_STREAM_GIFT
            this.binding?.watchStreamBigGiftContainer?.addBigGiftToQueue(apiGift)
        }
    }

    companion object {
        private val TAG: String = WatchStreamFragment::class.java.simpleName
    }
}
