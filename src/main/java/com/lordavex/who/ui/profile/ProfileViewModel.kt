/*
 * Backs the profile screen for both the signed-in user and other users by turning UI actions into
 * view events, view-state updates and use-case calls. Adding a photo or story first checks for an
 * in-progress profile upload of that media type, then checks count limits read from welcome
 * settings. Picked videos start an upload process whose size and bitrate limits depend on the
 * user's popularity. Other use cases load other profiles, save the own profile after media
 * deletion, follow or unfollow, and report users. The limits and video quality are read once in
 * init, and the inherited image and video id lists are shared with the base class.
 */
package com.lordavex.who.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lordavex.who.BuildConfig
import com.lordavex.who.R
import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.api.APIUserVideo
import com.lordavex.who.data.local.storage.KeyValueStorage
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.profile.FollowParam
import com.lordavex.who.domain.usecase.profile.FollowProfileUseCase
import com.lordavex.who.domain.usecase.profile.FollowType
import com.lordavex.who.domain.usecase.profile.GetOtherProfileParam
import com.lordavex.who.domain.usecase.profile.GetOtherProfileUseCase
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.profile.PreloadStoriesParam
import com.lordavex.who.domain.usecase.profile.PreloadStoriesUseCase
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileParam
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.domain.usecase.report.ReportParam
import com.lordavex.who.domain.usecase.report.ReportType
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessParam
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.model.response.FollowUserResponse
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared profile loading, updating and uploading live in CommonProfileViewModel, which receives
 * the own-profile, update, upload and session collaborators; the remaining use cases are only used
 * here.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager,
    getOwnUserProfile: GetOwnUserProfileUseCase,
    private val getOtherUserProfile: GetOtherProfileUseCase,
    private val updateOwnUserProfile: UpdateOwnUserProfileUseCase,
    val followProfile: FollowProfileUseCase,
    val report: ReportUseCase,
    uploadMediaTask: UploadMediaTaskUseCase,
    private val preloadStoriesUseCase: PreloadStoriesUseCase,
    mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    private val keyValueStorage: KeyValueStorage,
    val jsonSerializer: JsonSerializer,
) : CommonProfileViewModel(
    getOwnUserProfile = getOwnUserProfile,
    updateOwnUserProfile = updateOwnUserProfile,
    uploadMediaTask = uploadMediaTask,
    mediaUploadProcessUseCase = mediaUploadProcessUseCase,
    appSessionManager = appSessionManager
) {
    /**
     * These four flags are set through postValue in the update methods below, so those methods can
     * be called from any thread.
     */
    val shouldShowProgressView = MutableLiveData(false)
    val isRefreshingProfile = MutableLiveData(false)
    val shouldEnableSwipeRefresh = MutableLiveData(false)
    val shouldShowFollowProgress = MutableLiveData(false)

    /**
     * Stays null until setIsUserDeleted posts a value, which lets observers tell "not yet known"
     * apart from false.
     */
    val isUserDeleted = MutableLiveData<Boolean?>(null)

    /**
     * Read once at construction and returned by isCafeVariant().
     */
    private val isCafeVariant: Boolean = BuildConfig.APP.isCafeVariant()

    /**
     * Only stored and read back here; each flag has two setters that write the same field.
     */
    private var isUpdatingPhotoList: Boolean = false
    private var isUpdatingStoryList: Boolean = false

    /**
     * Rebuilt from scratch on every updateProfileMediaAfterDelete call before it is sent.
     */
    private var userParams: UpdateOwnUserProfileParam? = null

    private val compressedVideos: ArrayList<String> = ArrayList()

    /**
     * Chosen by setVideoQualityParams during init and passed into each video upload; callers can
     * read it but not change it.
     */
    var currentMaxFileSize = MAX_VIDEO_FILE_SIZE
        private set

    var currentBitrate = BITRATE
        private set

    /**
     * Left at 0 when settings lack a limit, and then the limit checks always report "reached",
     * because any list size is >= 0.
     */
    private var photoLimit = 0
    private var videoLimit = 0

    init {
        // A missing settings object, ui map or key falls through the elvis to 0.
        photoLimit = appSessionManager.getWelcomeSettings()?.ui?.get("max_photo_count") as Int? ?: 0
        videoLimit = appSessionManager.getWelcomeSettings()?.ui?.get("max_video_count") as Int? ?: 0
        // Runs only at construction, so a later change in popularity does not affect this
        // instance.
        setVideoQualityParams()
    }

    private fun setVideoQualityParams() {
        val currentProfile = appSessionManager.getUserProfile()

        // Only popularity exactly 1 selects bitrate 8000 and 25 MiB; any other value, or no stored
        // profile, selects 1600 and 5 MiB.
        if (currentProfile != null && currentProfile.popularity == 1) {
            currentMaxFileSize = POPULAR_USER_MAX_VIDEO_FILE_SIZE
            currentBitrate = POPULAR_USER_BITRATE
        } else {
            currentMaxFileSize = MAX_VIDEO_FILE_SIZE
            currentBitrate = BITRATE
        }
    }

    /**
     * Position 0 is the add slot and any other position opens an existing photo. Because also
     * returns its non-empty list, the elvis branch runs only when there are no process records or
     * none of them is an image upload.
     */
    fun addPhotoClicked(position: Int): Job {
        return viewModelScope.launch {
            mediaUploadProcessUseCase.getMediaProcesses(MediaProcessSource.PROFILE)
                ?.filter { it?.mediaType == MediaType.IMAGE_FILE_TYPE }
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    // While a profile image upload is still running, a new add or open is refused
                    // with this message.
                    setError(message = null, errorResId = R.string.file_uploading)
                }
                ?: if (position == 0) {
                    // With photoLimit 6 and six image ids, the check is true, so the limit error
                    // is shown instead of the source picker.
                    if (isProfilePhotoLimitReached()) {
                        setError(message = null, errorResId = R.string.profile_max_photo_count_reached)
                    } else {
                        emitViewEvent(ProfileEvent.SelectPhotoSource)
                    }
                } else {
                    emitViewEvent(ProfileEvent.NavigateToPhotoViewActivity(position))
                }
        }
    }

    fun addProfileImage() {
        emitViewEvent(ProfileEvent.ImageButtonProfileAddClicked)
    }

    /**
     * Mirrors addPhotoClicked for stories, but it gates on a running video upload and the video
     * limit.
     */
    fun addStoryClicked(position: Int): Job {
        return viewModelScope.launch {
            mediaUploadProcessUseCase.getMediaProcesses(MediaProcessSource.PROFILE)
                ?.filter { it?.mediaType == MediaType.VIDEO_FILE_TYPE }
                ?.takeIf { it.isNotEmpty() }
                ?.also {
                    setError(message = null, errorResId = R.string.file_uploading)
                }
                ?: if (position == 0) {
                    if (isProfileVideoLimitReached()) {
                        setError(message = null, errorResId = R.string.profile_max_video_count_reached)
                    } else {
                        // The stored pop-up flag is cleared each time a new video source selection
                        // starts.
                        keyValueStorage.setVideoUploadPopUpUsed(false)
                        emitViewEvent(ProfileEvent.SelectVideoSource)
                    }
                } else {
                    emitViewEvent(ProfileEvent.NavigateToStoryViewActivity(position))
                }
        }
    }

    /**
     * Mutates the caller's list in place before submitting it. A running upload of the given type
     * is shown at index 1, right after the first item: [add, a, b] becomes [add, upload, a, b],
     * and the upload entry carries the thumbnail path and progress in score.
     */
    fun checkUploadingMediaAndSetMediaList(
        mediaList: MutableList<APIUserMedia?>,
        mediaType: MediaType,
    ) {
        viewModelScope.launch {
            val process =
                mediaUploadProcessUseCase.getMediaProcesses(MediaProcessSource.PROFILE)
                    ?.firstOrNull { it?.mediaType == mediaType }
            // add(1, ...) needs at least one element, so an empty list is submitted unchanged.
            if (process != null && mediaList.isNotEmpty()) {
                mediaList.add(
                    1,
                    APIUserMedia(null, null, process.thumbnailPath, 0)
                        .apply { score = process.uploadProgress }
                )
            }
            when (mediaType) {
                MediaType.IMAGE_FILE_TYPE -> emitViewEvent(ProfileEvent.SubmitPhotoList(mediaList))
                MediaType.VIDEO_FILE_TYPE -> emitViewEvent(ProfileEvent.SubmitStoryList(mediaList))
            }
        }
    }

    fun favoriteAction() {
        emitViewEvent(ProfileEvent.FavoriteAction)
    }

    /**
     * The other user's profile from the response is handed to handleOtherProfileData, which
     * applies it to state.
     */
    fun getOtherUserProfile(uid: String) {
        viewModelScope.launch {
            collect(getOtherUserProfile.invoke(GetOtherProfileParam(uid))) { profileResponse ->
                handleOtherProfileData(profileResponse.profile)
            }
        }
    }

    fun goToFullScreenImage() {
        emitViewEvent(ProfileEvent.GoToFullScreenImage)
    }

    /**
     * Converts the API profile with jsonSerializer, stores it as the shown profile, runs the
     * country check and marks the screen as not the user's own. The raw API object is then put in
     * the state event, and a null profile becomes a generic error.
     */
    fun handleOtherProfileData(apiOtherProfile: APIOtherProfile?) {
        viewModelScope.launch {
            apiOtherProfile?.let {
                val userProfile = it.toUserProfile(jsonSerializer)
                updateUserProfileData(userProfile)
                checkCountry(userProfile.getCountry())
                updateIsSelfProfile(false)
                updateViewState { copy(event = ProfileStateEvent.OtherUserProfileEvent(apiOtherProfile)) }
            } ?: setError()
        }
    }

    /**
     * Does nothing when there is no current user uid. Video and thumbnail share one random id, so
     * uid u and id m give server paths pv/u/m and pvt/u/m.
     */
    fun handlePickedVideo(videoPath: String) {
        appSessionManager.getCurrentUser()
            ?.uid
            ?.let {
                viewModelScope.launch {
                    val mediaId = UUID.randomUUID().toString()
                    val serverPath = "pv/$it/$mediaId"
                    val thumbnailServerPath = "pvt/$it/$mediaId"
                    // Duration bounds 4500 to 15500, the popularity-based size and bitrate, and a
                    // 2560x1440 frame bound are applied to this upload.
                    mediaUploadProcessUseCase.process(
                        MediaUploadProcessParam(
                            MediaProcessSource.PROFILE,
                            mediaId,
                            videoPath,
                            MAX_VIDEO_DURATION,
                            MIN_VIDEO_DURATION,
                            currentMaxFileSize,
                            currentBitrate,
                            MAX_VIDEO_HEIGHT,
                            MAX_VIDEO_WIDTH,
                            MediaType.VIDEO_FILE_TYPE,
                            true,
                            true,
                            thumbnailServerPath,
                            serverPath,
                            null
                        )
                    )
                }
            }
    }

    fun isCafeVariant(): Boolean {
        return isCafeVariant
    }

    /**
     * Compares the inherited id lists with the limits read in init; reaching the limit exactly
     * already counts as reached.
     */
    fun isProfilePhotoLimitReached(): Boolean {
        return profileImageList.size >= photoLimit
    }

    fun isProfileVideoLimitReached(): Boolean {
        return profileVideoList.size >= videoLimit
    }

    fun isUpdatingPhotoList(): Boolean {
        return isUpdatingPhotoList
    }

    fun isUpdatingStoryList(): Boolean {
        return isUpdatingStoryList
    }

    fun navigateToEditProfile() {
        emitViewEvent(ProfileEvent.NavigateToEditProfile)
    }

    fun navigateToMessageActivity() {
        emitViewEvent(ProfileEvent.NavigateToMessageActivity)
    }

    fun onBackPressed() {
        emitViewEvent(ProfileEvent.OnBackPressed)
    }

    fun openAgencyInfoDialog() {
        emitViewEvent(ProfileEvent.OpenAgencyInfoDialog)
    }

    fun openResellerInfoDialog() {
        emitViewEvent(ProfileEvent.OpenResellerInfoDialog)
    }

    fun preloadStories(storyList: ArrayList<APIUserVideo>?, appName: String?) {
        // Without an app name nothing is preloaded; a null story list is still passed through
        // when an app name exists.
        appName?.let {
            val params = PreloadStoriesParam(
                videoList = storyList,
                appName = it
            )
            preloadStoriesUseCase.preloadStories(params)
        }
    }

    /**
     * Reports without an image from the profile location; the boolean result is forwarded as a
     * view event.
     */
    fun reportUser(uid: String, reportReason: Int) {
        viewModelScope.launch {
            collect(
                report(
                    ReportParam(
                        type = ReportType.REPORT_WITHOUT_IMAGE,
                        isLiveStreamReport = false,
                        reportedUid = uid,
                        reportReason = reportReason,
                        reportLocation = ReportLocation.PROFILE,
                    )
                )
            ) { isSuccess ->
                emitViewEvent(ProfileEvent.UserReportEvent(isSuccess))
            }
        }
    }

    fun setIsUpdatingPhotoList(isUpdatingPhotoList: Boolean) {
        this.isUpdatingPhotoList = isUpdatingPhotoList
    }

    fun setIsUpdatingStoryList(isUpdatingStoryList: Boolean) {
        this.isUpdatingStoryList = isUpdatingStoryList
    }

    fun setIsUserDeleted(isDeleted: Boolean) {
        isUserDeleted.postValue(isDeleted)
    }

    /**
     * Same effect as setIsUpdatingPhotoList above.
     */
    fun setUpdatingPhotoList(isUpdatingPhotoList: Boolean) {
        this.isUpdatingPhotoList = isUpdatingPhotoList
    }

    fun setUpdatingStoryList(isUpdatingStoryList: Boolean) {
        this.isUpdatingStoryList = isUpdatingStoryList
    }

    fun showReportUserDialog() {
        emitViewEvent(ProfileEvent.ShowReportUserDialog)
    }

    /**
     * Only true selects the favorite background; false and null both select the non-favorite one.
     */
    fun updateFollowButtonBackground(isFavorite: Boolean?) {
        updateViewState {
            copy(
                followButtonBackground = if (isFavorite == true) R.drawable.background_profile_fav_button
                else R.drawable.background_profile_un_fav_button
            )
        }
    }

    fun updateIsRefreshing(isRefreshing: Boolean) {
        isRefreshingProfile.postValue(isRefreshing)
    }

    /**
     * Text fields are copied from user into fresh update params. Each non-null id list replaces
     * the matching inherited list and is set on the params; a null list leaves both untouched.
     */
    fun updateProfileMediaAfterDelete(
        user: APIUserProfile,
        updatedVideoIds: List<String>?,
        updatedPhotoIds: List<String>?,
    ) {
        viewModelScope.launch {
            userParams = user.run {
                UpdateOwnUserProfileParam(
                    name = name,
                    bio = bio,
                    birthday = birthday,
                    workTitle = workTitle,
                    workCompany = workCompany,
                    education = education
                )
            }
            updatedVideoIds?.let { videoIds ->
                profileVideoList.apply {
                    clear()
                    addAll(videoIds)
                }
                userParams?.videoIds = videoIds
            }
            updatedPhotoIds?.let { photoIds ->
                profileImageList.apply {
                    clear()
                    addAll(photoIds)
                }
                userParams?.imageIds = photoIds
            }

            // A warning message takes priority and is shown as the error. Otherwise the returned
            // profile refreshes state, is marked as the own profile, is published as both a state
            // event and a view event, and is passed to consumeProfileData; a missing profile gives
            // a generic error.
            collect(updateOwnUserProfile(userParams)) { profileResponse ->
                if (profileResponse.warningMessage != null) {
                    setError(profileResponse.warningMessage)
                } else {
                    profileResponse.profile?.let { profile ->
                        updateUserProfileData(profile)
                        updateIsSelfProfile(true)
                        updateViewState { copy(event = ProfileStateEvent.UpdateOwnUserProfileSuccessEvent(profile)) }
                        emitViewEvent(ProfileEvent.UpdateOwnUserProfileSuccessEvent(profile))
                        consumeProfileData(profile)
                    } ?: setError()
                }
            }
        }
    }

    fun updateShouldEnableSwipeRefresh(isEnabled: Boolean) {
        shouldEnableSwipeRefresh.postValue(isEnabled)
    }

    fun updateShouldShowFollowProgress(isVisible: Boolean) {
        shouldShowFollowProgress.postValue(isVisible)
    }

    fun updateShouldShowProgressView(isVisible: Boolean) {
        shouldShowProgressView.postValue(isVisible)
    }

    /**
     * favorite is the current state, so false sends a follow, while true or null sends an
     * unfollow.
     */
    fun updateUserFavorite(uid: String?, favorite: Boolean?) {
        viewModelScope.launch {
            collect(
                followProfile(
                    FollowParam(
                        type = if (favorite == false) FollowType.FOLLOW_USER else FollowType.UNFOLLOW_USER,
                        uid = uid
                    )
                ),
                false,
                onError = {
                    setError(it?.message)
                    emitViewEvent(ProfileEvent.UpdateUserFavoriteEvent(FollowUserResponse()))
                }
            ) {
                // The error path above also emits an empty FollowUserResponse, so the screen
                // receives a result event whether the call fails or succeeds.
                emitViewEvent(ProfileEvent.UpdateUserFavoriteEvent(it))
            }
        }
    }

    /**
     * Acts only while the current state event holds another user's profile. It copies the favorite
     * flag and count from user into that same profile object, then re-emits the event with it
     * alongside user as the shown profile.
     */
    fun updateUserProfileAfterFollowAction(user: APIUserProfile) {
        (state.value?.event as? ProfileStateEvent.OtherUserProfileEvent)?.profile?.run {
            setFavorite(user.isFavorite)
            setFavoriteCount(user.favoriteCount)
            updateViewState { copy(event = ProfileStateEvent.OtherUserProfileEvent(this@run), userProfile = user) }
        }
    }

    /**
     * File size limits are 5 × 1024 × 1024 = 5,242,880 and 25 × 1024 × 1024 = 26,214,400; the
     * toLong makes the products Long.
     */
    companion object {
        private const val MIN_VIDEO_DURATION = 4500L
        private const val MAX_VIDEO_DURATION = 15500L
        private const val MAX_VIDEO_FILE_SIZE = 5 * 1024 * 1024.toLong()
        private const val BITRATE = 1600

        private const val POPULAR_USER_BITRATE = 8000
        private const val POPULAR_USER_MAX_VIDEO_FILE_SIZE = 25 * 1024 * 1024.toLong()

        /**
         * Upper bounds for width and height passed with every profile video upload.
         */
        private const val MAX_VIDEO_WIDTH = 2560
        private const val MAX_VIDEO_HEIGHT = 1440
    }
}
