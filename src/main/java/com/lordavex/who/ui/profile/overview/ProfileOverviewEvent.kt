/*
 * Overview navigation and dialog events, each a singleton ViewEvent.
 */
package com.lordavex.who.ui.profile.overview

import com.lordavex.who.core.model.ViewEvent

/**
 * The nested objects implement ViewEvent and do not extend ProfileOverviewEvent, so the sealed
 * class only groups them under one name.
 */
sealed class ProfileOverviewEvent {
    data object GoToMyMatch : ViewEvent
    data object GoToMyMessage : ViewEvent
    data object GoToBlockedUsers : ViewEvent
    data object GoToWelcomeMessage : ViewEvent
    data object GoToProfileActivity : ViewEvent
    data object GoToProfileRating : ViewEvent
    data object GoToProfileTopGifters : ViewEvent
    data object GoToCoinGains : ViewEvent
    data object GoToCoinPurchase : ViewEvent
    data object GoToVipCenter : ViewEvent
    data object GoToLinkedAccounts : ViewEvent
    data object GoToSettings : ViewEvent
    data object OpenResellerDialog: ViewEvent
    data object OpenResellerWebView: ViewEvent
    data object OpenAgencyInfoDialog: ViewEvent
}
