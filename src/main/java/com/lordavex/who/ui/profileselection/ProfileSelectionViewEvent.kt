package com.lordavex.who.ui.profileselection

import androidx.annotation.StringRes
import com.lordavex.who.api.APIRegionSuggestion
import com.lordavex.who.core.model.ViewEvent

/**
 * One-off events of the profile selection pages.
 */
sealed class ProfileSelectionViewEvent : ViewEvent {
    /** A message the user has to confirm with the button. */
    data class ShowAlertDialog(@StringRes val messageStringRes: Int) : ProfileSelectionViewEvent()

    /** The server rejected the name; the message says why. */
    data class ShowUsernameWarning(val message: String) : ProfileSelectionViewEvent()

    /** The region list changed, e.g. a new region was selected. */
    data class SetRegionList(val regionList: List<APIRegionSuggestion>) : ProfileSelectionViewEvent()

    /** Every page is filled in and the welcome settings are fresh. */
    object CompleteProfileSelection : ProfileSelectionViewEvent()
}
