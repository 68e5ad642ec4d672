/*
 * Defines the one-off view events for the profile screen, grouped under ProfileEvent. Each nested
 * object or data class implements ViewEvent and carries only the payload its receiver needs, such
 * as a list position, a fetched or updated profile, a follow response, upload progress or a
 * prepared Intent. Payload-free events are data objects, so every instance of one compares equal.
 */
package com.lordavex.who.ui.profile

import android.content.Intent
import com.lordavex.who.api.APIUserMedia
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.response.FollowUserResponse

/**
 * The nested types implement ViewEvent rather than extending ProfileEvent, so this sealed class
 * works only as a namespace and a when over ProfileEvent cannot match them; receivers match on
 * ViewEvent instead.
 */
sealed class ProfileEvent {
    data object FavoriteAction : ViewEvent
    data object ShowReportUserDialog : ViewEvent
    data object NavigateToMessageActivity : ViewEvent
    data class NavigateToPhotoViewActivity(val position: Int) : ViewEvent
    data class NavigateToStoryViewActivity(val position: Int) : ViewEvent
    data class OpenStoryPhotoViewActivityForPhoto(
        val position: Int
    ): ViewEvent
    data class OpenStoryPhotoViewActivityForStory(
        val position: Int
    ): ViewEvent

    data class OwnUserProfileEvent(val profile: APIUserProfile) : ViewEvent
    data object OwnUserProfileFetchFailEvent : ViewEvent

    data class UploadPhotoSuccessEvent(val id: String) : ViewEvent
    data object UploadVideoSuccessEvent : ViewEvent

    data class UserReportEvent(
        val isSuccess: Boolean
    ) : ViewEvent

    data class UpdateUserFavoriteEvent(val response: FollowUserResponse) : ViewEvent
    data class UpdateOwnUserProfileSuccessEvent(val profile: APIUserProfile) : ViewEvent

    /**
     * The list is mutable and holds nullable entries, so the receiver shares the sender's list and
     * must skip null items; equality compares the list contents.
     */
    data class SubmitStoryList(val mediaList : MutableList<APIUserMedia?>) : ViewEvent
    data class SubmitPhotoList(val mediaList : MutableList<APIUserMedia?>) : ViewEvent

    data class CopyUserId(val sharingIntent: Intent) : ViewEvent

    data object FinishActivity : ViewEvent
    data object NavigateToEditProfile : ViewEvent

    data object OpenAgencyInfoDialog : ViewEvent
    data object OpenResellerInfoDialog : ViewEvent
    data object SelectBirthday : ViewEvent
    data object SelectPhotoSource : ViewEvent
    data object SelectVideoSource : ViewEvent
    /**
     * newImage and uploadProgress may be null, so the receiver must handle a story event with no
     * image or no progress value.
     */
    data class AddNewStory(
        val newImage: String?,
        val canUploadNewVideo: Boolean,
        val uploadProgress : Double?
    ): ViewEvent

    data class AddNewPhoto(
        val newImage: String?,
        val uploadProgress : Double?
    ): ViewEvent

  data object ImageButtonProfileAddClicked : ViewEvent
  data object OnBackPressed : ViewEvent
  data object FailedToUploadStory : ViewEvent
  data object GoToFullScreenImage : ViewEvent

  data object HandleUploadedStory : ViewEvent
}
