/*
 * An immutable snapshot of the call tab screen, which the view model replaces through `copy` with
 * each update.
 */
package com.lordavex.who.ui.main.calltab

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.ui.premiummedia.PremiumMediaBoostBannerUiState

/**
 * Only the profile-button and ripple flags are non-null; every other field may be null.
 */
data class CallTabViewState(
    val ratingWarningVisibility: Boolean?,
    val ratingWarningTitle: String?,
    val ratingWarningDesc: String?,
    val stringRating: String?,
    val shouldShowProfileButton: Boolean,
    val shouldStartBackgroundRippleAnimation: Boolean,
    val dailyAwardVisibility: Boolean?,
    val rewardAndLottieContainerVisibility: Boolean?,
    val gameCenterVisibility: Boolean?,
    val popularEarningButtonVisibility: Boolean?,
    val premiumMediaBoostBannerUiState: PremiumMediaBoostBannerUiState?
) : ViewState
