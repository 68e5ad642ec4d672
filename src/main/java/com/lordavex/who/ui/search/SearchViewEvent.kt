/*
 * Groups the view events of the search screen: match document updates, the success or error result
 * of a match request, and taps on gender selection or the leave button.
 */
package com.lordavex.who.ui.search

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.FunctionError
import com.lordavex.who.model.response.AskForMatchResponse
import com.lordavex.who.model.response.MatchesDocumentEvent

object SearchViewEvent {
    data class MatchEvent(val event: MatchesDocumentEvent) : ViewEvent

    data class AskForMatchSuccess(val response: AskForMatchResponse) : ViewEvent

    data class AskForMatchError(val error: FunctionError?) : ViewEvent

    data object GenderSelectionClickedEvent : ViewEvent

    data object LeaveMatchFromButtonEvent : ViewEvent
}
