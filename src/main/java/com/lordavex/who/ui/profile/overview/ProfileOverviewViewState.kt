/*
 * Holds one immutable snapshot of everything the profile overview screen shows, from the loaded
 * profile and coin amount to display texts, the rating star count and the visibility flags. Nearly
 * every field is nullable, so a state can leave a value unset, and a change means building a new
 * instance, typically with copy.
 */
package com.lordavex.who.ui.profile.overview

import com.lordavex.who.api.APIUserProfile
import com.lordavex.who.core.model.ViewState

/**
 * Only shouldShowWelcomeMessage and isWelcomeMessageTutorialActive have defaults, and the first of
 * these stays nullable while the second is a plain Boolean.
 */
data class ProfileOverviewViewState(
        val userProfile: APIUserProfile?,
        val shouldShowProfileRatingCalculating: Boolean?,
        val shouldShowVipCenterButton: Boolean?,
        val shouldShowGetCoinButton: Boolean?,
        val coinAmount: Long?,
        val isContainExtraMatchBonus: Boolean?,
        val shouldShowProfileButtonRating: Boolean?,
        val shouldShowWelcomeMessage: Boolean? = false,
        val shouldShowCoinEarnings: Boolean?,
        val shouldShowVipCenter: Boolean?,
        val profileRating: String?,
        val messageAllowanceText: String?,
        val matchAllowanceText: String?,
        val ratingStarCount: Float?,
        val isLoading: Boolean?,
        val shouldShowSecurityWarning: Boolean?,
        val shouldShowMessageAllowance: Boolean?,
        val shouldShowMatchAllowance: Boolean?,
        val shouldShowRating: Boolean?,
        val isWelcomeMessageTutorialActive: Boolean = false

) : ViewState
