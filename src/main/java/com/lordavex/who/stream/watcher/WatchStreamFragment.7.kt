/*
 * Drives the viewer side of a live stream: it binds the streamer's video, or a blurred avatar with
 * a speaking animation in voice-only mode, and handles chat sending, gift de-duplication, reports,
 * the private-call dialog and the finished-stream screen. It looks up every view with
 * requireView() at the moment of use, so these methods are only valid while the fragment's view
 * exists. Many paths unwrap streamData with !!, so it must be set before sending messages, opening
 * the call dialog or entering voice-only setup. The RTC engine is held in mRtcEngine; while it is
 * null, the video and audio-indication calls do nothing.
 */
package com.lordavex.who.stream.watcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.api.APIGoddess
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.customviews.BigGiftView
import com.lordavex.who.customviews.LiveStreamTopViewLayout
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.fragments.ReportBottomSheetSupportFragment
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.stream.fragments.profile.LiveStreamProfileOverlayFragment
import com.lordavex.who.stream.messaging.LiveStreamMessageCallback
import com.lordavex.who.stream.model.APIReportLiveStreamRequest
import com.lordavex.who.stream.model.GiftStreamEventData
import com.lordavex.who.stream.model.StreamData
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.loadBlurredImage
import com.lordavex.who.utilities.loadImageWithPlaceholder
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setInvisible
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.utilities.setVisibleOrGone
import dagger.hilt.android.AndroidEntryPoint
import io.agora.advancedvideo.rawdata.MediaDataVideoObserver
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.video.VideoCanvas
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The host registers this fragment as its own listener for stream messages, profile-overlay
 * status, raw video frames, the top bar and the hybrid purchase dialog.
 */
