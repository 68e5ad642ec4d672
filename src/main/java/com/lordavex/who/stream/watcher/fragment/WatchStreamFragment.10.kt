package com.lordavex.who.stream.watcher.fragment

import android.view.SurfaceView
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.agora.AgoraEngineManager
import com.lordavex.who.agora.VideoProcessListener
import com.lordavex.who.core.extension.hideView
import com.lordavex.who.core.extension.loadBlurredPicture
import com.lordavex.who.core.extension.loadPictureWithTransform
import com.lordavex.who.core.extension.makeInvisible
import com.lordavex.who.core.extension.setOnSafeClickListener
import com.lordavex.who.core.extension.setVisibleIf
import com.lordavex.who.core.extension.showView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.databinding.FragmentWatchStreamBinding
import com.lordavex.who.databinding.ListitemPopularUserLiveTabBinding
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.stream.model.SuggestedUser
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel
import com.lordavex.who.ui.optionbottomsheet.MenuOptionSelectListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import timber.log.Timber

@AndroidEntryPoint
class WatchStreamFragment : BaseStreamFragment(),
        VideoProcessListener,
        LiveStreamMessageCallback,
        LiveStreamProfileOverlayFragment.ProfileOverlayStatus,
        LiveStreamTopViewLayout.TopViewListener,
        HybridPurchaseDialog.OnHybridDialogDismissed,
        MenuOptionSelectListener {

    private var binding: FragmentWatchStreamBinding? = null
    private var streamData: StreamData? = null

    /* Start Agora specific variables */
    private var agoraEngineManager: AgoraEngineManager? = null
    private var agoraSurfaceView: SurfaceView? = null
    internal var isIncomingVideoQualityLow = false
    private var isOnlyVoiceChat = false
    //prevents showing the same gift twice
    private val sentGiftGuidList = mutableSetOf<String>()
    private var liveStreamId: String? = null

    private fun setLiveStreamItem(suggestedUser: SuggestedUser, binding: ListitemPopularUserLiveTabBinding) {
        binding.root.run {
            showView()
            setOnSafeClickListener {
                val streamBriefData = LivestreamBriefUIModel.fromSuggestedUser(suggestedUser.liveStreamData, suggestedUser)
                pagerViewModel.navigateOrUpdateStream(streamBriefData)
            }
        }

        binding.profilePictureImageview.hideView()
        binding.ageTextview.hideView()

        // Uses the first story as the picture, its thumbnail for a video story, otherwise the
        // profile picture url; an empty result leaves the picture hidden.
        val imageUrl = if (!suggestedUser.stories.isNullOrEmpty()) {
            if (suggestedUser.stories?.firstOrNull()?.isVideo == true) {
                suggestedUser.stories?.firstOrNull()?.thumbnailUrl
            } else {
                suggestedUser.stories?.firstOrNull()?.url
            }
        } else {
            if (suggestedUser.userPrivate?.ppImageUrl.isNullOrEmpty()) "" else suggestedUser.userPrivate?.ppImageUrl
        }

        imageUrl?.takeIf { it.isNotEmpty() }?.let {
            binding.profilePictureImageview.run {
                loadPictureWithTransform(imageUrl) { transition(DrawableTransitionOptions().crossFade()) }
                showView()
            }
        }

        if (suggestedUser.userPublic?.redactedName != null) {
            // Age zero with a present userPrivate means the age is not shown; the name is set
            // either way.
            if (suggestedUser.userPrivate == null || suggestedUser.userPrivate?.age != 0) {
                binding.usernameTextview.text = suggestedUser.userPublic?.redactedName
                binding.ageTextview.text = String.format(getString(R.string.user_age_with_comma), suggestedUser.userPrivate?.age)
                binding.ageTextview.showView()
            } else {
                binding.usernameTextview.text = suggestedUser.userPublic?.redactedName
            }
        }

        suggestedUser.userPrivate?.isVerified?.let {
            binding.verifiedImageview.setVisibleIf(it)
        }

        // Groups digits with the device locale's separator, e.g. 1234567 becomes "1,234,567" in an
        // English locale.
        val format = DecimalFormat("#,###,###", DecimalFormatSymbols(Locale.getDefault()))
        binding.textviewLiveViewCount.text = format.format(suggestedUser.liveStreamData?.viewerCount)
    }

    /**
     * Hides the tutorial, restores the plain refund background and records the tutorial as seen,
     * so it stays hidden on later streams.
     */
    private fun setLiveStreamRefundTutorialSeen() {
        binding?.let { binding ->
            binding.layoutPrivateStream?.run {
                groupTutorial.hideView()
                context?.let {
                    containerRefund.background = ContextCompat.getDrawable(it, R.drawable.background_private_livestream_refund_info)
                }
                watchStreamViewModel.setLiveStreamRefundTutorialSeen()
            }
        }
    }

    /**
     * Without a uid none of the finish screen listeners are set.
     */
    private fun setLivestreamFinishClickListeners(uid: String?) {
        if(uid == null) return
        binding?.run {
            layoutStreamFinished?.run {
                favouriteContainer.setOnClickListener {
                    followClickedFinishScreen(uid)
                }
                topContainer.textViewStreamerName.setOnSafeClickListener {
                    navigateToUserProfile(uid)
                }
                topContainer.imgAvatar.setOnSafeClickListener {
                    navigateToUserProfile(uid)
                }
            }
        }
    }

    private fun setPrivateCallButtonData() {
        privateCallButton?.run {
            privateCallData?.apply {
                otherUid = streamData?.streamerInfo?.uid
                sharedId = streamData?.streamerInfo?.userPublic?.sharedId
                pageEnum = 6
                callInfo = streamData?.callInfo
            }
        }
    }

    /**
     * Voice-only streams use the isolated call button, other streams the regular one; a null hide
     * counts as show.
     */
    private fun setPrivateCallButtonVisibility(hide: Boolean?, isOnlyVoiceChat: Boolean) {
        if (isOnlyVoiceChat) {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCallIsolated?.visibility = if (hide == true) View.GONE else View.VISIBLE
        } else {
            binding?.livestreamForegroundContainer?.livestreamBottomMenu?.buttonPrivateCall?.visibility = if (hide == true) View.GONE else View.VISIBLE
        }
    }

    private fun setProfileVipUI(vipState: APIVIPState) {
        binding?.run {
            livestreamForegroundContainer.livestreamTopMenu?.run {
                setVipState(vipState)
            }
        }
    }

    private fun setRefundTutorialVisibility() {
        // True only when the refund tutorial has not been marked seen and the stream asks for the
        // refund message; a null welcomeSettings counts as not seen.
        val isTutorialSeen = appSessionManager.welcomeSettings?.isRefundTutorialSeen != true && streamData?.shouldShowRefundMessage == true

        binding?.layoutPrivateStream?.run {
            groupTutorial.setVisibleIf(isTutorialSeen)

            // The tutorial background is used while the tutorial group is visible, otherwise the
            // plain refund info background.
            val drawableResourceId = if (isTutorialSeen) R.drawable.background_refund_info_tutorial_text else R.drawable.background_private_livestream_refund_info
            context?.let {
                containerRefund.background = ContextCompat.getDrawable(it, drawableResourceId)
            }

            ivCloseTutorial.setOnClickListener { setLiveStreamRefundTutorialSeen() }
            tutorialBackgroundBlur.setOnClickListener { setLiveStreamRefundTutorialSeen() }
        }
    }

    /**
     * Stores the chosen quality before applying it, so the stored flag reflects the request even
     * when no engine manager exists and the call result is null.
     */
    internal fun setRemoteVideoQuality(isLow: Boolean, shouldRejoinChannel: Boolean) {
        isIncomingVideoQualityLow = isLow
        keyValueStorage.get().setIncomingVideoQualityLow(isIncomingVideoQualityLow)

        if (shouldRejoinChannel) leaveRtcChannel()

        val result = agoraEngineManager?.setRemoteDefaultStreamType(isIncomingVideoQualityLow)
        Timber.d("setRemoteDefaultVideoStreamType: $result, isIncomingVideoQualityLow: $isIncomingVideoQualityLow")

        // Rejoin happens after the stream type is set so the new channel session starts with the
        // chosen quality; the matching leave happens before the change.
        if (shouldRejoinChannel) joinRtcChannel()
    }

    private fun setStreamData(streamData: StreamData?) {
        this.streamData = streamData
        // A null stream or null id keeps the previous liveStreamId, so the id survives updates
        // that carry no id.
        liveStreamId = streamData?.liveStreamId ?: liveStreamId
    }

    private fun setTopView() {
        streamData?.let {
            binding?.run {
                livestreamForegroundContainer?.livestreamTopMenu?.setupTopView(it, this@WatchStreamFragment, false)
            }
        }
    }

    /**
     * Setting up video view inside the surface view, shown in normal live streams
     * @param renderMode render mode passed to the agora engine
     */
    private fun setupForGlobalRegion(renderMode: Int) {
        binding?.streamerVideoContainer?.let {
            it.showView()
            // A container that already holds a view keeps it, so repeated calls reuse the existing
            // surface instead of stacking a second one; removeAllViews only runs on an empty
            // container.
            if (it.childCount >= 1) return
            it.removeAllViews()
        }

        agoraSurfaceView = null
        agoraSurfaceView = SurfaceView(WhoApplication.getInstance())
        binding?.streamerVideoContainer?.addView(agoraSurfaceView)

        // Remote video is rendered mirrored in the given render mode on the freshly added surface.
        agoraEngineManager?.setupRemoteViewMirrored(agoraSurfaceView!!, renderMode, true)
    }

    /**
     * Setup for only voice chat
     */
    private fun setupForIsolatedRegion() {
        // Voice-only mode hides the video container, shows the streamer's blurred profile picture
        // and mutes recording.
        binding?.streamerVideoContainer?.makeInvisible()
        binding?.imageviewBlurRemote?.apply {
            showView()
            loadBlurredPicture(streamData!!.streamerInfo!!.userPrivate?.ppImageUrl)
        }

        agoraEngineManager?.muteRecordingSignal()
        binding?.lottieSpeaking?.showView()
    }


    /**
     * Entry point to setup agora video view for the stream according to mode normal/voice chat
     * @param renderMode render mode passed to the agora engine. Only used in normal mode
     */
    internal fun setupStreamerVideo(renderMode: Int) {
        // The mode is read from welcome settings on every setup; a missing value means normal
        // video mode.
        isOnlyVoiceChat = appSessionManager.welcomeSettings?.isOnlyVoiceChat == true
        if (isOnlyVoiceChat) {
            setupForIsolatedRegion()
        } else {
            setupForGlobalRegion(renderMode)
        }
    }

    /**
     * Gifts from other users are always shown; a gift from the current user is shown only if its
     * guid is not in sentGiftGuidList, so a locally shown gift is not shown again when its event
     * arrives.
     */
    private fun shouldShowGift(giftEvent: GiftStreamEventData): Boolean {
        return when {
            giftEvent.userId != appSessionManager.userProfile?.uid -> true
            sentGiftGuidList.contains(giftEvent.guid).not() -> true
            else -> false
        }
    }

    /**
     * The quality button appears only for video streams on low performance devices.
     */
    private fun shouldShowQualityButton() = !isOnlyVoiceChat && deviceInfoProvider.get().isLowPerformanceDevice()

}
