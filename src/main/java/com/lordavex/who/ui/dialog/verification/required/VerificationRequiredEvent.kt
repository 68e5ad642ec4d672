/*
 * Events the verification dialog's view model sends to its fragment: open a profile option, open
 * messaging, or apply coin info. Only the nested classes implement ViewEvent.
 */
package com.lordavex.who.ui.dialog.verification.required

import com.lordavex.who.api.APICoinInfo
import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.ui.profile.overview.ProfileOption

sealed class VerificationRequiredEvent {
    data class NavigateToProfileActivity(val option: ProfileOption) : ViewEvent
    data class NavigateToMessageActivity(val userProfile: APIUserProfile?) : ViewEvent
    data class UpdateInfoFromAPICoinInfo(val coinInfo: APICoinInfo?) : ViewEvent
}
