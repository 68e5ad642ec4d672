/*
 * Shows one user's stories full-screen inside StoryDisplayActivity, stepping through images and
 * videos under a StoriesProgressView and letting the viewer open the profile, favorite, report,
 * edit their own stories or start a private call. The progress view drives navigation through
 * onNext, onPrev and onComplete: each moves counter, stores it in the host view model's
 * progressState under this page's position, and redraws through updateStory. Images load with Glide and videos
 * play through an ExoPlayer reading through a disk cache. While media loads the progress bar is
 * paused, and it only starts once onResume has set onResumeCalled. A private call passes coin and
 * subscription checks, may detour through a purchase dialog whose result returns in
 * onActivityResult, and ends in a status listener that opens PrivateCallActivity.
 */
package com.lordavex.who.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.common.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.gson.Gson
import com.lordavex.who.R
import com.lordavex.who.WhoApplication
import com.lordavex.who.activities.PenaltyActivity
import com.lordavex.who.activities.PrivateCallActivity
import com.lordavex.who.ui.profile.ProfileActivity
import com.lordavex.who.ui.story.display.StoryDisplayViewModel
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.activities.SubscriptionActivity
import com.lordavex.who.activities.SubscriptionPaymentErrorActivity
import com.lordavex.who.api.API
import com.lordavex.who.api.APICoinError
import com.lordavex.who.api.APIError
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.api.APIPrivateCallStatus
import com.lordavex.who.api.APIRestrictionError
import com.lordavex.who.api.APISubscriptionError
import com.lordavex.who.api.APISubscriptionPaymentError
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.customviews.storyview.StoriesProgressView
import com.lordavex.who.ui.story.data.Story
import com.lordavex.who.ui.story.data.StoryUser
import com.lordavex.who.customviews.storyview.utils.OnSwipeTouchListener
import com.lordavex.who.customviews.storyview.utils.PageViewOperator
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.domain.usecase.profile.FavoriteActionSource
import com.lordavex.who.utilities.setGone
import com.lordavex.who.utilities.setVisible
import com.lordavex.who.fragments.popularuserprivatecallpopup.PopularUserPrivateCallDialogFragment
import com.lordavex.who.fragments.popularuserprivatecallpopup.fromUserProfile
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.utilities.APIABManager
import com.lordavex.who.utilities.APIPrivateCallBackgroundListener
import com.lordavex.who.utilities.AnalyticsEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.InboxOnlineStatusManager
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager
import com.lordavex.who.utilities.Utilities
import com.lordavex.who.utilities.extension.logEventWithParams
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.utilities.navigation.navigateToPurchaseActivity
import com.lordavex.who.utilities.setSingleOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class StoryDisplayFragment : Hilt_StoryDisplayFragment(), StoriesProgressView.StoriesListener,
    HybridPurchaseDialog.OnHybridDialogDismissed {

    /**
     * Index into stories of the story on screen. onNext and onPrev keep it inside 0 until
     * stories.size - 1, onStart restores it from progressState, and savePosition writes it back
     * whenever it changes or the page is left.
     */
    private var counter: Int = 0

    @Inject
    lateinit var repository: API

    /**
     * Time in milliseconds of the last ACTION_DOWN or loading pause; on ACTION_UP it is compared
     * with limit to tell a short tap from a hold.
     */
    private var pressTime: Long = 0

    /**
     * Read from the welcome settings in setUpUi; only changes the label of the call button.
     */
    private var isOnlyVoiceChat: Boolean = false

    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    @Inject
    lateinit var inboxOnlineStatusManager: InboxOnlineStatusManager

    /**
     * Set by goingToOtherActivityPrep before another screen opens; the next onResume waits briefly
     * once and clears it.
     */
    private var isWentToActivity = false

    /**
     * Index of this page in the host's pager; used as the key into the activity's progressState
     * map and passed to setStoriesCount.
     */
    var position = 0

    /**
     * Built in initializePlayer for video stories; updateStory and releaseAndMakeNullPlayer
     * release it and set it to null, so every video story gets a new player.
     */
    private var simpleExoPlayer: ExoPlayer? = null

    /**
     * True between onResume and onPause. initializePlayer, the image load callback and
     * resumeCurrentStory check it, so a page that is not in the foreground neither plays video nor
     * advances the progress bar.
     */
    private var onResumeCalled: Boolean = false

    /**
     * The host activity cast in onAttach; asked to move to the next or previous user's page when
     * this page runs out of stories.
     */
    private var pageViewOperator: PageViewOperator? = null

    /**
     * Set once the player has reported READY and the progress bar has been given the video's
     * length; onResume waits for it before starting a video story's progress.
     */
    private var onVideoPrepared = false

    /**
     * Kept so onPause and onDestroy can dismiss any dialog still showing.
     */
    private var reportAlertDialog: AlertDialog? = null
    private var storyEditAlertDialog: AlertDialog? = null

    private var fromDiscover = false

    @Inject
    lateinit var apiAbManager: APIABManager

    @Inject
    lateinit var apiPrivateCallBackgroundListener: APIPrivateCallBackgroundListener

    @Inject
    lateinit var simpleVideoCacheManager: SimpleVideoCacheForStoryVideosManager

    @Inject
    lateinit var simpleEventManager: SimpleEventManager

    /**
     * The host StoryDisplayActivity's view model: progressState, source, section code and the
     * results the activity returns.
     */
    private val storyDisplayViewModel: StoryDisplayViewModel by activityViewModels()

    /**
     * Built from the context on first use; if there is no context then the value is null and
     * logCallEvent logs nothing.
     */
    private val firebaseAnalytics: FirebaseAnalytics? by lazy {
        context?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx)
        }
    }

    companion object {
        /**
         * Values are assigned straight to fields, not put in the arguments bundle; storyUser has
         * to be set here because every lifecycle entry point checks it before touching the
         * stories.
         */
        fun newInstance(
            itemPosition: Int,
            story: StoryUser,
            fromDiscover: Boolean
        ): StoryDisplayFragment {
            val storyDisplayFragment = StoryDisplayFragment()
            storyDisplayFragment.position = itemPosition
            storyDisplayFragment.storyUser = story
            storyDisplayFragment.fromDiscover = fromDiscover
            return storyDisplayFragment
        }
    }

    /**
     * Request code for coin purchases started while trying to call; a RESULT_OK with it in
     * onActivityResult logs the purchase and retries the call.
     */
    private val COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT = 40

    /**
     * Request code for opening the profile; onActivityResult reads a userReported flag from its
     * result.
     */
    private val OPEN_OTHER_USER_ACTIVITY_REQUEST = 41

    /**
     * Owner of the stories and the source of every profile field drawn on the page; must be set
     * before the view is created.
     */
    lateinit var storyUser: StoryUser

    /**
     * Read once on first access and cached, so storyUser must already be initialized; every story
     * index below refers to this list.
     */
    private val stories: ArrayList<Story> by lazy {
        storyUser.stories
    }

    /**
     * Filter repeated ExoPlayer state callbacks. -1 means no state seen yet; exoplayerLastCounter
     * records which story the current player was built for, so BUFFERING and READY are acted on
     * only while counter still points at that story.
     */
    private var exoplayerLastState = -1
    private var exoplayerLastCounter = -1

    /**
     * Milliseconds a touch may last and still count as a tap. For a press at 1000 and release at
     * 1700, 1700 - 1000 = 700 > 500, so ACTION_UP returns true and the release is consumed as a
     * hold.
     */
    private var limit: Long = 500

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_story_display, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Utilities.logDebug("StoryDisplayFragment", "onDestroyView")

        // The player is bound to this view's PlayerView, so it is released together with the view.
        simpleExoPlayer?.release()
    }

    /**
     * Redraws the page for stories[counter]: drops the previous player, switches between the video
     * and image views, starts loading the media, then sets the review label and online indicator.
     * Called from onStart, onNext and onPrev, always after counter has its new value.
     */
    private fun updateStory() {
        // Releasing first stops any earlier video and detaches its listener before a story of
        // another kind is shown.
        simpleExoPlayer?.release()
        simpleExoPlayer = null

        // Without storyUser there is nothing to show; the finishing checks keep a toast from being
        // shown on an activity that is already closing.
        if (!this::storyUser.isInitialized) {
            activity?.let {
                if (!it.isDestroyed && !it.isFinishing) {
                    Utilities.showToastResource(it, R.string.error_warning, 0)
                    it.finish()
                }
            }
            return
        }
        // Guards the stories[counter] reads below; an out-of-range index, such as a stale
        // progressState entry, ends the screen instead of throwing.
        if (counter < 0 || counter >= stories.size) {
            activity?.let {
                Utilities.showToastResource(it, R.string.error_warning, 0)
                it.finish()
            }
            return
        }

        // Video branch: the image view and its frame are hidden and the spinner shown;
        // initializePlayer keeps the progress bar paused until the player reports READY.
        if (stories[counter].isVideo) {
            requireView().findViewById<PlayerView>(R.id.storyDisplayVideo).setVisible()
            requireView().findViewById<AppCompatImageView>(R.id.storyDisplayImage)
                .setGone()

            requireView().findViewById<FrameLayout>(R.id.frameLayoutImageProgress).setGone()
            requireView().findViewById<ProgressBar>(R.id.storyDisplayVideoProgress).setVisible()
            initializePlayer()
        } else {
            // Image branch: video views are hidden so a previous video story does not stay visible
            // behind the image.
            requireView().findViewById<PlayerView>(R.id.storyDisplayVideo).setGone()
            requireView().findViewById<ProgressBar>(R.id.storyDisplayVideoProgress).setGone()

            // On a story's first visit a separate request for the same URL runs with its own
            // listener that shows frameLayoutImageProgress when loading fails or yields no
            // drawable. Its listener returns true, which tells Glide the event was handled.
            if (!stories[counter].isImageReady) {
                val options = RequestOptions().onlyRetrieveFromCache(true)
                Glide.with(this).load(stories[counter].url)
                    .apply(options)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Guarded by isAdded so a callback arriving after the fragment has
                            // left does not reach requireView, which would throw.
                            if (isAdded) {
                                activity?.runOnUiThread {
                                    requireView().findViewById<FrameLayout>(R.id.frameLayoutImageProgress)
                                        ?.setVisible()
                                }
                            }
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (isAdded && resource == null) {
                                activity?.runOnUiThread {
                                    requireView().findViewById<FrameLayout>(R.id.frameLayoutImageProgress)
                                        .setVisible()
                                }
                            }
                            return true
                        }
                    }).preload()
            }

            // Shown before loading so the drawable appears in place as soon as Glide delivers it.
            requireView().findViewById<AppCompatImageView>(R.id.storyDisplayImage).setVisible()

            // Main load into the image view. When the drawable is ready the frame is hidden and,
            // on the story's first load while resumed, the progress bar starts: from the first
            // segment when counter is 0, otherwise from the index saved in progressState.
            // Returning false lets Glide put the drawable into the view.
            Glide.with(this).load(stories[counter].url)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (isAdded) {
                            requireView()
                                .findViewById<FrameLayout>(R.id.frameLayoutImageProgress)
                                ?.setGone()

                            // Off-screen pages only mark the image loaded here; their progress is
                            // started by onResume, which checks isLoaded.
                            if (onResumeCalled) {
                                if (!stories[counter].isImageReady) {
                                    if (counter == 0) {
                                        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                                            ?.setStoryPosition(0)
                                    } else {
                                        // counter is re-read from progressState so the progress
                                        // bar and the shown story agree; if the map holds 3 for
                                        // this position, segments 0 to 2 are drawn as done and
                                        // segment 3 runs.
                                        counter = storyDisplayViewModel
                                            .progressState?.get(position) ?: 0
                                        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                                            ?.setStoryPosition(counter)
                                    }
                                }
                            }

                            // Marks the story loaded so later visits skip the extra request and
                            // the progress start above, and so onResume knows it may start the
                            // progress bar.
                            stories[counter].isImageReady = true
                        }
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide's own handling of the
                        // target.
                        return false
                    }
                }).into(
                    requireView().findViewById<AppCompatImageView>(R.id.storyDisplayImage)
                )
        }

        // Review label: 1 shows the in-review text, 2 the approved text, and 0 or any other value
        // hides the row.
        when (stories[counter].reviewStatus) {
            0 -> requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility =
                View.GONE
            1 -> {
                requireView().findViewById<TextView>(R.id.textViewReviewStatus).text =
                    getString(R.string.story_in_review)
                requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility =
                    View.VISIBLE
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.textViewReviewStatus).text =
                    getString(R.string.story_approved)
                requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility =
                    View.VISIBLE
            }
            else -> {
                requireView().findViewById<LinearLayout>(R.id.linearLayoutReviewStatus).visibility =
                    View.GONE
            }
        }

        // A fresher status cached by the online status manager replaces the one carried in
        // storyUser; when the manager has no entry for this uid the old value stays.
        if (inboxOnlineStatusManager.statuses.containsKey(storyUser.user.uid)) {
            storyUser.onlineStatus =
                inboxOnlineStatusManager.statuses[storyUser
                    .user.uid] as APIInboxOnlineStatus?
        }

        // null hides the indicator; otherwise setOnlineStatus picks busy, online or offline.
        if (storyUser.onlineStatus == null) {
            requireView().findViewById<LinearLayout>(R.id.linearlayoutOnlineStatus).visibility =
                View.GONE
        } else {
            setOnlineStatus(storyUser.onlineStatus!!)
        }
    }

    /**
     * Registered with the background call listener by initPrivateCall. Any status change dismisses
     * the progress dialog; only status 2 with a context opens PrivateCallActivity. After the
     * first change handled while attached, the listener unregisters itself.
     */
    private val privateCallListener = object : API.PrivateCallListener {
        override fun onPrivateCallStatus(privateCallStatus: APIPrivateCallStatus) {
            if (!isDetached) {
                Utilities.dismissProgressDialog()

                // Status 2 is the only one that leaves this screen; other statuses just close the
                // progress dialog.
                if (privateCallStatus.status == 2 && context != null) {
                    logSuccessCallEvent()

                    // The call screen gets the other user's profile from storyUser and the session
                    // data from the status; nested objects are passed as JSON strings made by
                    // Gson.
                    val intent =
                        Intent(context, PrivateCallActivity::class.java)

                    intent.putExtra("isCalledModeActive", false)

                    intent.putExtra("sessionId", privateCallStatus.sessionId)

                    intent.putExtra("userUid", privateCallStatus.userUid)

                    intent.putExtra("userName", storyUser.user.name)

                    intent.putExtra("userPicture", storyUser.user.ppImageUrl)

                    intent.putExtra("userAge", storyUser.user.age)

                    if (storyUser.user.country != null) {
                        intent.putExtra("userCountryFlag", storyUser.user.country.flag)
                        intent.putExtra(
                            "userCountryName",
                            storyUser.user.country.name
                        )
                    }

                    intent.putExtra("userPopularity", storyUser.user.popularity)

                    intent.putExtra("userLikeCount", storyUser.user.likeCount)

                    intent.putExtra("userFavoriteCount", storyUser.user.favoriteCount)

                    intent.putExtra(
                        "userPPVideos",
                        Gson().toJson(storyUser.user.profileVideos)
                    )

                    intent.putExtra("userIsVerified", storyUser.user.isVerified)

                    intent.putExtra("userIsFavorite", privateCallStatus.isFavorite)

                    intent.putExtra("userVipState", storyUser.user.vipState)

                    intent.putExtra(
                        "call_monitoring",
                        Gson().toJson(privateCallStatus.callMonitoring)
                    )

                    // perMinuteCost comes from costInfo for a paid call that has it, is 0 when
                    // callCost is 0, and otherwise is left out so the call screen uses its own
                    // default.
                    if (privateCallStatus.hasCustomPrice() && privateCallStatus.callTypeSpecific != null) {
                        intent.putExtra("perMinuteCost", privateCallStatus.callTypeSpecific.perMinuteCost)
                    } else if (privateCallStatus.perMinuteCost == 0) {
                        intent.putExtra("perMinuteCost", 0)
                    }

                    intent.putExtra(
                        "blur_settings",
                        Gson().toJson(privateCallStatus.blurSettings)
                    )

                    intent.putExtra("agora_id", privateCallStatus.agoraId)

                    intent.putExtra("callWarningText", privateCallStatus.callWarningText)

                    intent.putExtra(
                        "shouldDetectFaceDuringCall",
                        privateCallStatus.sendFaceDetected
                    )

                    intent.putExtra("callScreenType", privateCallStatus.callScreenType)

                    intent.putExtra("safetyStatus", privateCallStatus.safetyStatus)

                    intent.putExtra("safety_status_show_animation", privateCallStatus.safetyStatusShowAnimation)

                    intent.putExtra("coinSpendingInfoText", privateCallStatus.coinSpendingInfoText)

                    intent.putExtra("hideCallTimer", privateCallStatus.hideCallTimer.toInt())

                    intent.putExtra("showCallSafetyDialog", privateCallStatus.showCallSafetyDialog)

                    intent.putExtra("showPopularRating", privateCallStatus.showPopularRating)

                    intent.putExtra("showVipAnimation", privateCallStatus.showVipAnimation)

                    // The explicit cast picks the Parcelable overload of putExtra; it throws
                    // ClassCastException if the value is not Parcelable.
                    intent.putExtra("agora_quality", privateCallStatus.agoraQuality as Parcelable)

                    // The current story is saved before the activity finishes so the host can
                    // record where the viewer stopped.
                    savePosition(counter)

                    startActivity(intent)

                    activity?.finish()
                }

                // Runs for every status handled while attached, so only the first status change
                // after a call request is acted on.
                apiPrivateCallBackgroundListener.removeListener(this)
            }
        }

        // Firestore failures close the progress dialog, unregister the listener and resume the
        // story.
        override fun onError(exception: FirebaseFirestoreException) {
            if (!isDetached) {
                Utilities.dismissProgressDialog()
                resumeCurrentStory()
            }
            apiPrivateCallBackgroundListener.removeListener(this)
        }
    }

    /**
     * Builds a player for stories[counter].url that reads through the shared video cache, binds it
     * to the PlayerView, and listens for state changes to pause the progress bar while buffering
     * and resume it once the video is ready. Called only from updateStory, after the previous
     * player was released.
     */
    private fun initializePlayer() {
        // Without the application instance the screen is closed instead of building a player.
        if (WhoApplication.getInstance() == null) {
            activity?.let {
                Utilities.showToastResource(it, R.string.error_warning, 0)
                it.finish()
            }
            return
        }

        // 50 ms later, the spinner is shown and the story paused so the progress bar does not run
        // while the first frames load; pressTime is reset along with the pause.
        if (isAdded) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    activity?.runOnUiThread {
                        if (view == null) return@runOnUiThread
                        requireView().findViewById<ProgressBar>(R.id.storyDisplayVideoProgress)
                            .setVisible()

                        pressTime = System.currentTimeMillis()
                        pauseCurrentStory()
                    }
                },
                50
            )
        }

        // Resets the callback filter and ties it to the story this player plays, so callbacks
        // meant for an earlier story are ignored.
        exoplayerLastState = -1
        exoplayerLastCounter = counter

        // updateStory has just set the field to null, so a new player is built for each video.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = ExoPlayer.Builder(requireContext()).build()
        }

        // Scales the video to fit; the PlayerView's zoom resize mode below decides the on-screen
        // crop.
        simpleExoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT

        // HTTP source whose user agent is built from the app name; cross-protocol redirects are
        // allowed so a redirect between http and https is followed.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(
                Util.getUserAgent(
                    requireContext(),
                    Util.getUserAgent(requireContext(), getString(R.string.app_name))
                )
            ).setAllowCrossProtocolRedirects(true)

        // DefaultDataSource adds support for local file, asset and content URIs and uses the HTTP
        // factory for network URLs.
        val primaryDataSourceFactory = DefaultDataSource.Factory(requireContext(), dataSourceFactory)

        // Reads go through the shared story video cache first and fall back to the network; with
        // FLAG_IGNORE_CACHE_ON_ERROR a cache read error makes the rest of the request bypass the
        // cache.
        val cacheSource = CacheDataSource.Factory()
            .setCache(simpleVideoCacheManager.cache)
            .setUpstreamDataSourceFactory(primaryDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // A progressive source plays a single media file from its URL.
        val mediaSource = ProgressiveMediaSource
            .Factory(cacheSource)
            .createMediaSource(MediaItem.fromUri(Uri.parse(stories[counter].url)))

        // false keeps the player's current position instead of resetting it; prepare starts
        // loading right away so buffering can begin while the page is still off-screen.
        simpleExoPlayer?.setMediaSource(mediaSource, false)
        simpleExoPlayer?.prepare()

        // Autoplay only while resumed; otherwise onResume starts playback when the page comes to
        // the front.
        if (onResumeCalled) {
            simpleExoPlayer?.setPlayWhenReady(true)
        }

        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo)
            .setShutterBackgroundColor(Color.BLACK)

        // Zoom mode fills the view and crops the edges rather than letterboxing.
        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo)
            .resizeMode =
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        // The controller was turned off in onViewCreated, so taps reach the story's own touch
        // handling.
        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo)
            .setPlayer(simpleExoPlayer)

        // Maps player states onto the progress bar. Each state is acted on only when it differs
        // from the last one seen, and BUFFERING and READY only while counter still matches the
        // player's story.
        simpleExoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_IDLE -> {
                        // IDLE is only recorded and logged.
                        if (exoplayerLastState != Player.STATE_IDLE) {
                            exoplayerLastState = Player.STATE_IDLE

                            Utilities.logDebug(
                                "exoplayer counter:$counter",
                                "STATE_IDLE $exoplayerLastState"
                            )
                        }
                    }

                    // Buffering pauses the story after 50 ms so the progress bar waits for the
                    // video; the READY case undoes this.
                    Player.STATE_BUFFERING -> {
                        if (exoplayerLastState != Player.STATE_BUFFERING
                            && counter == exoplayerLastCounter
                        ) {
                            exoplayerLastState = Player.STATE_BUFFERING

                            Utilities.logDebug(
                                "exoplayer counter:$counter",
                                "STATE_BUFFERING $exoplayerLastState"
                            )

                            if (isAdded) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        activity?.runOnUiThread {
                                            if (view == null) return@runOnUiThread
                                            requireView().findViewById<ProgressBar>(
                                                R.id.storyDisplayVideoProgress
                                            ).setVisible()

                                            pressTime = System.currentTimeMillis()
                                            pauseCurrentStory()
                                        }
                                    },
                                    50
                                )
                            }
                        }
                    }

                    // Ready: after 50 ms the spinner hides, the current segment's length is set to
                    // the video's length, and the story resumes. A 12-second video sets the
                    // segment to 12000 ms instead of the 4000 ms default; 8000 is used if the
                    // player has been cleared by then.
                    Player.STATE_READY -> {
                        if (exoplayerLastState != Player.STATE_READY
                            && counter == exoplayerLastCounter
                        ) {
                            exoplayerLastState = Player.STATE_READY

                            Utilities.logDebug(
                                "exoplayer counter:$counter",
                                "STATE_READY $exoplayerLastState"
                            )

                            if (isAdded) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        activity?.runOnUiThread {
                                            requireView().findViewById<ProgressBar>(
                                                R.id.storyDisplayVideoProgress
                                            ).setGone()

                                            requireView().findViewById<StoriesProgressView>(
                                                R.id.storiesProgressView
                                            )?.getProgressBar(counter)
                                                ?.setDuration(
                                                    simpleExoPlayer?.duration ?: 8000
                                                )

                                            // Lets onResume start the progress bar for this video,
                                            // since the video's length is now known.
                                            onVideoPrepared = true

                                            resumeCurrentStory()
                                        }
                                    },
                                    50
                                )
                            }
                        }
                    }

                    // ENDED is only logged; moving on is left to the progress bar's timer and its
                    // listener callbacks.
                    Player.STATE_ENDED -> {
                        Utilities.logDebug(
                            "exoplayer counter:$counter", "STATE_ENDED"
                        )
                    }
                }
            }

            // A video that cannot play is skipped with the same rule as tapping next: the last
            // story moves to the next user's page, any other asks the progress view to skip.
            override fun onPlayerError(error: PlaybackException) {
                if (isAdded) {
                    requireView().findViewById<ProgressBar>(R.id.storyDisplayVideoProgress)
                        .setGone()

                    if (counter == stories.size - 1) {
                        pageViewOperator?.nextPageView()
                    } else {
                        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                            ?.nextStory()
                    }
                }
            }
        })
    }

    /**
     * Advances only when another story exists; with 3 stories and counter 2, 3 > 3 is false and
     * nothing happens, leaving the end of the page to onComplete.
     */
    override fun onNext() {
        Utilities.logDebug("StoryDisplayFragment", "onNext $counter")

        if (stories.size > counter + 1) {
            counter += 1
        } else {
            return
        }

        savePosition(counter)
        updateStory()
    }

    /**
     * Steps back only while counter is above 0; at the first story nothing happens here, and the
     * previous tap handler moves to the earlier page instead.
     */
    override fun onPrev() {
        Utilities.logDebug("StoryDisplayFragment", "onPrev $counter")

        if (counter - 1 >= 0) {
            counter -= 1
        } else {
            return
        }

        savePosition(counter)
        updateStory()
    }

    /**
     * The last segment has finished: the video stops and the host moves to the next user's page.
     */
    override fun onComplete() {
        Utilities.logDebug("StoryDisplayFragment", "onComplete $counter")
        releaseAndMakeNullPlayer()

        pageViewOperator?.nextPageView()
    }

    /**
     * Runs on first display and after returning from another activity; counter comes from
     * progressState, and a missing entry (-1) becomes 0 before the story is drawn.
     */
    override fun onStart() {
        super.onStart()
        Utilities.logDebug("StoryDisplayFragment", "onStart")

        counter = restorePosition()
        if (counter < 0) {
            counter = 0
        }

        updateStory()
    }

    /**
     * The built-in controller is hidden because pausing and skipping are handled by the story's
     * own taps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<PlayerView>(R.id.storyDisplayVideo).setUseController(false)

        setUpUi()
    }

    /**
     * Wires the touch handlers and buttons, sets up the progress view, and fills the header with
     * the owner's picture, name, age, country, badge and favorite count. Own stories get the edit
     * menu; other users' stories get call, report and favorite.
     */
    private fun setUpUi() {
        if (!this::storyUser.isInitialized) {
            activity?.let {
                if (!it.isDestroyed && !it.isFinishing) {
                    Utilities.showToastResource(it, R.string.error_warning, 0)
                    it.finish()
                }
            }
            return
        }

        // One listener serves the next, previous, profile, close and favorite views; onClick tells
        // them apart by comparing the touched view with each view looked up by id.
        val onTouchListener: OnSwipeTouchListener =
            object : OnSwipeTouchListener(activity!!) {
                override fun onTap(view: View) {
                    // A tap on the right side goes to the next user's page from the last story and
                    // otherwise skips one segment.
                    if (view == requireView().findViewById<View>(R.id.next)) {
                        if (counter == stories.size - 1) {
                            pageViewOperator?.nextPageView()
                        } else {
                            requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                                ?.nextStory()
                        }
                    } else if (view == requireView().findViewById<View>(R.id.previous)) {
                        // A tap on the left goes to the previous user's page from the first story
                        // and otherwise steps back one segment.
                        if (counter == 0) {
                            pageViewOperator?.backPageView()
                        } else {
                            requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                                ?.previousStory()
                        }
                    } else if (view == requireView()
                            .findViewById<LinearLayout>(R.id.storyDisplayProfile)
                    ) {
                        // The position is saved and the player released before the profile opens;
                        // its result comes back under OPEN_OTHER_USER_ACTIVITY_REQUEST.
                        savePosition(counter)

                        val intent = Intent(
                            activity,
                            ProfileActivity::class.java
                        )
                        intent.putExtra("uuid", storyUser.user.uid)
                        startActivityForResult(
                            intent,
                            OPEN_OTHER_USER_ACTIVITY_REQUEST
                        )
                        goingToOtherActivityPrep()
                    } else if (view == requireView()
                            .findViewById<AppCompatImageButton>(R.id.closeButton)
                    ) {
                        activity?.finish()
                    } else if (view == requireView()
                            .findViewById<AppCompatImageButton>(R.id.buttonFavorite)
                    ) {
                        favoriteAction()
                    }
                }

                // Press and hold pauses the story: ACTION_DOWN pauses and records the time,
                // ACTION_UP shows the overlay, resumes, and reports the touch consumed only when
                // it lasted longer than limit. The base handler runs first so swipes and clicks
                // are still detected.
                override fun onTouchIntercept(view: View, event: MotionEvent): Boolean {
                    super.onTouchIntercept(view, event)
                    return when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            showStoryOverlay()

                            resumeCurrentStory()
                            return limit < System.currentTimeMillis() - pressTime
                        }
                        MotionEvent.ACTION_DOWN -> {
                            pressTime = System.currentTimeMillis()
                            pauseCurrentStory()
                            false
                        }
                        else -> false
                    }
                }

                // A long press fades out the overlay so the story can be seen alone; the next
                // ACTION_UP fades it back in.
                override fun onLongPress2() {
                    hideStoryOverlay()
                }

                // Swiping down closes the whole viewer.
                override fun onSwipeDown() {
                    activity?.finish()
                }

                override fun onSwipeUp() {
                    // noop
                }
            }

        requireView().findViewById<View>(R.id.previous).setOnTouchListener(
            onTouchListener
        )

        requireView().findViewById<View>(R.id.next).setOnTouchListener(
            onTouchListener
        )

        requireView().findViewById<LinearLayout>(R.id.storyDisplayProfile)
            .setOnTouchListener(onTouchListener)

        requireView().findViewById<AppCompatImageButton>(R.id.closeButton)
            .setOnTouchListener(onTouchListener)

        // The story is paused while the report menu is open; the menu's options resume it.
        requireView().findViewById<AppCompatImageButton>(R.id.reportButton)
            .setSingleOnClickListener {
                pauseCurrentStory()
                showReportDialog(storyUser.user.uid)
            }

        requireView().findViewById<AppCompatImageButton>(R.id.moreOverflowButton)
            .setSingleOnClickListener { showStoryEditDialog() }

        // When the host's source is 0 the tap goes through showPrivateCallDialog and its coin
        // checks; any other source goes through privateCallClicked. Both pause the story first.
        requireView().findViewById<LinearLayout>(R.id.startPrivateCallButton)
            .setSingleOnClickListener {
                if (storyDisplayViewModel.state.value.source == 0) {
                    pauseCurrentStory()
                    showPrivateCallDialog()
                } else {
                    pauseCurrentStory()
                    privateCallClicked()
                }
            }

        requireView().findViewById<AppCompatImageButton>(R.id.startPrivateCallInnerButton)
            .setSingleOnClickListener {
                if (storyDisplayViewModel.state.value.source == 0) {
                    pauseCurrentStory()
                    showPrivateCallDialog()
                } else {
                    pauseCurrentStory()
                    privateCallClicked()
                }
            }

        requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite)
            .setOnTouchListener(onTouchListener)

        // One segment per story; video segments get their real length when the player reports
        // READY, image segments keep the 4000 ms default set below.
        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
            ?.setStories(stories.size, position)

        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
            ?.setAllStoryDuration(4000L)

        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
            ?.setStoriesListener(this)

        Glide.with(this)
            .load(storyUser.user.ppImageUrl)
            .centerInside()
            .into(requireView().findViewById<ImageView>(R.id.storyDisplayProfilePicture))

        // On the viewer's own stories the username is shown, call, report and favorite are hidden
        // and the overflow menu for editing is shown; other users get their display name and the
        // call, report and favorite controls.
        if (storyUser.user.uid == repository.currentUid) {
            requireView().findViewById<TextView>(R.id.storyDisplayNick).text =
                storyUser.user.name

            requireView().findViewById<LinearLayout>(R.id.startPrivateCallButton).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.startPrivateCallContainer).visibility =
                View.GONE

            requireView().findViewById<AppCompatImageButton>(R.id.reportButton).visibility =
                View.GONE
            requireView().findViewById<AppCompatImageButton>(R.id.moreOverflowButton).visibility =
                View.VISIBLE

            requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).visibility =
                View.GONE

        } else {
            requireView().findViewById<TextView>(R.id.storyDisplayNick).text =
                storyUser.user.name

            requireView().findViewById<LinearLayout>(R.id.startPrivateCallButton).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.startPrivateCallContainer).visibility =
                View.VISIBLE

            requireView().findViewById<AppCompatImageButton>(R.id.reportButton).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatImageButton>(R.id.moreOverflowButton).visibility =
                View.GONE

            // The icon follows the current favorite flag; favoriteAction flips it when tapped.
            requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).setImageResource(
                if (storyUser.user.isFavorite) {
                    R.drawable.ic_video_favorite
                } else {
                    R.drawable.ic_video_non_favorite
                }
            )

            requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).visibility =
                View.VISIBLE
        }

        // An age of 0 is treated as unknown and hidden.
        if (storyUser.user.age != 0) {
            requireView().findViewById<TextView>(R.id.storyDisplayAge).text =
                String.format(getString(R.string.user_age_with_comma), storyUser.user.age)
            requireView().findViewById<TextView>(R.id.storyDisplayAge).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.storyDisplayAge).visibility = View.GONE
        }

        // The country row appears only with country info, and the flag and name each appear only
        // when their own value is not empty.
        if (storyUser.user.country != null) {
            requireView()
                .findViewById<LinearLayout>(R.id.linearLayoutCountryInfo)
                .visibility = View.VISIBLE

            if (!Utilities.isNullOrEmpty(storyUser.user.country.flag)) {
                Glide.with(context!!)
                    .load(Uri.parse(storyUser.user.country.flag))
                    .into(
                        requireView()
                            .findViewById<AppCompatImageView>(R.id.imageViewUserCountry)
                    )

                requireView()
                    .findViewById<AppCompatImageView>(R.id.imageViewUserCountry)
                    .visibility = View.VISIBLE
            } else {
                requireView()
                    .findViewById<AppCompatImageView>(R.id.imageViewUserCountry)
                    .visibility = View.GONE
            }

            if (!Utilities.isNullOrEmpty(storyUser.user.country.name)) {
                requireView()
                    .findViewById<TextView>(R.id.textViewUserCountry)
                    .text = storyUser.user.country.name

                requireView()
                    .findViewById<TextView>(R.id.textViewUserCountry)
                    .visibility = View.VISIBLE
            } else {
                requireView()
                    .findViewById<TextView>(R.id.textViewUserCountry)
                    .visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.linearLayoutCountryInfo).visibility =
                View.GONE
        }

        // Verified badge follows the user's flag.
        requireView().findViewById<AppCompatImageView>(R.id.imageViewVerified).visibility =
            if (storyUser.user.isVerified) View.VISIBLE else View.GONE

        // Counts above 0 are shown with grouping separators from the default locale; under a US
        // locale 1234567 becomes 1,234,567. Zero or less hides the row.
        if (storyUser.user.favoriteCount > 0) {
            val formatter = DecimalFormat(
                "#,###,###",
                DecimalFormatSymbols(Locale.getDefault())
            )
            val formattedFavoriteCount = formatter.format(storyUser.user.favoriteCount)
            requireView().findViewById<TextView>(R.id.textViewUserLikeCount).text =
                formattedFavoriteCount
            requireView().findViewById<LinearLayout>(R.id.linearlayoutFavCount).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.linearlayoutFavCount).visibility =
                View.GONE
        }

        // A voice-only setting only relabels the call button; the call flow is the same.
        isOnlyVoiceChat = Utilities.getWelcomeSettings(requireContext())
            ?.isOnlyVoiceChat == true

        if (isOnlyVoiceChat) {
            requireView().findViewById<TextView>(R.id.startPrivateCallTextView)
                .text = getString(R.string.tr_livestream_video_chat)
        }
    }

    /**
     * Flips the icon at once and disables the button, then adds or removes the favorite depending
     * on the current flag. On success the count and flag change and the activity is told; on
     * failure the icon is set back from the unchanged flag. The button is enabled again either
     * way. With isFavorite false and count 9, success gives count 10 and isFavorite true.
     */
    private fun favoriteAction() {
        requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).setImageResource(
            if (storyUser.user.isFavorite) R.drawable.ic_video_non_favorite else R.drawable.ic_video_favorite
        )

        // Disabled until a response arrives so a second tap cannot send a second request built
        // from the same unchanged flag.
        requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).isEnabled = false

        val responseListener: API.MessageOnSuccessListener = object : API.MessageOnSuccessListener {
            override fun onResult(success: Boolean, message: String) {
                // A response that arrives after the fragment has left is ignored, leaving the data
                // unchanged.
                if (isAdded) {
                    if (!Utilities.isNullOrEmpty(message)) {
                        Utilities.showToast(requireContext(), message, Toast.LENGTH_SHORT)
                    }

                    if (success) {
                        // Worked out from the flag before it flips: removing a favorite subtracts
                        // 1, adding one adds 1.
                        val eventAction = if (storyUser.user.isFavorite) {
                            -1
                        } else {
                            1
                        }

                        storyUser.user.favoriteCount = storyUser.user.favoriteCount + eventAction
                        if (storyUser.user.favoriteCount > 0) {
                            val formatter = DecimalFormat(
                                "#,###,###",
                                DecimalFormatSymbols(Locale.getDefault())
                            )
                            val formattedFavoriteCount =
                                formatter.format(storyUser.user.favoriteCount)
                            requireView().findViewById<TextView>(R.id.textViewUserLikeCount).text =
                                formattedFavoriteCount
                            requireView().findViewById<LinearLayout>(R.id.linearlayoutFavCount).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.linearlayoutFavCount).visibility =
                                View.GONE
                        }

                        // Flipped only after the count is updated, because the step above reads
                        // the old value; the activity then gets the new state for its result
                        // intent.
                        storyUser.user.setIsFavorite(!storyUser.user.isFavorite)
                        simpleEventManager.emitEvent(SimpleEvent.FavoriteAction(
                            storyUser.user.isFavorite,
                            storyUser.user.favoriteCount,
                            storyUser.user.uid,
                            FavoriteActionSource.STORY
                        ))
                    } else {
                        // The server refused, so the icon goes back to the state matching the
                        // unchanged flag.
                        requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).setImageResource(
                            if (storyUser.user.isFavorite) R.drawable.ic_video_favorite else R.drawable.ic_video_non_favorite
                        )
                    }

                    requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).isEnabled =
                        true
                }
            }

            // Transport or API errors undo the icon the same way as a refused request.
            override fun onError(error: APIError) {
                if (isAdded) {
                    if (!Utilities.isNullOrEmpty(error.message)) {
                        Utilities.showToast(requireContext(), error.message, Toast.LENGTH_SHORT)
                    }

                    requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite)
                        .setImageResource(
                            if (storyUser.user.isFavorite) R.drawable.ic_video_favorite else R.drawable.ic_video_non_favorite
                        )

                    requireView().findViewById<AppCompatImageButton>(R.id.buttonFavorite).isEnabled =
                        true
                }
            }
        }

        // Chooses the request from the flag before the change; the flag itself changes only on
        // success.
        if (storyUser.user.isFavorite) {
            repository.removeFavoriteUser(
                storyUser.user.uid,
                responseListener
            )
        } else {
            repository.addFavoriteUser(storyUser.user.uid, responseListener)
        }
    }

    private fun logFailureCallEvent(reason: AnalyticsEvent.FailureReason) {
        logCallEvent("call_discover_popular_user_failure", reason)
    }

    private fun logSuccessCallEvent() {
        logCallEvent("call_discover_popular_user_success")
    }

    private fun logCoinPurchaseCallEvent() {
        logCallEvent("call_discover_popular_coin_purchase")
    }

    /**
     * Every call event carries the other user's id, username and VIP state; failure events also
     * carry the reason's enum name.
     */
    private fun logCallEvent(event: String, reason: AnalyticsEvent.FailureReason? = null) {
        firebaseAnalytics?.logEventWithParams(event) {
            putString("user_id", storyUser.user.uid)
            putString("user_name", storyUser.user.name)
            putString("user_vip_state", storyUser.user.vipState.name)

            if (reason != null) {
                putString("failure_reason", reason.name)
            }
        }
    }

    /**
     * Call flow when the host's source is 0. When the streamer_discover_mode feature is 1 the
     * story just resumes. Otherwise, with the coin check on, coins are compared with the cost in
     * goddessInfo: too few opens the purchase dialog, enough starts the call, and no cost resumes
     * the story. With the check off the server is asked whether a confirmation dialog is needed.
     */
    private fun showPrivateCallDialog() {
        if (Utilities.getWelcomeSettings(requireContext())?.ui
                ?.get("streamer_discover_mode") as Int? == 1
        ) {
            resumeCurrentStory()
        } else {
            // Without an owner uid there is nothing to call; a toast is shown and the story
            // resumes.
            if (!Utilities.isNullOrEmpty(storyUser.user.uid)) {
                val coinInfo = coinInfoManager.coinInfo

                if (coinInfo != null && coinInfo.isGoddessCostDialogMustBeSkipped) {
                    if (storyUser.goddessInfo?.cost != null) {
                        // Missing coin counts are treated as 0. With 30 coins and a cost of 50, 30
                        // < 50 opens the purchase dialog; with 60 coins the call starts.
                        val coinAmount = if (coinInfo.coins != null) {
                            coinInfoManager.coinInfo!!.coins!!.toLong()
                        } else {
                            0L
                        }

                        // The position is saved and the player released before the purchase dialog
                        // opens; a successful purchase comes back through onActivityResult.
                        if (coinAmount < storyUser.goddessInfo?.cost?.toLong() ?: 0L) {
                            savePosition(counter)

                            val bundle = Bundle()
                            bundle.putInt("pageFrom", 16)
                            bundle.putString("pageMode", "insufficient")
                            parentFragmentManager.navigateToPurchaseActivity(
                                requireActivity(),
                                COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT,
                                bundle,
                                this
                            )

                            goingToOtherActivityPrep()
                        } else {
                            initPrivateCall(false)
                        }
                    } else {
                        resumeCurrentStory()
                    }
                } else {
                    checkGoddessPrivateCallDialogRequired()
                }
            } else {
                if (context != null) {
                    Utilities.showToastResource(
                        context,
                        R.string.error_warning,
                        0
                    )
                }
                resumeCurrentStory()
            }
        }
    }

    /**
     * When goddessDialogMode is set and equals goddessDialogCheckMode the server decides whether
     * to show the confirmation dialog, and its errors are routed to subscription, coin purchase or
     * a toast. When the two settings differ or are missing the confirmation dialog is shown
     * directly.
     */
    private fun checkGoddessPrivateCallDialogRequired() {
        if (context != null) {
            val settings = Utilities.getWelcomeSettings(context)

            val promptedPP = settings?.goddessPrivateCallDialogCheckRequired
            val activeModePP = settings?.dialogCheckRequiredValue

            if (promptedPP != null && promptedPP == activeModePP) {
                Utilities.showProgressDialog(context)

                // The progress dialog stays up until one of the two callbacks below closes it.
                repository.checkGoddessPrivateCallDialog(
                    storyUser.user.uid,
                    object : API.GoddessPrivateCallDialogCheckListener {
                        override fun onResult(success: Boolean) {
                            // A true result shows the confirmation dialog.
                            if (!isDetached) {
                                Utilities.dismissProgressDialog()

                                if (success) {
                                    showCallingUserInfoDialog(true)
                                }
                            }
                        }

                        override fun onError(error: APIError) {
                            if (!isDetached) {
                                Utilities.dismissProgressDialog()

                                // Subscription errors open the subscription or payment screen, an
                                // insufficient-coin error with coin data updates the cached coins
                                // and opens the purchase flow, and anything else shows the message
                                // and resumes.
                                if (error.errorCode == APIError.SUBSCRIPTION_ERROR) {
                                    setSubscriptionFailedError(error)
                                } else if (error.errorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                    setSubscriptionPaymentError(error)
                                } else if (error.errorCode == APIError.COIN_ERROR) {
                                    logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)

                                    // The cached and saved coin info are updated from the error
                                    // before the purchase dialog opens, so the dialog sees the
                                    // current balance.
                                    if (error is APICoinError) {
                                        coinInfoManager.setCoinInfo(
                                            error.coinInfo,
                                            115
                                        )
                                        APIWelcomeSettings.applyCoinInfoToSettings(
                                            error.coinInfo,
                                            activity
                                        )

                                        openCoinPurchase(error)
                                    }
                                } else {
                                    logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR)

                                    if (error.message != null && error.message.isNotEmpty() &&
                                        context != null
                                    ) {
                                        Utilities.showToast(context, error.message, Toast.LENGTH_SHORT)
                                    }

                                    resumeCurrentStory()
                                }
                            }
                        }
                    }
                )
            } else {
                showCallingUserInfoDialog(true)
            }
        }
    }

    /**
     * Call flow for any source other than 0, also callable from outside. It needs the discover
     * mode not to be 1, a network connection and callInfo marked available. The popular-user
     * dialog is used when enabled or when there is no profile; otherwise a non-zero cost is
     * checked against coins and a zero cost calls at once.
     */
    fun privateCallClicked() {
        if (Utilities.getWelcomeSettings(requireContext())?.ui
                ?.get("streamer_discover_mode") as Int? == 1
        ) {
            return
        }

        if (!Utilities.isOffline(requireContext())) {
            if (storyUser.callInfo != null && storyUser.callInfo!!.isAvailable
            ) {
                // A null profile counts as enabled, so the popular-user dialog is the default.
                if (appSessionManager.getUserProfile() == null ||
                    appSessionManager.getUserProfile()!!.isPopular
                ) {
                    val profile = storyUser.user.fromUserProfile()

                    val privateCallPopularUserFragmentInstance =
                        PopularUserPrivateCallDialogFragment.newInstance(profile)

                    // Not cancelable, so the dialog can only end through its own listener, which
                    // either starts the call or resumes the story.
                    privateCallPopularUserFragmentInstance.setCancelable(false)

                    privateCallPopularUserFragmentInstance.setPrivateCallPopularUserFragmentListener(
                        object :
                            PopularUserPrivateCallDialogFragment.PrivateCallPopularUserFragmentListener {
                            // The dialog tells whether the call should be counted as paid, and
                            // that flag is forwarded to the call request.
                            override fun onPrivateCallSelected(isPaidCounterCall: Boolean) {
                                initPrivateCall(isPaidCounterCall)
                            }

                            override fun onClosed() {
                                if (!isDetached) {
                                    resumeCurrentStory()
                                }
                            }
                        }
                    )

                    parentFragmentManager.showDialogFragment(
                        privateCallPopularUserFragmentInstance,
                        "PopularUserPrivateCallDialogFragment",
                        false
                    )
                } else {
                    // A free call skips every coin check.
                    if (storyUser.callInfo!!.cost != 0) {
                        val coinInfo = coinInfoManager.coinInfo

                        // With the coin check off the confirmation dialog decides; with it on, a
                        // low balance opens the purchase dialog and a sufficient one starts the
                        // call.
                        if (coinInfo != null && coinInfo.isPrivateCostDialogMustBeSkipped) {
                            if (storyUser.callInfo != null) {
                                val coinAmount = if (coinInfo.coins != null) {
                                    coinInfoManager.coinInfo!!.coins!!.toLong()
                                } else {
                                    0L
                                }

                                if (coinAmount < storyUser.callInfo!!.cost) {
                                    val bundle = Bundle()

                                    bundle.putInt("pageFrom", 22)

                                    bundle.putString("pageMode", "insufficient")

                                    parentFragmentManager.navigateToPurchaseActivity(
                                        requireActivity(),
                                        COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT,
                                        bundle,
                                        this
                                    )

                                    goingToOtherActivityPrep()
                                } else {
                                    initPrivateCall(false)
                                }
                            }
                        } else {
                            showCallingUserInfoDialog(false)
                        }
                    } else {
                        initPrivateCall(false)
                    }
                }
            } else {
                // Calls need callInfo with isCallAvailable; without it the failure is logged and a
                // toast shown.
                logFailureCallEvent(AnalyticsEvent.FailureReason.NO_PRIOR_MESSAGE)
                Utilities.showToastResource(requireContext(), R.string.private_call_available_error, 0)
            }
        } else {
            Utilities.showToastResource(requireContext(), R.string.connection_failed, 0)
        }
    }

    /**
     * Shows the confirmation dialog with the owner's picture and the goddess or regular call cost.
     * Confirming checks coins against that cost and either opens the purchase dialog or starts the
     * call; closing resumes the story. Any earlier dialog with the same tag is removed first so
     * only one is shown.
     */
    private fun showCallingUserInfoDialog(isGoddess: Boolean) {
        if (activity != null) {
            val fm = activity!!.supportFragmentManager
            val previousFragment: Fragment? =
                fm.findFragmentByTag("callPopularUserFragment")

            if (previousFragment != null) {
                fm.beginTransaction().remove(previousFragment).commitAllowingStateLoss()
            }

            val callPopularUserFragment = CallPopularUserFragment()

            callPopularUserFragment.isCancelable = false

            callPopularUserFragment.setCallPopularUserFragmentListener(
                object :
                    CallPopularUserFragment.CallPopularUserFragmentListener {
                    override fun onContinue() {
                        if (!isDetached && activity != null) {
                            // Coins default to 0 when the coin info or its count is missing, so a
                            // missing balance always counts as too low for a positive cost.
                            val coinAmount = if (coinInfoManager.coinInfo != null &&
                                coinInfoManager.coinInfo!!.coins != null
                            ) {
                                coinInfoManager.coinInfo!!.coins!!.toLong()
                            } else {
                                0L
                            }

                            // isGoddess chooses which cost is checked: goddessInfo for the goddess
                            // path, callInfo for the regular one.
                            if (isGoddess) {
                                if (storyUser.goddessInfo?.cost != null) {
                                    if (coinAmount < storyUser.goddessInfo?.cost?.toLong() ?: 0L) {
                                        logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)

                                        val bundle = Bundle()
                                        bundle.putInt("pageFrom", 16)
                                        bundle.putString("pageMode", "insufficient")

                                        parentFragmentManager.navigateToPurchaseActivity(
                                            requireActivity(),
                                            COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT,
                                            bundle,
                                            this@StoryDisplayFragment
                                        )

                                        savePosition(counter)
                                        goingToOtherActivityPrep()
                                    } else {
                                        initPrivateCall(false)
                                    }
                                } else {
                                    resumeCurrentStory()
                                }
                            } else {
                                if (storyUser.callInfo != null) {
                                    if (coinAmount < storyUser.callInfo!!.cost) {
                                        logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)

                                        val bundle = Bundle()
                                        bundle.putInt("pageFrom", 22)
                                        bundle.putString("pageMode", "insufficient")

                                        parentFragmentManager.navigateToPurchaseActivity(
                                            requireActivity(),
                                            COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT,
                                            bundle,
                                            this@StoryDisplayFragment
                                        )

                                        goingToOtherActivityPrep()
                                    } else {
                                        initPrivateCall(false)
                                    }
                                }
                            }

                            // The dialog closes after every confirm path, whether a purchase or a
                            // call followed.
                            callPopularUserFragment.dismissAllowingStateLoss()
                        }
                    }

                    // Closing without confirming resumes the paused story.
                    override fun onClosed() {
                        if (!isDetached) {
                            callPopularUserFragment.dismissAllowingStateLoss()
                            resumeCurrentStory()
                        }
                    }
                }
            )

            // The picture is added only when present; the cost comes from goddessInfo or callInfo
            // to match isGoddess.
            val args = Bundle()

            if (storyUser.user.ppImageUrl != null) {
                args.putString("popular_user_profile_pic", storyUser.user.ppImageUrl)
            }

            if (isGoddess) {
                if (storyUser.goddessInfo?.cost != null) {
                    args.putInt(
                        "popular_user_calling_cost",
                        storyUser.goddessInfo!!.cost
                    )
                }
            } else {
                args.putInt(
                    "popular_user_calling_cost",
                    storyUser.callInfo!!.cost
                )
            }

            callPopularUserFragment.arguments = args

            // commitAllowingStateLoss still commits after the activity has saved its state, at the
            // cost of the transaction not surviving a restore.
            fm.beginTransaction().add(callPopularUserFragment, "callPopularUserFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Starts a call request. The status listener is added before the request so no status change
     * is missed; the request's own success is ignored because progress arrives through that
     * listener. Source is 5 when the host's source is 0 and 3 otherwise, and the goddess section
     * code is sent only with 5. On error the listener is removed and the error is routed by its
     * code.
     */
    private fun initPrivateCall(isPaidCounterCall: Boolean) {
        if (activity == null) {
            return
        }
        if (Utilities.isNullOrEmpty(storyUser.user.uid)) {
            return
        }
        // Adding the listener first means a status that comes right after the request still
        // reaches privateCallListener.
        apiPrivateCallBackgroundListener.addListener(privateCallListener)

        // Stays up until privateCallListener or onError closes it.
        Utilities.showProgressDialog(activity)

        val currentGoddessSectionCode =
            storyDisplayViewModel.currentGoddessSectionCode

        val source = if (storyDisplayViewModel.state.value.source == 0) {
            5
        } else {
            3
        }

        repository.startPrivateCall(
            storyUser.user.uid,
            null,
            source,
            if (source == 5) {
                currentGoddessSectionCode
            } else {
                null
            },
            isPaidCounterCall,
            null,
            object : API.NoArgumentOnSuccessListener {
                override fun onError(error: APIError) {
                    if (!isDetached) {
                        Utilities.dismissProgressDialog()

                        if (activity != null) {
                            // A failed request will not produce a status, so the listener is
                            // removed here.
                            apiPrivateCallBackgroundListener.removeListener(privateCallListener)

                            if (error.errorCode == APIError.SUBSCRIPTION_ERROR) {
                                setSubscriptionFailedError(error)
                            } else if (error.errorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                                setSubscriptionPaymentError(error)
                            } else if (error.errorCode == APIError.ERROR_CODE_24) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.NO_PRIOR_MESSAGE)

                                Utilities.showToastResource(
                                    activity,
                                    R.string.private_call_available_error,
                                    0
                                )
                                resumeCurrentStory()
                            } else if (error.errorCode == APIError.ERROR_CODE_12 && error is APIRestrictionError
                            ) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.RESTRICTION)

                                showRestriction(error)
                            } else if (error.errorCode == APIError.ERROR_CODE_29) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.LIMITING_ERROR)

                                // Limit errors show their server message in a dialog whose button
                                // resumes the story.
                                error.message?.let { showFinishDialog(it) }
                            } else if (error.errorCode == APIError.ERROR_CODE_13
                            ) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.BLOCK)

                                showUnmatchedBlockedDialog()
                            } else if (error.errorCode == APIError.COIN_ERROR
                            ) {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.INSUFFICIENT_COINS)

                                if (error is APICoinError) {
                                    coinInfoManager.setCoinInfo(
                                        error.coinInfo,
                                        116
                                    )

                                    APIWelcomeSettings.applyCoinInfoToSettings(
                                        error.coinInfo,
                                        activity
                                    )

                                    // An insufficient-coin error without coin data just resumes.
                                    openCoinPurchase(error)
                                } else {
                                    resumeCurrentStory()
                                }
                            } else {
                                logFailureCallEvent(AnalyticsEvent.FailureReason.UNDEFINED_ERROR)

                                if (error.message != null && error.message.isNotEmpty()) {
                                    Utilities.showToast(activity, error.message, Toast.LENGTH_SHORT)
                                }

                                resumeCurrentStory()
                            }
                        }
                    }
                }

                // Progress of the call is reported through privateCallListener instead.
                override fun onSuccess() {}
            }
        )
    }

    /**
     * Opens the coin purchase dialog with values chosen by the error's mode: 11 and 7 send
     * different pageFrom values with the insufficient mode, while 9 and 10 send pageFrom 14 plus
     * the mode itself, so mode 9 sends pageModeCoinError 9. Any other mode opens the dialog with
     * an empty bundle; a null mode resumes the story.
     */
    private fun openCoinPurchase(error: APICoinError) {
        if (activity != null) {
            if (error.mode != null) {
                val bundle = Bundle()
                if (error.mode == 11) {
                    bundle.putInt("pageFrom", 16)
                    bundle.putString("pageMode", "insufficient")
                } else if (error.mode == 7) {
                    bundle.putInt("pageFrom", 22)
                    bundle.putString("pageMode", "insufficient")
                } else if (error.mode == 9 || error.mode == 10) {
                    bundle.putInt("pageFrom", 14)

                    if (error.mode != null) bundle.putInt(
                        "pageModeCoinError",
                        error.mode.toInt()
                    )
                }

                // Position saved before the dialog so the same story returns afterwards.
                savePosition(counter)

                parentFragmentManager.navigateToPurchaseActivity(
                    requireActivity(),
                    COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT,
                    bundle,
                    this
                )

                goingToOtherActivityPrep()
            } else {
                resumeCurrentStory()
            }
        }
    }

    /**
     * Opens the subscription screen built by the AB manager from the error's subscription info.
     * With a known owner, source 10 and the owner's name and picture are added; otherwise source
     * 9. The position is saved and the player released before leaving.
     */
    private fun setSubscriptionFailedError(error: APIError) {
        if (activity != null) {
            val intent = apiAbManager.createSubscriptionIntent(activity, (error as? APISubscriptionError)?.offerData)

            if (storyUser?.user != null) {
                intent.putExtra(
                    SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                    10
                )

                intent.putExtra(
                    "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_NAME_BUNDLE_ID",
                    storyUser.user.name
                )

                intent.putExtra(
                    "SUBSCRIPTION_SOURCE_PRIVATE_CALL_PERSON_IMAGE_URL_BUNDLE_ID",
                    storyUser.user.ppImageUrl
                )
            } else {
                intent.putExtra(
                    SubscriptionActivity.SUBSCRIPTION_SOURCE_BUNDLE_ID,
                    9
                )
            }

            savePosition(counter)

            startActivity(intent)

            goingToOtherActivityPrep()
        }
    }

    /**
     * Only a payment error with a payment status opens the payment error screen, carrying the
     * status as JSON; anything else resumes the story.
     */
    private fun setSubscriptionPaymentError(error: APIError) {
        if (activity != null && error is APISubscriptionPaymentError && error.status != null) {
            val intent = Intent(
                activity,
                SubscriptionPaymentErrorActivity::class.java
            )
            intent.putExtra(
                "payment_status",
                Gson().toJson(error.status)
            )

            savePosition(counter)

            startActivity(intent)

            goingToOtherActivityPrep()
        } else {
            resumeCurrentStory()
        }
    }

    /**
     * Chooses the online indicator. Both durations from settings are multiplied by 1000 and
     * compared with millisecond timestamps. A lastBusy inside the busy window shows busy; otherwise
     * a lastOnline inside the online window shows online; otherwise the row is hidden. With
     * onlineWindowSeconds 300, a user last seen 120000 ms ago is within 300000 and shows online.
     */
    private fun setOnlineStatus(onlineStatus: APIInboxOnlineStatus) {
        val welcomeSettings = Utilities.getWelcomeSettings(context)
        // Without settings the indicator is left as it was.
        if (welcomeSettings == null || welcomeSettings.inboxOnlineStatusSettings == null) return

        val minutes = welcomeSettings
            .inboxOnlineStatusSettings
            .onlineWindowSeconds

        val busyStatusDuration = welcomeSettings
            .inboxOnlineStatusSettings
            .busyWindowSeconds

        var onlineStatusTime = minutes * 1000
        val busyStatusTime = busyStatusDuration * 1000

        // Busy takes priority over online, so a busy user is never shown as available.
        if (onlineStatus.lastBusy != null &&
            Date()
                .time - onlineStatus.lastBusy.toDate().time < busyStatusTime
        ) {
            requireView().findViewById<AppCompatImageView>(R.id.imageViewOnlineStatusIndicator)
                .setImageResource(R.drawable.background_story_circle_busy_status_indicator)
            requireView().findViewById<TextView>(R.id.textViewOnlineStatusIndicator)
                .setText(R.string.not_available)
            requireView().findViewById<LinearLayout>(R.id.linearlayoutOnlineStatus).visibility =
                View.VISIBLE
        } else if (onlineStatus.lastOnline != null &&
            onlineStatus.lastOnline!!
                .toDate()
                .time > Date().time - onlineStatusTime
        ) {
            requireView().findViewById<AppCompatImageView>(R.id.imageViewOnlineStatusIndicator)
                .setImageResource(R.drawable.background_story_circle_online_status_indicator)
            requireView().findViewById<TextView>(R.id.textViewOnlineStatusIndicator)
                .setText(R.string.story_online_available)
            requireView().findViewById<LinearLayout>(R.id.linearlayoutOnlineStatus).visibility =
                View.VISIBLE
        } else {
            // Neither window matched: the offline icon is set but the row is hidden.
            requireView().findViewById<AppCompatImageView>(R.id.imageViewOnlineStatusIndicator)
                .setImageResource(R.drawable.background_circle_offline_status_indicator_inbox)
            requireView().findViewById<TextView>(R.id.textViewOnlineStatusIndicator)
                .setText(R.string.not_available)
            requireView().findViewById<LinearLayout>(R.id.linearlayoutOnlineStatus).visibility =
                View.GONE
        }
    }

    /**
     * The host must implement PageViewOperator; the cast throws otherwise. The host's loading
     * spinner is hidden once a page attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pageViewOperator = context as PageViewOperator

        storyDisplayViewModel.hideLoadingProgressBar()
    }

    /**
     * Starts the story when the page comes to the front. A video that has not reached READY stays
     * paused, with the progress bar moved to counter when it is not 0, and the READY callback
     * resumes it later. Otherwise playback resumes from 5 ms and a loaded image or prepared video
     * starts the progress bar from the first segment or the saved one. Without stories the screen
     * closes.
     */
    override fun onResume() {
        super.onResume()

        if (this::storyUser.isInitialized && stories.isNotEmpty()) {
            // After returning from another screen the main thread waits 100 ms once before
            // continuing.
            if (isWentToActivity) {
                Thread.sleep(100)
                isWentToActivity = false
            }

            // Set before any start logic so the callbacks that check it may play.
            onResumeCalled = true

            // A video whose player was released when the page completed gets a new one.
            if (stories[counter].isVideo && simpleExoPlayer == null) {
                onVideoPrepared = false
                updateStory()
            }

            if (stories[counter].isVideo && !onVideoPrepared) {
                simpleExoPlayer?.setPlayWhenReady(false)

                if (counter != 0) {
                    requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                        ?.setStoryPosition(counter)
                    requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                        ?.pause()
                }

                return
            }

            simpleExoPlayer?.seekTo(5)
            simpleExoPlayer?.setPlayWhenReady(true)

            // An image that has not finished loading is started by its Glide callback instead.
            if (!stories[counter].isVideo && stories[counter].isImageReady ||
                stories[counter].isVideo && onVideoPrepared
            ) {
                if (counter == 0) {
                    requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                        ?.setStoryPosition(0)
                } else {
                    // Restarts from the index saved in progressState so the bar matches the story
                    // left on.
                    counter = storyDisplayViewModel
                        .progressState?.get(position) ?: 0

                    requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                        ?.setStoryPosition(counter)
                }
            }
        } else {
            activity?.let {
                if (!it.isDestroyed && !it.isFinishing) {
                    Utilities.showToastResource(it, R.string.error_warning, 0)
                    it.finish()
                }
            }
        }
    }

    /**
     * Called before any other screen opens: the player is released so video stops in the
     * background, and onStart rebuilds it through updateStory on return.
     */
    private fun goingToOtherActivityPrep() {
        releaseAndMakeNullPlayer()

        isWentToActivity = true
    }

    /**
     * Dialogs are dismissed with exceptions ignored, since their windows may already be gone.
     * Playback stops, the progress view is destroyed, and onResume restarts it.
     */
    override fun onPause() {
        try {
            reportAlertDialog?.dismiss()
            storyEditAlertDialog?.dismiss()
        } catch (ignored: Exception) {
            // noop
        }

        super.onPause()

        simpleExoPlayer?.setPlayWhenReady(false)

        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)?.abandon()

        onResumeCalled = false
    }

    /**
     * Stops the video and the progress bar; with no player only the progress bar is paused. Called
     * by touches, dialogs, loading states and purchase returns.
     */
    fun pauseCurrentStory() {
        Utilities.logDebug("StoryDisplayFragment", "pauseCurrentStory $counter")

        simpleExoPlayer?.setPlayWhenReady(false)

        requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)?.pause()
    }

    /**
     * Only while resumed, so callbacks that arrive on a page in the background do not start it.
     */
    fun resumeCurrentStory() {
        Utilities.logDebug("StoryDisplayFragment", "resumeCurrentStory $counter")

        if (onResumeCalled) {
            simpleExoPlayer?.setPlayWhenReady(true)

            showStoryOverlay()

            requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)?.resume()
        }
    }

    /**
     * Fades out over 200 ms only from fully visible; a call during a fade, when alpha is between 0
     * and 1, is ignored.
     */
    private fun hideStoryOverlay() {
        if (requireView().findViewById<ConstraintLayout>(R.id.storyOverlay) != null &&
            requireView().findViewById<ConstraintLayout>(R.id.storyOverlay).alpha == 1f) {
            requireView().findViewById<ConstraintLayout>(R.id.storyOverlay)
                .animate()
                .setDuration(200)
                .alpha(0f)
                .start()
        }
    }

    /**
     * Fades in over 100 ms only from fully hidden, so repeated ACTION_UP events do not restart the
     * animation.
     */
    private fun showStoryOverlay() {
        if (requireView().findViewById<ConstraintLayout>(R.id.storyOverlay) != null &&
            requireView().findViewById<ConstraintLayout>(R.id.storyOverlay).alpha == 0f) {
            requireView().findViewById<ConstraintLayout>(R.id.storyOverlay)
                .animate()
                .setDuration(100)
                .alpha(1f)
                .start()
        }
    }

    private fun releaseAndMakeNullPlayer() {
        simpleExoPlayer?.release()
        simpleExoPlayer = null
    }

    /**
     * Records this page's story index in the activity's shared map under position and tells the
     * activity the story changed; onStart and restorePosition read the same entry.
     */
    private fun savePosition(pos: Int) {
        storyDisplayViewModel.savePosition(pos, position)
    }

    /**
     * Returns -1 when the map is missing or has no entry for this page; onStart turns that into 0.
     */
    private fun restorePosition(): Int {
        return storyDisplayViewModel
            .progressState?.get(position, -1) ?: -1
    }

    /**
     * Dialogs may outlive onPause when it is skipped, so they are dismissed again here.
     */
    override fun onDestroy() {
        try {
            reportAlertDialog?.dismiss()
            storyEditAlertDialog?.dismiss()
        } catch (ignored: Exception) {
            // noop
        }

        apiPrivateCallBackgroundListener.removeListener(privateCallListener)

        super.onDestroy()
    }

    /**
     * Shown when the call request fails because the user is blocked. Not cancelable, so the button
     * is the only way out: it passes the uid to Utilities.addPendingError and
     * Utilities.addPendingDelete and resumes the story.
     */
    private fun showUnmatchedBlockedDialog() {
        if (context != null &&
            !isDetached &&
            !Utilities.isNullOrEmpty(storyUser.user.uid)
        ) {
            val alertDialogBuilder =
                AlertDialog.Builder(context!!)
            alertDialogBuilder.setTitle(R.string.error_cap)
            alertDialogBuilder.setMessage(R.string.message_blocked_message)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton(
                R.string.Okay
            ) { _: DialogInterface?, _: Int ->
                Utilities.addPendingError(
                    storyUser.user.uid
                )

                Utilities.addPendingDelete(
                    storyUser.user.uid
                )

                if (!isDetached) {
                    resumeCurrentStory()
                }
            }

            val alertDialog = alertDialogBuilder.create()

            alertDialog.show()
        }
    }

    private fun showRestriction(error: APIRestrictionError) {
        if (context != null) {
            // The error is stored in the session before PenaltyActivity starts, and the position
            // is saved and the player released around the launch.
            Utilities.setRestrictionError(requireContext(), error)

            savePosition(counter)

            startActivity(
                Intent(
                    context,
                    PenaltyActivity::class.java
                )
            )

            goingToOtherActivityPrep()
        }
    }

    /**
     * Not cancelable; the only button resumes the story.
     */
    private fun showFinishDialog(message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.Okay) { _: DialogInterface?, _: Int ->
            resumeCurrentStory()
        }
        builder.create().show()
    }

    /**
     * Menu with report-and-block or cancel. Reporting opens a category sheet; choosing a category
     * sends the report, and on success the activity is told and closed, while on error a toast is
     * shown. Dismissing the sheet resumes the story, and cancel resumes it directly.
     */
    private fun showReportDialog(reportedUid: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setTitle(R.string.please_select)
            .setItems(
                arrayOf<CharSequence>(
                    getString(R.string.report_and_block),
                    getString(R.string.cancel)
                )
            ) { _: DialogInterface?, which: Int ->
                when (which) {
                    0 -> {
                        val fm = requireActivity().supportFragmentManager
                        val prev: Fragment? =
                            fm.findFragmentByTag("reportBottomSheetFragment")

                        // Any earlier report sheet is removed so only one is shown.
                        if (prev != null) {
                            fm.beginTransaction().remove(prev).commit()
                        }

                        val reportBottomSheetFragment =
                            ReportBottomSheetSupportFragment()
                        // The sheet closes as soon as a category is picked; the story is paused
                        // again because that dismissal runs the resume listener below.
                        reportBottomSheetFragment.setReportListener { reportCategoryId ->
                            reportBottomSheetFragment.dismissAllowingStateLoss()

                            pauseCurrentStory()

                            Utilities.showProgressDialog(requireContext())

                            repository.reportUser(
                                false,
                                reportedUid,
                                reportCategoryId,
                                null,
                                object : API.NoArgumentOnSuccessListener {
                                    override fun onError(error: APIError) {
                                        // A response that arrives after the fragment has left is
                                        // dropped.
                                        if (!isAdded || activity == null) {
                                            return
                                        }
                                        Utilities.dismissProgressDialog()
                                        if (error.message != null && error.message.isNotEmpty()) {
                                            Utilities.showToast(activity, error.message, Toast.LENGTH_SHORT)
                                        } else {
                                            Utilities.showToastResource(
                                                activity,
                                                R.string.error_warning,
                                                0
                                            )
                                        }
                                    }

                                    override fun onSuccess() {
                                        if (!isAdded || activity == null) {
                                            return
                                        }
                                        Utilities.dismissProgressDialog()
                                        Utilities.showToastResource(requireContext(), R.string.received_report, 0)
                                        // A reported user's stories are left at once; the activity
                                        // carries the uid in its result and finishes.
                                        storyDisplayViewModel.emitViewEvent(
                                            StoryEvent.OnReportSuccess(reportedUid)
                                        )
                                    }
                                })
                        }

                        // Any dismissal, including the one after choosing a category, resumes the
                        // story.
                        reportBottomSheetFragment.setOnDismissListener {
                            resumeCurrentStory()
                        }

                        reportBottomSheetFragment.setCancelable(true)
                        reportBottomSheetFragment.show(fm, "reportBottomSheetFragment")
                    }

                    1 -> {
                        resumeCurrentStory()
                    }
                }
            }
        // Kept so onPause and onDestroy can dismiss it.
        reportAlertDialog = builder.show()
    }

    /**
     * Menu for the viewer's own story. A video offers pin, delete and cancel; an image offers
     * profile picture, delete and cancel. Pin and profile-picture choices pass the story URL to
     * the activity's result intent and close it; delete asks for confirmation first; cancel
     * resumes the story.
     */
    private fun showStoryEditDialog() {
        pauseCurrentStory()

        val alertDialogBuilder = AlertDialog.Builder(requireContext())

        // The menu is chosen from the story kind because videos and images map to different result
        // fields on the activity.
        if (stories[counter].isVideo) {
            alertDialogBuilder
                .setTitle(R.string.please_select)
                .setItems(
                    arrayOf<CharSequence>(
                        getString(R.string.story_dialog_pin_story),
                        getString(R.string.story_dialog_delete_story),
                        getString(R.string.cancel)
                    )
                ) { _: DialogInterface?, which: Int ->
                    when (which) {
                        0 -> {
                            resumeCurrentStory()

                            // The activity sets the URL in its result and finishes.
                            storyDisplayViewModel.setMediaModificationResult(
                                false, false,
                                stories[counter].url
                            )
                        }

                        // Deleting needs a second confirmation; confirming passes the URL to the
                        // activity and closes it, and cancelling resumes.
                        1 -> {
                            Utilities.showTwoButtonDialog(
                                requireContext(),
                                getString(R.string.story_dialog_delete_story_warning),
                                null,
                                getString(R.string.delete),
                                { _: DialogInterface?, _: Int ->
                                    storyDisplayViewModel.setMediaModificationResult(
                                        false, true,
                                        stories[counter].url
                                    )
                                },
                                getString(R.string.cancel),
                                { _: DialogInterface?, _: Int ->
                                    resumeCurrentStory()
                                }
                            )
                        }

                        2 -> {
                            resumeCurrentStory()
                        }
                    }
                }
        } else {
            // Image stories offer setting the photo as profile picture instead of pinning.
            alertDialogBuilder
                .setTitle(R.string.please_select)
                .setItems(
                    arrayOf<CharSequence>(
                        getString(R.string.story_dialog_profile_picture_story),
                        getString(R.string.story_dialog_delete_photo),
                        getString(R.string.cancel)
                    )
                ) { _: DialogInterface?, which: Int ->
                    when (which) {
                        0 -> {
                            resumeCurrentStory()

                            storyDisplayViewModel.setMediaModificationResult(
                                true, false,
                                stories[counter].url
                            )
                        }

                        1 -> {
                            Utilities.showTwoButtonDialog(
                                requireContext(),
                                getString(R.string.story_dialog_delete_photo_warning),
                                null,
                                getString(R.string.delete),
                                { _: DialogInterface?, _: Int ->
                                    storyDisplayViewModel.setMediaModificationResult(
                                        true, true,
                                        stories[counter].url
                                    )
                                },
                                getString(R.string.cancel),
                                { _: DialogInterface?, _: Int ->
                                    resumeCurrentStory()
                                }
                            )
                        }

                        2 -> {
                            resumeCurrentStory()
                        }
                    }
                }
        }

        // Kept so onPause and onDestroy can dismiss it.
        storyEditAlertDialog = alertDialogBuilder.show()
    }

    /**
     * Purchases made in the hybrid dialog are routed into onActivityResult with no data, so both
     * purchase paths share one handler.
     */
    override fun onHybridDialogClosed(requestCode: Int, purchaseResult: Int) {
        onActivityResult(requestCode, purchaseResult, null)
    }

    /**
     * A successful coin purchase logs the event and starts the call again without the paid-counter
     * flag. A profile result that reports the user marks them in the activity's result, which
     * then finishes. Anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isDetached) {
            if (requestCode == COIN_PURCHASE_PRIVATE_CALL_REQUEST_STORY_DISPLAY_FRAGMENT &&
                resultCode == Activity.RESULT_OK
            ) {
                logCoinPurchaseCallEvent()

                initPrivateCall(false)

                // The story is paused again 100 ms later, with exceptions ignored because the view
                // may be gone by then.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        try {
                            pauseCurrentStory()
                        } catch (ignored: Exception) {
                            // noop
                        }
                    },
                    100
                )
            } else if (requestCode == OPEN_OTHER_USER_ACTIVITY_REQUEST &&
                resultCode == Activity.RESULT_OK &&
                data != null &&
                data.extras != null
            ) {
                // The profile screen reports a user through a userReported extra; without it the
                // result is ignored.
                if (data.extras!!.getBoolean(
                        "userReported",
                        false
                    )
                ) {
                    storyDisplayViewModel.emitViewEvent(
                        StoryEvent.OnReportSuccess(storyUser.user.uid)
                    )
                    pageViewOperator?.nextPageView()
                }
            }
        }
    }
}
