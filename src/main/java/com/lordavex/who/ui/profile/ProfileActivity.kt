/*
 * Displays a user's profile screen, treating it as the signed-in user's own profile when the uuid
 * extra matches the session profile's uid or sharedId, and as another user's profile otherwise.
 * The view model fetches or parses the profile and reports back in two ways: loaded profiles
 * arrive through onViewState, and one-off actions arrive through onViewEvent. The activity stores
 * the result in userProfile and callInfo, fills the story and photo adapters, and configures the
 * private call button. For the own profile it also drives media picking and upload, reacting to
 * progress and success events; for another user it handles follow toggling and reporting. Results
 * from the media viewer and edit screens return through three launchers registered in onCreate,
 * and changes reach the caller through setResult.
 */
package com.lordavex.who.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.safedk.android.utils.Logger
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.activities.generic.image.GenericImageViewActivity
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APICallInfo
import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.extension.applyStatusBar
import com.lordavex.who.core.extension.collectInActivity
import com.lordavex.who.core.extension.runSafely
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.customviews.callbutton.PrivateCallButton
import com.lordavex.who.customviews.storyview.utils.StoryGenerator
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.databinding.ActivityProfileBinding
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.mediapicker.CameraPickerConfig
import com.lordavex.who.domain.mediapicker.GalleryPickerConfig
import com.lordavex.who.domain.mediapicker.GallerySelectionMode
import com.lordavex.who.domain.mediapicker.MediaPickResultSource
import com.lordavex.who.domain.mediapicker.MediaPickSelection
import com.lordavex.who.domain.mediapicker.MediaPicker
import com.lordavex.who.domain.mediapicker.MediaPickerConfig
import com.lordavex.who.domain.mediapicker.MediaPickerResultListener
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.simpleevent.SimpleEvent
import com.lordavex.who.domain.simpleevent.SimpleEventManager
import com.lordavex.who.domain.usecase.profile.FavoriteActionSource
import com.lordavex.who.fragments.CallPopularUserFragment
import com.lordavex.who.fragments.ProfileMediaUploadSuccessfulDialogFragment
import com.lordavex.who.fragments.ResellerInfoDialogFragment
import com.lordavex.who.fragments.popularuserprivatecallpopup.fromUserProfile
import com.lordavex.who.hybrid.HybridPreloadPurchaseDialog
import com.lordavex.who.hybrid.HybridPurchaseDialog
import com.lordavex.who.model.UserBadgeUiModel
import com.lordavex.who.ui.dialog.agency.AgencyInfoDialogFragment
import com.lordavex.who.ui.followerlist.FollowActionWatcher
import com.lordavex.who.ui.followerlist.FollowerListActivity
import com.lordavex.who.ui.followerlist.FollowerListActivityParams
import com.lordavex.who.ui.followerlist.FollowerListType
import com.lordavex.who.ui.message.MessageActivity
import com.lordavex.who.ui.profile.adapter.PhotosRecyclerViewAdapter
import com.lordavex.who.ui.profile.adapter.StoriesRecyclerViewAdapter
import com.lordavex.who.ui.profile.editprofile.EditProfileActivity
import com.lordavex.who.ui.report.ReportActionListener
import com.lordavex.who.ui.report.ReportUserBottomSheetFragment
import com.lordavex.who.ui.story.display.StoryDisplayActivity
import com.lordavex.who.ui.story.gallery.StoryGalleryActivity
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.CoinLimitInfoManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.SimpleVideoCacheForStoryVideosManager
import com.lordavex.who.utilities.navigation.showDialogFragment
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*Shows a user's profile with its photos and stories, either for the own user or for another user*/
@AndroidEntryPoint
class ProfileActivity :
    Hilt_ProfileActivity<ProfileViewModel, ProfileState, ActivityProfileBinding>(),
    HybridPurchaseDialog.OnHybridDialogDismissed,
    HybridPreloadPurchaseDialog.HybridPreloadPurchaseDialogHandler {

    /**
     * Bridges the media picker's callback to onMediaPicked. The config and source arguments are
     * dropped, and only the picked list is forwarded.
     */
    private val mediaPickResultListener = object : MediaPickerResultListener {
        override fun onMediaPicked(
            config: MediaPickerConfig,
            source: MediaPickResultSource,
            mediaPickResponse: List<MediaPickResponse>,
        ) {
            this@ProfileActivity.onMediaPicked(mediaPickResponse)
        }
    }

    /**
     * Carries FavoriteAction events. This activity emits one after a successful follow request and
     * also collects them in observeFavoriteEvent to update its own UI.
     */
    @Inject
    lateinit var simpleEventManager: SimpleEventManager

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    lateinit var simpleVideoCacheManager: SimpleVideoCacheForStoryVideosManager

    /**
     * Gives the signed-in user's profile. It is used to decide between own and other profile and
     * to reload the profile after an upload; favoriteAction also sets its isFavoriteListChanged
     * flag.
     */
    @Inject
    lateinit var appSessionManager: AppSessionManager

    @Inject
    lateinit var diagnosticManager: DiagnosticManager

    /**
     * Logs UPLOAD_PHOTO and UPLOAD_VIDEO from the matching upload success handlers.
     */
    @Inject
    lateinit var eventManager: AnalyticsEventManager

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    /**
     * Parses the otherUser intent extra and serializes the profile and call info passed to the
     * media viewer screens.
     */
    @Inject
    lateinit var jsonSerializer: JsonSerializer

    @Inject
    lateinit var coinInfoManager: CoinLimitInfoManager

    /**
     * Must be initialised in onCreate before pickMedia is called. Its activity results are routed
     * to it from onActivityResult.
     */
    @Inject
    lateinit var mediaPicker: MediaPicker

    /**
     * Read after an upload success and in the success dialog's close listener to decide whether
     * the activity finishes instead of staying open.
     */
    private var isBackPressed: Boolean = false
    /**
     * Set only by setForOwnProfile. It sends media taps to the own-profile viewer, enables the
     * follow list links, makes onResume collect upload progress, and makes onDestroy clear
     * FollowActionWatcher.
     */
    private var isSelfProfile: Boolean = false
    /**
     * The profile currently shown. It is replaced by each fetch or upload success and changed in
     * place by follow actions, so its isFavorite and favoriteCount are what the next follow toggle
     * starts from.
     */
    private var userProfile: APIUserProfile? = null

    //common
    private var uuid: String? = ""
    /**
     * The other user's call info, taken from the parsed profile and pushed into the private call
     * button. Only the other-user paths assign it.
     */
    private var callInfo: APICallInfo? = null
    /**
     * Defaults to true and is overwritten only when the launching intent carries the
     * privateCallAllowed extra. It is forwarded to the call button, the message screen and the
     * other-user media viewer.
     */
    private var privateCallAllowed = true
    /**
     * Guards checkMediaLimits so the add-media request in the launching intent is acted on once,
     * even though initOwnUserInfo runs after every own-profile refresh.
     */
    private var hasInitialized = false

    //views
    private var callPopularUserFragment: CallPopularUserFragment? = null

    //adapters
    private lateinit var storiesRecyclerViewAdapter: StoriesRecyclerViewAdapter
    /**
     * Both adapters are lateinit and created in setupAdapters during onCreate, so every handler
     * that touches them depends on onCreate having run first.
     */
    private lateinit var photosRecyclerViewAdapter: PhotosRecyclerViewAdapter

    /**
     * Kept so that a second upload success while the dialog is still added does not show another
     * copy. The close listener dismisses through this reference.
     */
    private var profileMediaUploadSuccessfulDialogFragment: ProfileMediaUploadSuccessfulDialogFragment? =
        null

    override val layoutResId: Int
        get() = R.layout.activity_profile

    override fun initBinding() {
        super.initBinding()
        // Gives the follow summary layout's data binding the view model as its model. This needs
        // the binding object, so it must come after super.initBinding.
        binding.layoutProfileFollowSummary.setModel(viewModel)
    }

    //launchers
    private lateinit var editProfileLauncher: ActivityResultLauncher<Intent>
    /**
     * mediaViewLauncher serves the own-profile viewer and otherProfileMediaViewLauncher the
     * other-user viewer. All three launchers are registered in initActivityResultLaunchers during
     * onCreate.
     */
    private lateinit var mediaViewLauncher: ActivityResultLauncher<Intent>
    private lateinit var otherProfileMediaViewLauncher: ActivityResultLauncher<Intent>

    /**
     * Click callback handed to PhotosRecyclerViewAdapter; the view model decides what a tap at
     * this position leads to.
     */
    fun clickedPhoto(position: Int) {
        viewModel.addPhotoClicked(position)
    }

    /**
     * Story counterpart of clickedPhoto, handed to StoriesRecyclerViewAdapter.
     */
    fun clickedStory(position: Int) {
        viewModel.addStoryClicked(position)
    }

    /**
     * Opens the chat with the shown user, passing the profile's uid, redacted name, picture URLs
     * and the privateCallAllowed flag as extras. It does nothing until a profile has loaded.
     */
    fun navigateToMessageActivity() {
        if (userProfile != null) {
            val intent = Intent(this, MessageActivity::class.java)
            intent.putExtra("uuid", userProfile?.uid)
            intent.putExtra("user_name", userProfile?.redactedName)
            intent.putExtra("picture_url", userProfile?.ppImageUrl)
            intent.putExtra("profile_picture_thumbnail_url", userProfile?.ppThumbnailUrl)
            intent.putExtra("privateCallAllowed", privateCallAllowed)
            startContextActivity(this, intent)
        }
    }

    companion object {
        private val TAG = ProfileActivity::class.java.simpleName

        /**
         * Wrapper around Context.startActivity used by the message and full-screen image
         * navigations. A null intent is ignored.
         */
        @JvmStatic
        fun startContextActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }
    }

    /**
     * Handles results that come back by request code: the private call purchase flow and the media
     * picker's own activities. onHybridDialogClosed also calls this, with null data, so purchase
     * dialogs reuse the same path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Results arriving after destruction are dropped before the binding or the picker is
            // touched.
            isDestroyed -> return
            // request code whose result is handled by the private call button
            requestCode == PrivateCallButton.REQUEST_CODE_PRIVATE_CALL -> {
                binding.buttonPrivateCall.onPurchaseResult(resultCode)
            }
            // The picker recognises its own request codes, so any other code falls through with no
            // action.
            mediaPicker.isMediaPickerActivityResult(requestCode) -> mediaPicker.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Order matters here. The picker is initialised before a profile load can reach
     * checkMediaLimits and pickMedia, intent data fills uuid before initProfileData compares it
     * with the session user, and the adapters exist before any profile event fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBar(this, window, R.color.white)
        mediaPicker.init(lifecycle, mediaPickResultListener)
        // The progress view stays visible until initOwnUserInfo or initOtherProfile hides it.
        viewModel.updateShouldShowProgressView(true)
        // When the uuid extra is missing, handleIntentData calls finish and returns, but only from
        // itself; the rest of onCreate still runs.
        handleIntentData()
        setupAdapters()
        // Passing false lets setForOtherProfile use a profile carried in the intent.
        // Pull-to-refresh passes true to force a fetch by uuid.
        initProfileData(false)
        viewModel.updateShouldEnableSwipeRefresh(true)
        binding.swiperefreshlayout.setOnRefreshListener { initProfileData(true) }
        // Launchers are registered inside onCreate, before the activity is started, as
        // registerForActivityResult requires.
        initActivityResultLaunchers()
        initOnBackPressed()
        // Seeds the call button with uuid and privateCallAllowed. callInfo may still be null at
        // this point; setPrivateCallButtonProfileData fills it after a profile is drawn.
        setPrivateCallButtonData()
        // Collects FavoriteAction events, including the ones this screen emits itself after a
        // follow request succeeds.
        observeFavoriteEvent()
    }

    /**
     * Clears the shared follow watcher only when it was filled for the own profile by
     * initOwnUserInfo.
     */
    override fun onDestroy() {
        callPopularUserFragment?.dismissAllowingStateLoss()
        if (isSelfProfile) FollowActionWatcher.clear()
        super.onDestroy()
    }

    //region init methods
    private fun initActivityResultLaunchers() {
        // After a successful edit, the own profile is fetched again; setForOwnProfile also marks
        // the screen as self again.
        editProfileLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (!isDestroyed && result.resultCode == RESULT_OK) {
                    setForOwnProfile()
                }
            }

        // The own-profile viewer can report added or deleted photo and video URLs in its result
        // extras.
        mediaViewLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK && result.data != null) {
                    handlePhotoViewActivityResult(result.data)
                }
            }

        // The other-user viewer's result matters only when the user was reported there.
        otherProfileMediaViewLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK && result.data != null) {
                    handleOtherUserStoryViewActivityResult(result.data)
                }
            }
    }

    /**
     * When the viewer reports the user, this screen returns userReported and any favoriteData
     * bundle to its own caller and closes. A result without reportedUid is ignored.
     */
    private fun handleOtherUserStoryViewActivityResult(intent: Intent?) {
        intent?.extras?.let {
            val returnIntent = Intent()
            val bundle = it.getBundle("favoriteData")

            if (it.containsKey("reportedUid")) {
                returnIntent.putExtra("userReported", true)
                if (bundle != null) returnIntent.putExtra("favoriteData", bundle)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    /**
     * photoModification is checked first: if both markers are present, only the photo branch runs.
     */
    private fun handlePhotoViewActivityResult(intent: Intent?) {
        val extras = intent?.extras
        if (extras != null && extras.containsKey("photoModification")) {
            handleIfContainPhotoModification(extras)
        } else if (extras != null && extras.containsKey("videoModification")) {
            handleIfContainVideoModification(extras)
        }
    }

    /**
     * Both keys may be present, and each runs its own adapter update. The updating flag makes
     * SubmitPhotoList skip the adapter while the change is applied, and the callback clears the
     * flag and saves the new id order through updateUserProfilePhotos.
     */
    private fun handleIfContainPhotoModification(bundle: Bundle) {
        if (bundle.containsKey("profilePhotoUrl")) {
            viewModel.setIsUpdatingPhotoList(true)
            val profilePhotoUrl = bundle.getString("profilePhotoUrl")
            photosRecyclerViewAdapter.putItemAtTheBeginningUsingUrl(profilePhotoUrl) {
                viewModel.setIsUpdatingPhotoList(false)
                updateUserProfilePhotos()
            }
        }
        if (bundle.containsKey("deletedPhotoUrl")) {
            viewModel.setIsUpdatingPhotoList(true)
            val deletedPhotoUrl = bundle.getString("deletedPhotoUrl")
            photosRecyclerViewAdapter.deleteItemUsingUrl(deletedPhotoUrl) {
                viewModel.setIsUpdatingPhotoList(false)
                updateUserProfilePhotos()
            }
        }
    }

    /**
     * Story version of the photo handler. It uses the story list flag and updateUserProfileVideos,
     * which, unlike the photo path, does not call setResult.
     */
    private fun handleIfContainVideoModification(bundle: Bundle) {
        if (bundle.containsKey("profileVideoUrl")) {
            viewModel.setIsUpdatingStoryList(true)
            val profileVideoUrl = bundle.getString("profileVideoUrl")
            storiesRecyclerViewAdapter.putItemAtTheBeginningUsingUrl(profileVideoUrl) {
                viewModel.setIsUpdatingStoryList(false)
                updateUserProfileVideos()
            }
        }
        if (bundle.containsKey("deletedVideoUrl")) {
            viewModel.setIsUpdatingStoryList(true)
            val deletedVideoUrl = bundle.getString("deletedVideoUrl")
            storiesRecyclerViewAdapter.deleteItemUsingUrl(deletedVideoUrl) {
                viewModel.setIsUpdatingStoryList(false)
                updateUserProfileVideos()
            }
        }
    }

    /**
     * On the first press the callback disables itself and dispatches again, so the press reaches
     * the next enabled callback or the default behaviour. Once disabled, it stays disabled for the
     * rest of the activity's life.
     */
    private fun initOnBackPressed() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }
    //endregion

    //region init methods based on event
    private fun handleIntentData() {
        // The flag is read only when the extra exists, so the default true stays otherwise.
        if (intent?.extras?.containsKey("privateCallAllowed") == true) {
            privateCallAllowed = intent.getBooleanExtra("privateCallAllowed", true)
        }
        // The check compares against false. If the intent has no extras at all, the expression is
        // null, this branch is skipped, and uuid becomes null.
        if (intent?.extras?.containsKey("uuid") == false) {
            onViewEvent(ViewEvent.ShowError(getString(R.string.error_warning)))
            finish()
            return
        }
        uuid = intent?.extras?.getString("uuid")
    }

    /**
     * Fills the other user's stories and photos from userProfile. An empty or missing list leaves
     * that adapter's earlier content unchanged, and a null profile fills neither list.
     */
    private fun initOtherProfile() {
        viewModel.updateIsRefreshing(false)
        initFollowingLayout()
        val profile: APIUserProfile? = userProfile
        val videos = profile?.ppVideos
        val images = profile?.ppImageUrls

        if (profile != null) {
            if (videos != null && videos.size > 0) {
                // StoryGenerator turns the profile's videos into story items, and the adapter is
                // attached again after the data is set.
                val storyList = StoryGenerator.profileVideoMedia(profile)
                storiesRecyclerViewAdapter.setStoryList(ArrayList(storyList))

                binding.recycleviewStories.adapter = storiesRecyclerViewAdapter
                // Asks the view model to preload the other user's profile videos, passing the app
                // name string.
                viewModel.preloadStories(profile.ppVideos, getString(R.string.app_name))
            }

            if (images != null && images.size > 0) {
                val imageList = StoryGenerator.ppImageMedia(profile)
                photosRecyclerViewAdapter.setData(ArrayList(imageList))
                binding.recycleviewPhotos.adapter = photosRecyclerViewAdapter
            }
        }

        viewModel.updateShouldShowProgressView(false)
        // A follow button state that is already set, from the intent profile or an optimistic
        // toggle, is kept; the state is only initialised while it is still null.
        if (viewModel.state.value.followButtonBackground == null) {
            viewModel.updateFollowButtonBackground(profile?.isFavorite)
        }
        setPrivateCallButtonProfileData()
    }

    /**
     * Rebuilds the own-profile lists from userProfile after every own fetch or upload success, so
     * it must run after userProfile is replaced. Once the activity is destroyed it returns at
     * once.
     */
    private fun initOwnUserInfo() {
        if (isDestroyed) return

        viewModel.updateIsRefreshing(false)
        initFollowingLayout()
        initOwnStories()
        initOwnPhotos()
        // APIUserMedia.bitmap is a shared static slot; it is cleared on a lifecycle coroutine once
        // the own lists are set.
        if (APIUserMedia.bitmap != null) {
            lifecycleScope.launch {
                APIUserMedia.bitmap = null
            }
        }
        viewModel.updateShouldShowProgressView(false)

        checkMediaLimits()
        // Seeds the shared follow watcher with the own profile; observeFollowActionWatcher later
        // reads its follower count back into this screen.
        userProfile?.let { FollowActionWatcher.setUserProfile(it) }
        setPrivateCallButtonProfileData()
    }

    /**
     * Acts on one of three launch extras, checked in the order photo, video, mixed media; only the
     * first key present is used. Photo and video requests show an error when the view model
     * reports the limit reached, while the mixed request has no limit check.
     */
    private fun checkMediaLimits() {
        if (hasInitialized) return
        hasInitialized = true

        intent.extras?.let { extras ->
            when {
                extras.containsKey("show_add_photo_options") -> {
                    if (viewModel.isProfilePhotoLimitReached()) {
                        onViewEvent(ViewEvent.ShowError(getString(R.string.profile_max_photo_count_reached)))
                    } else {
                        // isFromIntent becomes CameraPickerConfig.enableCropping. In this class,
                        // only the photo requests pass true.
                        selectMediaSource(MediaPickSelection.PHOTO, isFromIntent = true)
                    }
                }
                extras.containsKey("show_add_video_options") -> {
                    if (viewModel.isProfileVideoLimitReached()) {
                        onViewEvent(ViewEvent.ShowError(getString(R.string.profile_max_video_count_reached)))
                    } else {
                        selectMediaSource(MediaPickSelection.VIDEO, isFromIntent = false)
                    }
                }
                extras.containsKey("show_add_media_options") -> {
                    selectMediaSource(MediaPickSelection.ALL, isFromIntent = false)
                }
            }
        }
    }

    /**
     * Closes the screen after a report and returns userReported and reportedUid to the caller.
     */
    private fun handleUserReportEvent() {
        viewModel.hideLoading()
        onViewEvent(ViewEvent.ShowError(getString(R.string.received_report)))
        val intent = Intent()
        intent.putExtra("userReported", true)
        intent.putExtra("reportedUid", uuid)
        setResult(RESULT_OK, intent)
        finish()
    }
    //endregion

    //region navigation methods

    private fun initProfileData(update: Boolean) {
        when {
            // A profile counts as own when uuid equals either the session user's uid or its
            // sharedId. If the session profile is null, both sides of the comparison are null for
            // a null uuid, so that case also takes the own branch.
            uuid == appSessionManager.getUserProfile()?.uid || uuid == appSessionManager.getUserProfile()?.sharedId -> setForOwnProfile()
            else -> setForOtherProfile(update)
        }
    }

    /**
     * On first load, an otherUser JSON extra is used instead of a fetch; refreshes and launches
     * without that extra fetch by uuid through the view model. A deleted or null parsed profile
     * shows the deleted view, while a serializer exception shows an error and finishes.
     */
    private fun setForOtherProfile(update: Boolean) {
        if (intent?.extras?.containsKey("otherUser") == true && !update) {
            try {
                val gsonUserProfile = intent.getStringExtra("otherUser")
                val otherUser: APIOtherProfile? =
                    jsonSerializer.deserialize(gsonUserProfile, APIOtherProfile::class.java)
                if (otherUser != null && !otherUser.isDeleted) {
                    // toUserProfile needs the serializer. callInfo is kept separately for the call
                    // button and the media viewer.
                    userProfile = otherUser.toUserProfile(jsonSerializer)
                    callInfo = otherUser.callInfo
                    viewModel.handleOtherProfileData(otherUser)
                    viewModel.updateFollowButtonBackground(otherUser.isFavorite)
                } else {
                    showDeletedProfileView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (!isDestroyed) {
                    onViewEvent(ViewEvent.ShowError(getString(R.string.error_occurred)))
                }
                finish()
            }
        } else {
            // A null uuid skips the fetch, so the progress view set in onCreate stays visible.
            uuid?.let { viewModel.getOtherUserProfile(it) }
        }
    }

    /**
     * Draws nothing by itself; the fetched profile arrives later as OwnUserProfileEvent in
     * onViewState.
     */
    private fun setForOwnProfile() {
        isSelfProfile = true
        viewModel.getOwnUserProfile()
    }

    /**
     * Opens the own-profile viewer with source 2. One is subtracted from the position to step over
     * the null placeholder that initOwnStories and initOwnPhotos put at index 0. Example: tapping
     * the first real photo at adapter position 1 opens page 0.
     */
    private fun navigateToMediaViewActivity(innerPage: Int, isIntentImage: Boolean) {
        val intent = when (isIntentImage) {
            true -> Intent(this, StoryGalleryActivity::class.java)
            false -> Intent(this, StoryDisplayActivity::class.java)
        }.apply {
            putExtra("source", 2)
            putExtra("innerPage", innerPage - 1)
            putExtra(
                "ownApiUserProfile",
                jsonSerializer.serialize(userProfile)
            )
            putExtra("isIntentImage", isIntentImage)
        }
        mediaViewLauncher.launch(intent)
    }

    /**
     * Opens the other-user viewer with source 1 and the position unchanged, since those lists have
     * no placeholder. It also passes serialized call info and privateCallAllowed; the result goes
     * to handleOtherUserStoryViewActivityResult.
     */
    private fun navigateToOtherUserMediaViewActivity(innerPage: Int, isIntentImage: Boolean) {
        val intent = when (isIntentImage) {
            true -> Intent(this, StoryGalleryActivity::class.java)
            false -> Intent(this, StoryDisplayActivity::class.java)
        }.apply {
            putExtra("source", 1)
            putExtra("innerPage", innerPage)
            putExtra(
                "otherApiUserProfile",
                jsonSerializer.serialize(userProfile)
            )
            putExtra("otherProfileCallInfo", jsonSerializer.serialize(callInfo))
            putExtra("isIntentImage", isIntentImage)
            putExtra("privateCallAllowed", privateCallAllowed)
        }
        otherProfileMediaViewLauncher.launch(intent)
    }

    private fun navigateToEditProfile() {
        val intent = Intent(this, EditProfileActivity::class.java)
        editProfileLauncher.launch(intent)
    }

    /**
     * Reattaches click listeners on the follower and following counters.
     * navigateToFollowListActivity returns early unless isSelfProfile, so for other users the taps
     * do nothing.
     */
    private fun initFollowingLayout() {
        binding.layoutProfileFollowSummary.llFollowing.setOnClickListener {
            navigateToFollowListActivity(FollowerListType.FOLLOWINGS)
        }
        binding.layoutProfileFollowSummary.llFollower.setOnClickListener {
            navigateToFollowListActivity(FollowerListType.FOLLOWER)
        }
    }

    //endregion

    //region follow action methods

    private fun observeFavoriteEvent() {
        // The minimum state is CREATED, so events are still handled while the screen is stopped
        // behind another activity such as the media viewer.
        collectInActivity(simpleEventManager.events, Lifecycle.State.CREATED) { event ->
            when (event) {
                is SimpleEvent.FavoriteAction -> updateUiAfterStoryFollowAction(event)
                else -> Unit
            }
        }
    }

    /**
     * Applies a follow change from any source, including this screen's own
     * handleUpdateUserFavoriteEvent. A null field in the event keeps the current value. Example:
     * isFavoriteUser true and favoriteCount null on a profile with 10 followers marks it favorite
     * and keeps 10.
     */
    private fun updateUiAfterStoryFollowAction(action: SimpleEvent.FavoriteAction) {
        userProfile?.apply {
            val newFavoriteUser = action.isFavoriteUser ?: isFavorite
            setIsFavorite(newFavoriteUser)

            val newFavoriteCount = action.favoriteCount ?: favoriteCount
            favoriteCount = newFavoriteCount

            initFollowingLayout()
            viewModel.updateUserProfileAfterFollowAction(this)
            viewModel.updateShouldShowFollowProgress(false)
            // Pushes the new state into the shared watcher, keyed by the profile's uid.
            FollowActionWatcher.applyFollowChange(this.uid, isFavorite)
        }

        // For isCafeVariant builds, the follow button background is not touched here.
        if (!BuildConfig.APP.isCafeVariant()) {
            viewModel.updateFollowButtonBackground(userProfile?.isFavorite)
        }
    }
    //endregion

    //region widget methods

    private fun setPrivateCallButtonData() {
        // Fills the button's data at creation, before any profile loads. otherUid comes straight
        // from the intent's uuid.
        val privateCallData = binding.buttonPrivateCall.privateCallData
        privateCallData.isPrivateCallAllowed = privateCallAllowed
        privateCallData.otherUid = uuid
        privateCallData.pageEnum = 4
        privateCallData.callInfo = callInfo
    }

    /**
     * Called after each own or other profile is drawn, to refresh callInfo and the other-user
     * model that fromUserProfile builds from the current userProfile.
     */
    private fun setPrivateCallButtonProfileData() {
        val privateCallData = binding.buttonPrivateCall.privateCallData
        privateCallData.callInfo = callInfo
        privateCallData.privateCallOtherUserModel = userProfile?.fromUserProfile()
    }

    /**
     * onResume calls this on every resume, so earlier observers on this owner are removed first;
     * otherwise each resume would add one more.
     */
    private fun observeFollowActionWatcher() {
        FollowActionWatcher.getFollowUpdates().removeObservers(this)
        FollowActionWatcher.getFollowUpdates().observe(this) {
            // Ignores updates until the watcher has both a value and a follower count. It then
            // writes that count into the profile and rebinds the counters.
            if (it == null || FollowActionWatcher.getCurrentFollowerCount() == null) return@observe

            FollowActionWatcher.getCurrentFollowerCount()?.let { count ->
                userProfile?.setFavoriteCount(count.toInt())

            }
            initFollowingLayout()

        }
    }

    /**
     * Each adapter gets two callbacks: the first asks the view model whether the media view may
     * open for a position, and the second forwards to clickedStory or clickedPhoto.
     */
    private fun setupAdapters() {
        storiesRecyclerViewAdapter =
            StoriesRecyclerViewAdapter({ viewModel.checkCanOpenMediaView(it, MediaType.VIDEO_FILE_TYPE) },
                this::clickedStory)
        binding.recycleviewStories.adapter = storiesRecyclerViewAdapter
        // Stories scroll horizontally; no layout manager is set for photos here.
        val storiesLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recycleviewStories.layoutManager = storiesLinearLayoutManager

        photosRecyclerViewAdapter =
            PhotosRecyclerViewAdapter({ viewModel.checkCanOpenMediaView(it, MediaType.IMAGE_FILE_TYPE) },
                this::clickedPhoto)

        binding.recycleviewPhotos.adapter = photosRecyclerViewAdapter
    }

    /**
     * Builds the own story list with a null placeholder in the first slot. When the profile
     * already has videos, the null is inserted into the profile's own list, and the profile is
     * then given a fresh copy without it, so userProfile stays free of the placeholder. Example:
     * [a, b] becomes [null, a, b] for the adapter, while profileVideos is reset to [a, b].
     */
    private fun initOwnStories() {
        var videoList: ArrayList<APIUserMedia?>? = userProfile?.profileVideos

        when (videoList) {
            null -> {
                videoList = ArrayList()
                videoList.add(null)
            }
            else -> {
                videoList.add(0, null)
                userProfile?.setProfileVideos(ArrayList(videoList.subList(1, videoList.size)))
            }
        }
        // toMutableList passes a copy of the placeholder list to the view model.
        viewModel.checkUploadingMediaAndSetMediaList(videoList.toMutableList(), MediaType.VIDEO_FILE_TYPE)
    }

    /**
     * Same placeholder scheme as initOwnStories, but the list itself is passed to the view model
     * rather than a copy.
     */
    private fun initOwnPhotos() {
        var imageList: ArrayList<APIUserMedia?>? = userProfile?.ppImages
        when (imageList) {
            null -> {
                imageList = ArrayList()
                imageList.add(null)
            }
            else -> {
                imageList.add(0, null)
                userProfile?.setPpImages(ArrayList(imageList.subList(1, imageList.size)))
            }
        }
        viewModel.checkUploadingMediaAndSetMediaList(imageList, MediaType.IMAGE_FILE_TYPE)
    }

    /**
     * The deleted state is held only as a view model flag; no views are changed here.
     */
    private fun showDeletedProfileView() {
        viewModel.setIsUserDeleted(true)
    }

    /**
     * Reports the shown uuid with the chosen reason. Dismissing does nothing, and the outcome
     * arrives later as UserReportEvent.
     */
    private fun showReportUserDialog() {
        val confirmListener = object : ReportActionListener {
            override fun onDismissed() {}

            override fun onReportSubmitted(reportReason: Int) {
                uuid?.also {
                    viewModel.reportUser(it, reportReason)
                }
            }

        }

        val dialog = ReportUserBottomSheetFragment.newInstance(
            confirmListener, null
        )
        supportFragmentManager.showDialogFragment(
            dialog, "reportBottomSheetFragment", false
        )
    }

    /**
     * Position 0 matches the placeholder slot at the start of the own photo list.
     */
    private fun imageButtonProfileAddClicked() {
        viewModel.addPhotoClicked(0)
    }

    fun openResellerInfoDialog() {
        ResellerInfoDialogFragment.showDialog(supportFragmentManager)
    }

    fun openAgencyInfoDialog() {
        supportFragmentManager.showDialogFragment(
            AgencyInfoDialogFragment(),
            AgencyInfoDialogFragment::class.java.simpleName,
            false)
    }

    /**
     * A null flag counts as false; only the reseller badge carries the official reseller text.
     */
    private fun setBadgeUi(isReseller: Boolean?, isAgency: Boolean?) {
        binding.resellerBadge.setItem(
            UserBadgeUiModel(
                isReseller == true,
                R.string.reseller_badge_official
            )
        )
        binding.agencyBadge.setItem(
            UserBadgeUiModel(
                isAgency == true
            )
        )
    }

    //endregion

    //region event handling
    override fun onViewEvent(event: ViewEvent) {
        // ShowError, which this class sends many times, has no branch below and is handled only by
        // the base implementation.
        super.onViewEvent(event)
        when (event) {
            is ProfileEvent.UpdateUserFavoriteEvent -> handleUpdateUserFavoriteEvent(event)

            is ProfileEvent.UserReportEvent -> handleUserReportEvent()

            is ProfileEvent.UploadPhotoSuccessEvent -> handleUploadPhotoSuccessEvent(event)

            is ProfileEvent.UploadVideoSuccessEvent -> handleUploadVideoSuccessEvent()

            is ProfileEvent.OwnUserProfileFetchFailEvent -> TODO()

            is ProfileEvent.AddNewStory -> addNewVideoItemIfNotUploading(event.newImage,
                event.canUploadNewVideo,
                event.uploadProgress)

            is ProfileEvent.NavigateToPhotoViewActivity -> viewModel.checkCanOpenMediaView(
                event.position,
                MediaType.IMAGE_FILE_TYPE
            )

            is ProfileEvent.NavigateToStoryViewActivity -> viewModel.checkCanOpenMediaView(event.position,
                MediaType.VIDEO_FILE_TYPE)

            is ProfileEvent.SelectPhotoSource -> selectMediaSource(MediaPickSelection.PHOTO, isFromIntent = true)

            is ProfileEvent.SelectVideoSource -> selectMediaSource(MediaPickSelection.VIDEO, isFromIntent = false)

            is ProfileEvent.FailedToUploadStory -> handleFailedToUploadStory()

            is ProfileEvent.OnBackPressed -> onBackPressed()

            is ProfileEvent.ShowReportUserDialog -> showReportUserDialog()

            is ProfileEvent.GoToFullScreenImage -> goToFullScreenImage()

            is ProfileEvent.ImageButtonProfileAddClicked -> imageButtonProfileAddClicked()

            is ProfileEvent.OpenResellerInfoDialog -> openResellerInfoDialog()

            is ProfileEvent.OpenAgencyInfoDialog -> openAgencyInfoDialog()

            is ProfileEvent.NavigateToMessageActivity -> navigateToMessageActivity()

            is ProfileEvent.FavoriteAction -> favoriteAction()

            is ProfileEvent.NavigateToEditProfile -> navigateToEditProfile()

            is ProfileEvent.HandleUploadedStory -> handleUploadedStory()

            is ProfileEvent.AddNewPhoto -> addNewPhotoItemIfNotUploading(event.newImage,
                event.uploadProgress)

            is ProfileEvent.SubmitStoryList -> {
                // Skipped while a viewer-result edit is being applied, so a list from the view
                // model cannot overwrite the adapter in the meantime; onPause resets the flag.
                if (!viewModel.isUpdatingStoryList()) {
                    storiesRecyclerViewAdapter.setStoryList(event.mediaList)
                }
            }

            is ProfileEvent.SubmitPhotoList -> {
                // The list is cast to ArrayList, so the view model must emit an ArrayList for this
                // event.
                if (!viewModel.isUpdatingPhotoList()) {
                    photosRecyclerViewAdapter.setData(event.mediaList as ArrayList<APIUserMedia?>)
                }
            }

            is ProfileEvent.OpenStoryPhotoViewActivityForStory -> navigateToStoryPhotoViewActivityForStory(
                event.position,
                isPhoto = false)

            is ProfileEvent.OpenStoryPhotoViewActivityForPhoto -> navigateToStoryPhotoViewActivityForStory(
                event.position,
                isPhoto = true)
        }
    }

    /**
     * Chooses the viewer by isSelfProfile; only the own path subtracts one from the position for
     * the placeholder.
     */
    private fun navigateToStoryPhotoViewActivityForStory(position: Int, isPhoto: Boolean) {
        when (isSelfProfile) {
            true -> navigateToMediaViewActivity(position, isPhoto)
            false -> navigateToOtherUserMediaViewActivity(position, isPhoto)
        }
    }

    /**
     * Starts a follow toggle for the shown user: tints the spinner, shows progress and passes the
     * current isFavorite to updateUserFavorite. A tap while progress is showing is ignored, but
     * isFavoriteListChanged is still set on every call.
     */
    fun favoriteAction() {
        val profile = userProfile

        // Only an explicit false lets the toggle proceed, so a null progress value blocks it too.
        if (profile != null && viewModel.shouldShowFollowProgress.value == false) {
            val isFavorite = profile.isFavorite
            val overlayProgressBar = binding.progressbarFollow

            // The spinner is the primary colour when currently following and white otherwise; the
            // overlay background uses the opposite pair.
            val progressColor =
                if (isFavorite) R.color.app_primary_color else R.color.white
            DrawableCompat.setTint(
                overlayProgressBar.indeterminateDrawable,
                ResourcesCompat.getColor(resources, progressColor, null)
            )

            if (!BuildConfig.APP.isCafeVariant()) {
                //adjust background for progress
                val progressBackgroundColor =
                    if (profile.isFavorite) R.color.white else R.color.app_primary_color
                binding.layoutFollowProgress.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        progressBackgroundColor,
                        null
                    )
                )
                // The button background is switched right away, before the server answers.
                // handleUpdateUserFavoriteEvent restores it if the request fails.
                val followButtonBackground = !profile.isFavorite
                viewModel.updateFollowButtonBackground(followButtonBackground)
            }

            viewModel.updateShouldShowFollowProgress(true)
            viewModel.updateUserFavorite(profile.uid, profile.isFavorite)
        }

        appSessionManager.isFavoriteListChanged = true
    }

    private fun handleUploadedStory() {
        viewModel.getOwnUserProfile()
    }

    /**
     * After a video upload, the own profile is reloaded from the session and drawn again. The
     * success dialog appears only when the first profile video has reviewStatus 1 and no dialog is
     * already added. With no session profile, nothing is redrawn.
     */
    private fun handleUploadVideoSuccessEvent() {
        eventManager.logAppEventWithDetails(AppEvent.UPLOAD_VIDEO)
        // RESULT_OK is set before the profile check, so it holds even when the session profile is
        // missing.
        setResult(RESULT_OK)
        val profile = appSessionManager.getUserProfile() ?: return
        val profileVideos = profile.profileVideos

        if (profileVideos.isNullOrEmpty() || profileVideos[0]?.reviewStatus != 1) {
            userProfile = profile
            initOwnUserInfo()
            return
        }

        userProfile = profile
        initOwnUserInfo()

        if (profileMediaUploadSuccessfulDialogFragment?.isAdded == true) {
            return
        }

        profileMediaUploadSuccessfulDialogFragment =
            ProfileMediaUploadSuccessfulDialogFragment.newInstance(false)
        profileMediaUploadSuccessfulDialogFragment?.let { dialog ->
            dialog.setDialogFragmentClosedListener {
                // Dismisses through the field; if isBackPressed is set, the screen closes along
                // with the dialog.
                profileMediaUploadSuccessfulDialogFragment!!.dismissAllowingStateLoss()
                if (isBackPressed) finish()
            }

            supportFragmentManager.showDialogFragment(
                dialog,
                "profileMediaUploadSuccessfulDialogFragment", true
            )
        }
    }

    /**
     * Photo version of the video handler. It also hides loading and ends the temporary item's
     * upload progress with the new id. When the first photo's reviewStatus is not 1 and
     * isBackPressed is set, it finishes without redrawing.
     */
    private fun handleUploadPhotoSuccessEvent(event: ProfileEvent.UploadPhotoSuccessEvent) {
        eventManager.logAppEventWithDetails(AppEvent.UPLOAD_PHOTO)
        setResult(RESULT_OK)
        val newPhotoId = event.id
        val profile = appSessionManager.getUserProfile() ?: return
        val profilePhotos = profile.ppImages
        // The dialog branch needs a non-empty list whose first item has reviewStatus 1.
        if (!profilePhotos.isNullOrEmpty() && profilePhotos[0]?.reviewStatus == 1) {
            viewModel.hideLoading()
            userProfile = profile
            photosRecyclerViewAdapter.stopImageUploadProgressAndSetImageId(newPhotoId)
            initOwnUserInfo()
            if (profileMediaUploadSuccessfulDialogFragment?.isAdded == true) {
                return
            }
            profileMediaUploadSuccessfulDialogFragment =
                ProfileMediaUploadSuccessfulDialogFragment.newInstance(true)
            profileMediaUploadSuccessfulDialogFragment?.let { dialog ->
                dialog.setDialogFragmentClosedListener {
                    profileMediaUploadSuccessfulDialogFragment!!.dismissAllowingStateLoss()
                    if (isBackPressed) finish()
                }

                supportFragmentManager.showDialogFragment(
                    dialog,
                    "profileMediaUploadSuccessfulDialogFragment", true
                )
            }
        } else {
            if (isBackPressed) {
                viewModel.hideLoading()
                finish()
            } else {
                userProfile = profile
                photosRecyclerViewAdapter.stopImageUploadProgressAndSetImageId(newPhotoId)
                initOwnUserInfo()
            }
        }
    }

    /**
     * Handles the result of updateUserFavorite. On failure, the button background is restored from
     * userProfile.isFavorite, which has not changed yet, and any server message is shown. On
     * success, nothing is changed directly; a FavoriteAction with the flipped state and count is
     * emitted instead. Example: not following a user with 10 followers emits isFavoriteUser true
     * and count 11.
     */
    private fun handleUpdateUserFavoriteEvent(event: ProfileEvent.UpdateUserFavoriteEvent) {
        if (!event.response.isSuccess) {
            viewModel.updateShouldShowFollowProgress(false)
            if (!BuildConfig.APP.isCafeVariant()) {
                viewModel.updateFollowButtonBackground(userProfile?.isFavorite)
            }
            if (!event.response.message.isNullOrEmpty()) {
                onViewEvent(ViewEvent.ShowError(event.response.message))
            }
            return
        }

        userProfile?.also { profile ->
            val newFavoriteCount =
                if (profile.isFavorite) profile.favoriteCount - 1 else profile.favoriteCount + 1

            val newIsFavoriteUser =
                !profile.isFavorite

            // Emitted with source PROFILE. This activity's own collector applies it through
            // updateUiAfterStoryFollowAction, which also hides the follow progress.
            simpleEventManager.emitEvent(
                SimpleEvent.FavoriteAction(
                isFavoriteUser = newIsFavoriteUser,
                favoriteCount = newFavoriteCount,
                uid = profile.uid,
                source = FavoriteActionSource.PROFILE
            )
            )
        }
    }

    /**
     * Removes the temporary upload item and fetches the own profile again.
     */
    private fun handleFailedToUploadStory() {
        storiesRecyclerViewAdapter.deleteToBeUploadedItem()
        viewModel.getOwnUserProfile()
    }

    /**
     * Opens the profile picture full screen using ppImageUrl.
     */
    private fun goToFullScreenImage() {
        if (userProfile != null) {
            val intent = Intent(this, GenericImageViewActivity::class.java)
            intent.putExtra("imageUrl", userProfile?.ppImageUrl)
            startContextActivity(this, intent)
        }
    }
    //endregion

    //region event handling for fetch own user profile
    private fun handleOwnUserProfileEvent(profile: APIUserProfile) {
        userProfile = profile
        initOwnUserInfo()
        setBadgeUi(userProfile?.isReseller, userProfile?.isAgency)
    }

    /**
     * Same as the fetch handler, but also sets RESULT_OK for the caller.
     */
    private fun handleUpdateOwnUserProfileSuccessEvent(profile: APIUserProfile) {
        setResult(RESULT_OK)
        userProfile = profile
        initOwnUserInfo()
        setBadgeUi(userProfile?.isReseller, userProfile?.isAgency)
    }
    //endregion

    override fun onViewState(state: ProfileState) {
        super.onViewState(state)
        when (val currentState = state.event) {
            is ProfileStateEvent.InitialState -> Unit

            is ProfileStateEvent.OtherUserProfileEvent -> handleOtherUserProfileEvent(currentState.profile)

            is ProfileStateEvent.OwnUserProfileEvent -> handleOwnUserProfileEvent(currentState.userProfile)

            is ProfileStateEvent.UpdateOwnUserProfileSuccessEvent -> handleUpdateOwnUserProfileSuccessEvent(
                currentState.userProfile)
        }
    }

    //region event handling for fetch other user profile
    private fun handleOtherUserProfileEvent(profile: APIOtherProfile) {
        // A deleted profile stops here, leaving userProfile and callInfo unchanged.
        if (profile.isDeleted) {
            showDeletedProfileView()
            return
        }
        userProfile = profile.toUserProfile(jsonSerializer)
        callInfo = profile.callInfo
        initOtherProfile()
        setBadgeUi(userProfile?.isReseller, userProfile?.isAgency)
    }


    //end region

    //region setting image methods

    private fun onMediaPicked(mediaList: List<MediaPickResponse>) {
        // Only the first picked item is used; a missing uri or path ends the method without
        // feedback. Images are decoded and uploaded from the content URI, and any other type is
        // passed to the view model as a video file path.
        val mediaResponse = mediaList.firstOrNull() ?: return
        val contentUri = mediaResponse.uri ?: return
        val filePath = mediaResponse.path ?: return
        val fileType = mediaResponse.type

        when (fileType) {
            MediaType.IMAGE_FILE_TYPE -> getBitmapAndUploadImage(contentUri)
            else -> viewModel.handlePickedVideo(filePath)
        }
    }

    private fun uploadOwnUserImage(
        bitmap: Bitmap,
        contentUri: Uri,
    ) {
        // Adds a temporary photo item showing the local URI at progress 0. The edit request is
        // then sent with the bitmap plus the profile's current text fields, with is18Plus sent as
        // false.
        addNewPhotoItemIfNotUploading(contentUri.toString(), progress = 0.0)
        lifecycleScope.launch {
            delay(100)
            viewModel.editUserProfile(
                uri = null,
                bitmap = bitmap,
                name = userProfile?.name,
                bio = userProfile?.bio,
                birthday = userProfile?.birthday,
                workTitle = userProfile?.workTitle,
                workCompany = userProfile?.workCompany,
                education = userProfile?.education,
                is18Plus = false
            )
        }
    }

    private fun getBitmapAndUploadImage(newImage: Uri) {
        // MediaStore.Images.Media.getBitmap decodes the whole image on the calling thread; the
        // decode and the upload both run inside runSafely.
        runSafely {
            uploadOwnUserImage(MediaStore.Images.Media.getBitmap(contentResolver,
                newImage), newImage)
        }
    }

    private fun selectMediaSource(selection: MediaPickSelection, isFromIntent: Boolean) {
        // Single-pick gallery plus camera; cropping is on only when isFromIntent is true.
        val config = MediaPickerConfig(
            mediaPickSelection = selection,
            galleryPickerConfig = GalleryPickerConfig(GallerySelectionMode.SINGLE_PICK),
            cameraPickerConfig = CameraPickerConfig(enableCropping = isFromIntent)
        )
        mediaPicker.pickMedia(config)
    }

    /**
     * If a temporary item exists and a progress value is given, only its progress is updated;
     * otherwise a new item is added, including when progress is null. Example: the 0.0 from
     * uploadOwnUserImage creates the item, and a later 0.5 updates it.
     */
    private fun addNewPhotoItemIfNotUploading(newImage: String?, progress: Double?) {
        when {
            photosRecyclerViewAdapter.isTempItemAdded() && progress != null -> photosRecyclerViewAdapter.updateUploadProgress(
                progress)
            else -> photosRecyclerViewAdapter.addNewImageItem(newImage, progress)
        }
    }

    /**
     * Shows the file_uploading error when canUploadNewVideo is false. Otherwise it updates an
     * existing temporary item's progress, or removes any leftover temporary item and adds a new
     * one for this URL.
     */
    private fun addNewVideoItemIfNotUploading(
        newVideoUrl: String?,
        canUploadNewVideo: Boolean,
        uploadProgress: Double?,
    ) {
        when {
            canUploadNewVideo -> when {
                storiesRecyclerViewAdapter.isTempItemAdded() && uploadProgress != null -> storiesRecyclerViewAdapter.updateUploadProgress(
                    uploadProgress)
                else -> {
                    storiesRecyclerViewAdapter.deleteToBeUploadedItem()
                    storiesRecyclerViewAdapter.addNewVideoItem(newVideoUrl, uploadProgress)
                }
            }
            else -> onViewEvent(ViewEvent.ShowError(getString(R.string.file_uploading)))
        }
    }

    /**
     * Saves the adapter's current image id order after a viewer edit and marks the result OK,
     * passing null for the video ids.
     */
    private fun updateUserProfilePhotos() {
        setResult(RESULT_OK)

        val imageIdsToUpload: ArrayList<String> = photosRecyclerViewAdapter.getImageIdsToUpload()
        userProfile?.also {
            viewModel.updateProfileMediaAfterDelete(it, null, imageIdsToUpload)
        }
    }

    /**
     * Video counterpart of updateUserProfilePhotos, passing null for the image ids. Unlike the
     * photo version, it does not call setResult.
     */
    private fun updateUserProfileVideos() {
        val videoIdsToUpload: ArrayList<String> = storiesRecyclerViewAdapter.getVideoIdsToUpload()
        userProfile?.also {
            viewModel.updateProfileMediaAfterDelete(it, videoIdsToUpload, null)
        }
    }

    // endregion

    // region follow list methods

    private fun navigateToFollowListActivity(initialPage: FollowerListType) {
        // Follow lists open only for the own profile, and only once its uid is known.
        if (!isSelfProfile) return

        val uid = userProfile?.uid
        val followListActivityParams =
            if (uid != null) FollowerListActivityParams(uid, initialPage) else null
        followListActivityParams?.apply {
            FollowerListActivity.start(this@ProfileActivity, this)
        }
    }

    //endregion

    override fun onResume() {
        super.onResume()
        // Upload progress collection and the follow watcher observer are started again on each
        // resume, and only for the own profile.
        if (isSelfProfile) {
            viewModel.collectImageUploadProgress()
            viewModel.collectStoryUploadProgress()
            observeFollowActionWatcher()
        }
    }

    //region pause resume methods

    override fun onPause() {
        // Clears both updating flags, so an unfinished viewer edit cannot keep blocking list
        // submissions after the screen returns.
        viewModel.setIsUpdatingPhotoList(false)
        viewModel.setIsUpdatingStoryList(false)
        super.onPause()
    }

    /**
     * Sends hybrid purchase dialog results into onActivityResult with null data, which reaches the
     * private call button branch when the request code matches.
     */
    override fun onHybridDialogClosed(requestCode: Int, resultCode: Int) {
        onActivityResult(requestCode, resultCode, null)
    }
    //endregion
}
