/*
 * A view model for the signed-in user's own profile screen. It loads that profile, keeps the
 * server ids of its photos and videos, and saves edits through an update use case. editUserProfile
 * stores the edited fields in userParams, then picks a path. With a uri and a bitmap it uploads a
 * thumbnail, then the video, then updates the profile. With a bitmap alone it hands the image to
 * the media upload process. Otherwise it updates directly. Upload progress comes from one
 * collector job per media type, and results reach the UI both as state changes and as one-off view
 * events.
 */
package com.lordavex.who.ui.profile

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.api.APICountryData
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.usecase.profile.GetOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileParam
import com.lordavex.who.domain.usecase.profile.UpdateOwnUserProfileUseCase
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessParam
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessUseCase
import com.lordavex.who.domain.usecase.upload.UploadMediaTaskUseCase
import com.lordavex.who.domain.usecase.upload.UploadParam
import com.lordavex.who.domain.usecase.upload.UploadType
import com.lordavex.who.model.response.profile.UpdateOwnProfileResponse
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 * Declared open, so subclasses can extend it and reach the protected media id lists.
 */
@HiltViewModel
open class CommonProfileViewModel @Inject constructor(
    private val getOwnUserProfile: GetOwnUserProfileUseCase,
    private val updateOwnUserProfile: UpdateOwnUserProfileUseCase,
    val uploadMediaTask: UploadMediaTaskUseCase,
    val mediaUploadProcessUseCase: MediaUploadProcessUseCase,
    private val appSessionManager: AppSessionManager
) : StateViewModel<ProfileState>() {

    override val initialState = ProfileState(
        ProfileStateEvent.InitialState
    )

    /**
     * Refilled by consumeProfileData. updateUserProfile inserts new ids at index 0 and passes this
     * same list object as imageIds.
     */
    protected val profileImageList = mutableListOf<String>()
    protected val profileVideoList = mutableListOf<String>()

    /**
     * Records that a non-empty progress list was seen, so a later empty list emits the finished
     * event once rather than on every empty emission.
     */
    private var isUploadingPhoto = false
    private var isUploadingStory = false

    /**
     * Each collect call cancels an active job of its type before starting another, so at most one
     * collector per media type runs.
     */
    private var  photoProcessJob: Job? = null
    private var storyProcessJob: Job? = null
    /**
     * Null until editUserProfile runs; updateUserProfile sends whatever this holds, including
     * null.
     */
    private var userParams: UpdateOwnUserProfileParam? = null

    /**
     * Collects the profile process list for one media type in viewModelScope, with false in the
     * position updateUserProfile uses for isLoading. distinctUntilChanged drops equal consecutive
     * lists, so the callback fires only on change; the returned Job lets the caller cancel it.
     */
    private fun collectUploadProcessUseCase(
        mediaType: MediaType,
        onListChanged: (List<MediaProcessModel>) -> Unit
    ): Job {
        return viewModelScope.launch {
            collect(
                mediaUploadProcessUseCase.getMediaProcessFlow(
                    MediaProcessSource.PROFILE,
                    mediaType
                ).distinctUntilChanged(),
                false
            ) {
                onListChanged(it)
            }
        }
    }

    fun checkCountry(countryData: APICountryData?) {
        // Both name and flag must be non-empty; a null countryData makes both checks true, so
        // hasCountry is false. Example: name "X" with an empty flag gives false.
        val hasCountry = !(countryData?.name.isNullOrEmpty()
                || countryData?.flag.isNullOrEmpty())
        updateViewState {
            val data = state.value.profileData
            it.copy(
                profileData = data.copy(
                    showProfileCountry = hasCountry
                )
            )
        }
    }

    fun collectImageUploadProgress() {
        // Without this cancel, a second call would leave two collectors emitting every progress
        // event twice.
        if (photoProcessJob?.isActive == true) { photoProcessJob?.cancel()}

        photoProcessJob = collectUploadProcessUseCase(MediaType.IMAGE_FILE_TYPE) {
            // Only the first process entry is shown, with its thumbnail path and progress.
            if (it.isNotEmpty()) {
                isUploadingPhoto = true
                emitViewEvent(
                    ProfileEvent.AddNewPhoto(it[0].thumbnailPath, it[0].uploadProgress)
                )
            } else {
                // An empty list after a non-empty one means the upload left the process list; this
                // path emits HandleUploadedStory too, the same event the story collector uses.
                if (isUploadingPhoto) {
                    isUploadingPhoto = false
                    emitViewEvent(
                        ProfileEvent.HandleUploadedStory
                    )
                }
            }
            Timber.d("mediaList: $it")
        }
    }
    fun collectStoryUploadProgress() {
        if (storyProcessJob?.isActive == true) { storyProcessJob?.cancel()}

        storyProcessJob = collectUploadProcessUseCase(MediaType.VIDEO_FILE_TYPE) {
            // Unlike the photo path, this passes the media path, not the thumbnail path.
            if (it.isNotEmpty()) {
                isUploadingStory = true
                emitViewEvent(
                    ProfileEvent.AddNewStory(it[0].mediaPath, canUploadNewVideo = true, uploadProgress = it[0].uploadProgress)
                )
            } else {
                if (isUploadingStory) {
                    isUploadingStory = false
                    emitViewEvent(
                        ProfileEvent.HandleUploadedStory
                    )
                }
            }

            Timber.d("mediaList: $it")
        }
    }

    fun consumeProfileData(profileData: APIUserProfile?) {
        updateUserProfileData(profileData)
        checkCountry(profileData?.country)
        // The lists are cleared even when profileData is null, which leaves them empty.
        profileImageList.clear()
        profileVideoList.clear()

        updateIsSelfProfile(true)

        profileData?.let {
            updateViewState {
                it.copy(event = ProfileStateEvent.OwnUserProfileEvent(profileData))
            }
            emitViewEvent(
                ProfileEvent.OwnUserProfileEvent(profileData)
            )
        }
        // A null ppImages or profileVideos adds nothing.
        profileImageList.addAll(profileData?.ppImages?.map { it.mediaId } ?: listOf())
        profileVideoList.addAll(profileData?.profileVideos?.map { it.mediaId } ?: listOf())
    }

    fun editUserProfile(
        uri: Uri?, bitmap: Bitmap?,
        name: String?, bio: String?,
        birthday: String?, workTitle: String?,
        workCompany: String?, education: String?,
        is18Plus: Boolean = false
    ) {
        // Saved first because the upload paths finish asynchronously and read userParams only when
        // updateUserProfile runs.
        userParams = UpdateOwnUserProfileParam(
            name = name,
            bio = bio,
            workCompany = workCompany,
            birthday = birthday,
            education = education,
            workTitle = workTitle
        )

        // A uri without a bitmap falls through to the plain update, and the uri is not used.
        if (uri != null && bitmap != null) {
            uploadVideoAndUpdateUserProfile(uri, bitmap)
        } else if (bitmap != null) {
            uploadImageAndUpdateUserProfile(bitmap)
        } else {
            updateUserProfile(null, null)
        }
    }

    fun getOwnUserProfile() {
        viewModelScope.launch {
            collect(
                getOwnUserProfile.invoke(null)
                    .catch { emitViewEvent(ProfileEvent.OwnUserProfileFetchFailEvent) }
            ) {
                consumeProfileData(it.user)
            }
        }
    }

    fun updateIsSelfProfile(isSelf: Boolean) {
        updateViewState {
            it.copy(
                profileData = state.value.profileData.copy(
                    isSelfProfile = isSelf
                )
            )
        }
    }

    fun updateUserProfileData(profileData: APIUserProfile?) {
        updateViewState { it.copy(userProfile = profileData) }
    }


    /**
     * A photo id takes precedence: when both ids are given, only the photo list changes. Example:
     * updateUserProfile(null, "abc") puts "abc" at the front of profileVideoList and sets
     * videoIds.
     */
    private fun updateUserProfile(photoId: String?, videoId: String?, isLoading: Boolean = false) {
        if (photoId != null) {
            profileImageList.add(0, photoId)
            userParams?.imageIds = profileImageList
        } else if (videoId != null) {
            profileVideoList.add(0, videoId)
            userParams?.videoIds = profileVideoList
        }

        viewModelScope.launch {
            collect(
                updateOwnUserProfile.invoke(userParams),
                isLoading
            ) { updateResponse ->
                handleUpdateResponse(updateResponse, videoId, photoId)
            }
        }
    }

    private fun handleUpdateResponse(
        response: UpdateOwnProfileResponse,
        videoId: String?,
        photoId: String?
    ) {
        val updatedProfile = response.profile
        updateUserProfileData(updatedProfile)

        // Only the first matching branch runs. With a warning and a videoId, only the error and
        // FailedToUploadStory are emitted. The generic error appears only when there is no
        // warning, no id and no profile.
        when {
            response.warningMessage != null -> {
                setError(response.warningMessage)
                emitViewEvent(ProfileEvent.FailedToUploadStory)
            }
            videoId != null -> emitViewEvent(ProfileEvent.UploadVideoSuccessEvent)
            photoId != null -> emitViewEvent(ProfileEvent.UploadPhotoSuccessEvent(photoId))
            updatedProfile == null -> setError()
        }

        // Runs regardless of the branch above, so a returned profile is still published after a
        // warning.
        updatedProfile?.let {
            updateViewState {
                it.copy(event = ProfileStateEvent.UpdateOwnUserProfileSuccessEvent(updatedProfile))
            }

            emitViewEvent(
                ProfileEvent.UpdateOwnUserProfileSuccessEvent(updatedProfile)
            )
        }
    }

    private fun uploadImageAndUpdateUserProfile(bitmap: Bitmap) {
        // Without a signed-in uid, nothing is uploaded and no event is emitted.
        val uid = appSessionManager.getCurrentUser()?.uid
        uid?.let {
            viewModelScope.launch {
                // One random UUID serves as the media id and as the last path segment, for example
                // "pp/<uid>/<uuid>".
                val photoId = UUID.randomUUID().toString()
                val s3Path = "pp/${it}/${photoId}"
                val param = MediaUploadProcessParam(
                    type = MediaProcessSource.PROFILE,
                    mediaId = photoId,
                    selectedMediaType = MediaType.IMAGE_FILE_TYPE,
                    thumbnailServerPath = null,
                    mediaServerPath = s3Path,
                    imageBitmap = bitmap,
                    imageQuality = 80
                )
                // No profile update follows here; progress for this upload reaches the UI through
                // collectImageUploadProgress.
                mediaUploadProcessUseCase.process(
                    param
                )
            }
        }


    }

    // Uploads the thumbnail first and the video only after the thumbnail succeeded.
    private fun uploadVideoAndUpdateUserProfile(uri: Uri, bitmap: Bitmap) {
        viewModelScope.launch {
            val thumbnailId = UUID.randomUUID().toString()
            val param = UploadParam<Bitmap>(
                UploadType.UPLOAD_TASK_IMAGE,
                bitmap,
                thumbnailId,
                contentType = "image/jpg",
                path = "pvt"
            )

            // The thumbnail id is reused for the video upload and later sent to the profile as the
            // video id.
            collect(uploadMediaTask.invoke(param), false) { uploadVideoFile(uri, thumbnailId, it) }
        }
    }

    private suspend fun uploadVideoFile(uri: Uri, thumbnailId: String, isThumbnailUploaded: Boolean) {
        // A failed thumbnail ends the chain with a generic error, and the video is never uploaded.
        if (!isThumbnailUploaded) {
            setError()
            return
        }

        val param = UploadParam<Uri>(
            UploadType.UPLOAD_TASK_VIDEO,
            uri,
            thumbnailId,
            contentType = "video/mp4",
            path = "pv",
        )
        collect(uploadMediaTask.invoke(param), false) {
            handleUploadResult(thumbnailId, it)
        }
    }

    /**
     * Success adds the thumbnail id as the newest video id and sends the saved userParams.
     */
    private fun handleUploadResult(thumbnailId: String, isUploaded: Boolean) {
        if (isUploaded) {
            updateUserProfile(null, thumbnailId)
        } else {
            setError()
        }
    }

    fun checkCanOpenMediaView(position: Int, mediaType: MediaType) {
        viewModelScope.launch {
            // The result may be null and may contain null entries; both are handled by the safe
            // calls.
            val mediaList = mediaUploadProcessUseCase.getMediaProcesses(MediaProcessSource.PROFILE)
            val items = mediaList?.filter { it?.mediaType == mediaType }
            // The viewer opens only when no upload of that media type is pending; otherwise the
            // file_uploading error is shown.
            if (items.isNullOrEmpty()) {
                when (mediaType) {
                    MediaType.IMAGE_FILE_TYPE -> emitViewEvent(
                        ProfileEvent.OpenStoryPhotoViewActivityForPhoto(position)
                    )

                    MediaType.VIDEO_FILE_TYPE -> emitViewEvent(
                        ProfileEvent.OpenStoryPhotoViewActivityForStory(position)
                    )
                }
            } else {
                setError(
                    errorResId = R.string.file_uploading
                )
            }
        }
    }
}
