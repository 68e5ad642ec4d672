package com.lordavex.who.ui.main.callhistory

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.response.callhistory.APICallHistoryItem

/**
 * Results of a call history fetch, one kind per fetch option, plus the empty result.
 */
sealed interface CallHistoryViewEvent : ViewEvent {

    data class CallHistoryItemsInitialList(val items: List<APICallHistoryItem>) : CallHistoryViewEvent

    data class CallHistoryItemsAfterRefresh(val items: List<APICallHistoryItem>) : CallHistoryViewEvent

    data class CallHistoryItemsAdditional(val items: List<APICallHistoryItem>) : CallHistoryViewEvent

    data object OnEmptyListReceived : CallHistoryViewEvent
}
