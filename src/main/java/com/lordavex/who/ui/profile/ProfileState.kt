/*
 * Immutable ViewState for the profile screen, pairing a required event with optional profile data,
 * edit data and a follow-button background.
 */
package com.lordavex.who.ui.profile

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.model.ViewState

data class ProfileState(
    val event: ProfileStateEvent,
    val userProfile: APIUserProfile? = null,
    val profileData: UserProfileData = UserProfileData(),
    val editProfileData: EditProfileData = EditProfileData(),
    val followButtonBackground: Int? = null,
) : ViewState
