/*
 * Defines the call tab's one-off UI events as stateless ViewEvent singletons, nested in an
 * otherwise empty class so callers name them as CallTabViewEvent members.
 */
package com.lordavex.who.ui.main.calltab

import com.lordavex.who.core.model.ViewEvent

class CallTabViewEvent {
    data object ShowPremiumMediaEventDialog : ViewEvent
    data object NavigateToCallPageHelperProfileActivity : ViewEvent
    data object NavigateToProfileRatingActivity : ViewEvent
    data object NavigateToGameCenter : ViewEvent
    data object ShowCallOrLiveStreamDialogFragment : ViewEvent
    data object CoinGainsClicked : ViewEvent
    data object SearchUsers : ViewEvent
    data object DailyAwardClickedEvent : ViewEvent
    data object PopularUserAgreementAccepted : ViewEvent
}
