package com.lordavex.who.ui.profile

import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.api.APIUserProfile

/**
 * The profile that the screen state currently holds, and where it came from.
 */
sealed class ProfileStateEvent {
    data object InitialState : ProfileStateEvent()
    data class OtherUserProfileEvent(val profile: APIOtherProfile) : ProfileStateEvent()
    data class OwnUserProfileEvent(val userProfile: APIUserProfile) : ProfileStateEvent()
    data class UpdateOwnUserProfileSuccessEvent(val userProfile: APIUserProfile) : ProfileStateEvent()
}