@AndroidEntryPoint
class WatchStreamFragment : Fragment(), LiveStreamMessageCallback,
    LiveStreamProfileOverlayFragment.ProfileOverlayStatus, MediaDataVideoObserver,
    LiveStreamTopViewLayout.TopViewListener, HybridPurchaseDialog.OnHybridDialogDismissed {

    companion object {
        /**
         * Used as the log tag in sendReport's debug message.
         */
        private val TAG = WatchStreamFragment::class.java.simpleName
    }

    /**
     * Checked in showStreamFinished, which hides the keyboard first when it is true.
     */
    private var isKeyboardOpen = false
    /**
     * lateinit: sendReport throws UninitializedPropertyAccessException if it runs before this has
     * been assigned.
     */
    private lateinit var liveStreamId: String
    private var streamData: StreamData? = null
    var mRtcEngine: RtcEngine? = null
    private var agoraVideoCanvas: VideoCanvas? = null
    private var agoraSurfaceView: SurfaceView? = null
    /**
     * A set, so adding the same gift guid twice keeps a single entry; shouldShowGift consults it.
     */
    private val sentGiftGuidList = mutableSetOf<String>()
    /**
     * Overwritten by setupStreamerVideo from the stored welcome settings each time the streamer's
     * video is set up.
     */
    private var isOnlyVoiceChat = false

    /**
     * The text is trimmed, so input made only of spaces is never sent. After a send, the field is
     * cleared and focus is requested again so the viewer can keep typing.
     */
    private fun sendMessage() {
        val message =
            requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText).text
                .toString().trim()
        if (message.isNotEmpty()) {
            watchStreamViewModel.sendMessage(message, streamData!!.id)
            requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText)
                .setText(null)
            requireView().findViewById<AppCompatEditText>(R.id.livestreamMessageText)
                .requestFocus()
        }
    }

    /**
     * Only the reason and the lateinit stream id go into the request; the optional screenshot is
     * passed to the view model alongside it.
     */
    private fun sendReport(reason: Int, screenshotBitmap: Bitmap?) {
        Utilities.logDebugMessage(TAG, "sendReport::reason: $reason")
        val request = APIReportLiveStreamRequest(
            liveStreamId = liveStreamId,
            reason = reason
        )
        watchStreamViewModel.reportLiveStream(request, screenshotBitmap)
    }

    /**
     *  Recommended User item
     */
    private fun setLiveStreamItem(
        apiGoddess: APIGoddess,
        customPopularUserLive: ConstraintLayout, isOnlyOneGoddess: Boolean
    ) {
        // When the list has a single entry, the second recommendation slot is made invisible
        // rather than gone, so it still takes up its space in the layout.
        customPopularUserLive.setVisible()
        if (isOnlyOneGoddess)
            requireView().findViewById<View>(R.id.customPopularUserLiveSecond)
                .setInvisible()
        val containerView: CardView =
            customPopularUserLive.findViewById(R.id.containerView)
        val imageViewProfilePic: ImageView =
            customPopularUserLive.findViewById(R.id.profile_picture_imageview)
        val textViewUsername: TextView = customPopularUserLive.findViewById(R.id.username_textview)
        val textViewUserAge: TextView = customPopularUserLive.findViewById(R.id.age_textview)
        val imageViewUserVerified: ImageView =
            customPopularUserLive.findViewById(R.id.verified_imageview)
        val textViewViewCount: TextView =
            customPopularUserLive.findViewById(R.id.textview_live_view_count)
        // Picture and age start hidden and are shown only by the branches below. With no stories
        // and an empty picture URL, the image stays gone.
        imageViewProfilePic.setGone()
        textViewUserAge.setGone()
        if ((apiGoddess.stories != null && apiGoddess.stories!!.isNotEmpty())) {
            val story = apiGoddess.stories!![0]
            // For a video story the thumbnail is loaded, since Glide is loading it into an
            // ImageView as a still picture.
            val url = if (story.isVideo) story.thumbnailUrl else story.url
            imageViewProfilePic.run {
                Glide.with(requireContext())
                    .load(url.toUri())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this)
                setVisible()
            }
        } else if (!Utilities.isNullOrEmpty(apiGoddess.userProfile.pictureUrl)) {
            imageViewProfilePic.run {
                Glide.with(requireContext()).load(apiGoddess.userProfile.pictureUrl.toUri())
                    .transition(
                        DrawableTransitionOptions.withCrossFade()
                    )
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(this)
                setVisible()
            }
        }
        if (apiGoddess.userProfile.name != null) {
            // An age of 0 is treated as unknown: only the name is shown and the age view stays
            // gone. When the name is null, neither text is set.
            if (apiGoddess.userProfile.age != 0) {
                textViewUsername.text = apiGoddess.userProfile.name
                textViewUserAge.text = String.format(
                    getString(R.string.user_age_with_comma), apiGoddess.userProfile.age
                )
                textViewUserAge.setVisible()
            } else {
                textViewUsername.text = apiGoddess.userProfile.name
            }
        }
        imageViewUserVerified.setVisibleOrGone(apiGoddess.userProfile.isVerified)
        // Grouping uses the device locale's symbols. A viewer count of 1234567 becomes "1,234,567"
        // in an English locale and "1.234.567" in a German one.
        val formatter =
            DecimalFormat("#,###,###", DecimalFormatSymbols(Locale.getDefault()))
        val formattedViewCount = formatter.format(apiGoddess.liveStreamData.viewerCount)
        textViewViewCount.text = formattedViewCount

        containerView.setOnClickListener {
            pagerViewModel.onRecommendedStreamClick(apiGoddess.liveStreamData)
        }
    }

    /**
     * A null privateCallDisabled counts as enabled, so the button is shown. Voice-only mode
     * toggles a different container than video mode.
     */
    private fun setPrivateCallButtonVisibility(
        privateCallDisabled: Boolean?,
        isOnlyVoiceChat: Boolean
    ) {
        if (isOnlyVoiceChat)
            requireView().findViewById<LinearLayoutCompat>(R.id.livestreamVideoChatIsolatedRegion)
                ?.visibility =
                if (privateCallDisabled == true) View.GONE else View.VISIBLE
        else
            requireView().findViewById<LinearLayoutCompat>(R.id.livestreamVideoChat)
                ?.visibility =
                if (privateCallDisabled == true) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing while streamData is null. The follow state is always passed as false here.
     */
    private fun setTopView() {
        streamData?.let {
            requireView().findViewById<LiveStreamTopViewLayout>(R.id.livestreamTopViewLayout)
                .setupTopView(
                    data = it,
                    listener = this,
                    isOtherUserFollowed = false,
                )
        }
    }

    /**
     * The bold span runs from 0 up to the name's length. For the name "Ada", indices 0 to 2 are
     * bold, and the normal span starts one character later, at 4, and runs to the end.
     */
    private fun setVipEnterUsername(enteredUserName: String) {
        val localUserName = enteredUserName
        val fullMessage =
            String.format(resources.getString(R.string.who_vip_join_stream), localUserName)
        val spannable = SpannableStringBuilder(fullMessage)
        val start = 0
        val middle = localUserName.length
        requireView().findViewById<AppCompatTextView>(R.id.livestreamVipUserEnterUsername)
            .apply {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    middle,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    middle + 1,
                    fullMessage.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text = spannable
            }
    }

    /**
     * If the container already holds a view, the method returns before a new surface is made, so a
     * repeat call keeps the existing render target and does not call setupRemoteVideo again.
     */
    private fun setupForGlobalRegion(uid: Int) {
        var videoContainer = requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)
        videoContainer?.let {
            it.setVisible()
            if (it.childCount >= 1) return else it.removeAllViews()
        }
        agoraVideoCanvas = null
        agoraSurfaceView = null

        // Built from the application context rather than the fragment's, then added to the
        // container looked up again from the current view.
        agoraSurfaceView = SurfaceView(WhoApplication.getAppContext())
        videoContainer = requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)
        videoContainer?.addView(agoraSurfaceView)
        // render mode 1 and mirror mode 1 for the remote streamer
        agoraVideoCanvas = VideoCanvas(agoraSurfaceView, 1, uid)
        agoraVideoCanvas?.mirrorMode = 1
        // Binds the remote user uid to this surface. Nothing is bound while the engine is null.
        mRtcEngine?.setupRemoteVideo(agoraVideoCanvas)
    }

    /**
     * In voice-only mode the video container is only made invisible, not removed, and the streamer
     * is shown as a blurred profile picture. streamData must be non-null here.
     */
    private fun setupForIsolatedRegion() {
        requireView().findViewById<FrameLayout>(R.id.streamerVideoContainer)?.setInvisible()
        requireView().findViewById<ImageView>(R.id.imageviewBlurRemote).setVisible()
        requireView().findViewById<ImageView>(R.id.imageviewBlurRemote)
            .loadBlurredImage(streamData!!.userProfile.pictureUrl)
        // Asks the engine for speaker-volume reports every 200 ms with a smoothing factor of 5 and
        // without local voice-activity detection. The speaking animation is made visible right
        // after.
        mRtcEngine?.enableAudioVolumeIndication(
            200,
            5,
            false
        )
        requireView().findViewById<LottieAnimationView>(R.id.lottieSpeaking).setVisible()
    }

    internal fun setupStreamerVideo(streamerId: Int) {
        // Missing welcome settings count as not voice-only, so the video path is taken.
        val myGenderData = Utilities.getWelcomeSettings(requireContext())
        isOnlyVoiceChat = myGenderData?.isVoiceOnly == true

        if (isOnlyVoiceChat) {
            setupForIsolatedRegion()
        } else {
            setupForGlobalRegion(streamerId)
        }
    }

    /**
     * Gifts from other senders are always shown. A gift from the current user is shown only if its
     * guid is not already in sentGiftGuidList, so a gift already recorded there is not displayed
     * twice.
     */
    private fun shouldShowGift(newGift: GiftStreamEventData): Boolean {
        val myData = Utilities.getUserProfile(requireContext())
        if (newGift.senderId != myData?.userId) return true
        return !sentGiftGuidList.contains(newGift.guid)
    }

    private fun showCallingPopularUserInfoDialog() {
        val fragmentName = "call_popular_user_fragment"
        val callingFragment =
            parentFragmentManager.findFragmentByTag(fragmentName)

        // Any earlier instance under the same tag is removed first, so at most one call dialog is
        // attached.
        callingFragment?.let {
            parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        val callPopularUserFragment = CallPopularUserFragment()
        callPopularUserFragment.isCancelable = false
        callPopularUserFragment.setCallPopularUserFragmentListener(object :
            CallPopularUserFragment.CallPopularUserFragmentListener {
            override fun onCallClicked() {
                // The dialog can outlive this fragment, so both callbacks first check that the
                // fragment is still added and not detached.
                if (isAdded && !isDetached) {
                    startCallingUserOrGoToPurchase()
                    callPopularUserFragment.closeDialog()
                }
            }

            override fun onClosed() {
                if (!isAdded || isDetached) return
                callPopularUserFragment.dismissAllowingStateLoss()
            }
        })
        val bundle = Bundle().apply {
            putString("popular_user_profile_pic", streamData?.userProfile?.pictureUrl)
            // Unlike the picture URL, the price unwraps streamData with !!, so opening the dialog
            // without stream data throws.
            putInt("popular_user_calling_cost", streamData!!.callPrice.amount)
        }
        callPopularUserFragment.arguments = bundle
        val fragmentManager = parentFragmentManager
        fragmentManager.beginTransaction().apply {
            add(callPopularUserFragment, fragmentName)
            // commitAllowingStateLoss lets the dialog be added even after the host's state has
            // been saved, at the cost of the transaction not being restored.
            commitAllowingStateLoss()
        }
    }

    private fun showReportFragment(screenshotBitmap: Bitmap?) {
        val reportFragment = ReportBottomSheetSupportFragment()
        reportFragment.setScreenshot(screenshotBitmap)

        // When a reason is picked, the sheet is dismissed, a progress dialog is shown on the
        // sheet's activity, and the report is sent with the same screenshot.
        reportFragment.setReportListener(
            object : ReportBottomSheetSupportFragment.ReportListener {
                override fun onReportSelected(reason: Int) {
                    reportFragment.dismissAllowingStateLoss()
                    Utilities.showProgressDialog(reportFragment.activity)
                    sendReport(reason, screenshotBitmap)
                }
            }
        )
        reportFragment.isCancelable = true
        val dialogFragment = parentFragmentManager.findFragmentByTag("report_reasons_overlay")
        // A sheet is already showing under this tag, so the newly built one is dropped. showNow
        // commits at once, so the next call's lookup sees it.
        if (dialogFragment != null) return
        reportFragment.showNow(parentFragmentManager, "report_reasons_overlay")
    }

    private fun showRestriction(error: APIRestrictionError) {
        // The error is stored in a shared static before PenaltyActivity starts, and the current
        // activity is then finished so the viewer cannot go back to the stream.
        Utilities.restrictionError = error
        startActivityFromFragment(
            this,
            Intent(activity, PenaltyActivity::class.java)
        )
        requireActivity().finish()
    }

    /**
     * On Live stream finished
     */
    private fun showStreamFinished() {
        // The keyboard is hidden and dialogs are dismissed even when streamData is null. Only the
        // rest of the screen setup depends on the data.
        if (isKeyboardOpen) hideKeyboard()
        dismissDialogsOnLiveStreamEnded()
        val data = streamData ?: return

        retrieveAndShowSuggestions()

        requireView().findViewById<AppCompatImageView>(R.id.imgAvatarBlurred)
            .loadBlurredImage(data.userProfile.pictureUrl)
        requireView().findViewById<AppCompatImageView>(R.id.imgAvatar)
            .loadImageWithPlaceholder(data.userProfile.pictureUrl, R.drawable.ic_empty_profile)

        val userId = data.userProfile.userId

        requireView().findViewById<AppCompatTextView>(R.id.finishUserName).text = data
            .userProfile.displayName

        requireView().findViewById<AppCompatTextView>(R.id.finishUserId).text =
            requireContext().getString(R.string.user_id)
                .format(userId)
        // Timers are stopped and queued big-gift animations are cleared, so nothing keeps playing
        // over the finished screen.
        cancelTimers()
        requireView().findViewById<BigGiftView>(R.id.watchStreamBigGiftContainer).clearQueue()

        // Prevent to show follow button to own live stream
        val profile = Utilities.getUserProfile(requireContext())
        // For the viewer's own stream the follow container keeps whatever visibility it already
        // had. Otherwise it shows only when the streamer is not yet a favourite.
        if (userId != profile?.userId) {
            val isFollowed = data.userProfile.isFavourite
            requireView().findViewById<LinearLayoutCompat>(R.id.favouriteContainer)
                .setVisibleOrGone(!isFollowed)
        }
        // The click listener is attached whether or not the container is visible.
        requireView().findViewById<LinearLayoutCompat>(R.id.favouriteContainer)
            .setOnClickListener {
                followClickedFinishScreen(userId)
            }
        // The finished layout is shown, the paused overlay and its text are hidden, and the live
        // stream container is removed from the layout.
        requireView().findViewById<View>(R.id.layoutStreamFinished).setVisible()
        updateStreamPausedOverlay(showPaused = false, isTextVisible = false)
        requireView().findViewById<ConstraintLayout>(R.id.streamContainer).setGone()
    }

}
