/*
 * Events the no-coin dialog sends to its fragment; each one implements ViewEvent directly, so
 * onViewEvent matches them by their nested type names.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.ui.stream.SuggestedStreamUiModel

sealed class LiveStreamNoCoinEvent {

    data class NavigateToSuggestedStream(
            val liveStreamSuggestion: SuggestedStreamUiModel?
    ) : ViewEvent

    data object CancelDialog : ViewEvent
    data object NavigateToPurchase : ViewEvent
    data object ShowAllSuggestions : ViewEvent
}
