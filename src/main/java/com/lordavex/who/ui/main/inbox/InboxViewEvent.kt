package com.lordavex.who.ui.main.inbox

import com.lordavex.who.api.APIConversationInfoBySharedId
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.ui.main.inbox.conversationtab.InboxTabTypes
import com.lordavex.who.ui.main.inbox.model.SeenType
import com.lordavex.who.ui.main.inbox.model.ConversationUiModel
import com.lordavex.who.model.FilterType
import com.lordavex.who.model.SelectionType

/**
 * Nested types implement ViewEvent rather than extending InboxViewEvent, so this sealed class only
 * groups them; a `when` over ViewEvent gets no exhaustiveness check from it.
 */
sealed class InboxViewEvent {
    data class UnseenMessageCount(val count: Int, val othersCount: Int) : ViewEvent
    data class UpdateSeenStatuses(
        val tab: InboxTabTypes,
        val messageIds: List<String>,
        val seenType: SeenType
    ) : ViewEvent

    data class InitialConversationStatusesFetched(val tab: InboxTabTypes, val items: List<ConversationUiModel>) :
        ViewEvent

    /**
     * Fetch events are split by kind (initial, paginated, update, refresh) so the receiver can
     * tell replacing a tab's list from appending to it.
     */
    data class PaginatedConversationStatusesFetched(
        val tab: InboxTabTypes,
        val items: List<ConversationUiModel>
    ) : ViewEvent

    data class UpdateConversationStatusesFetched(
        val tab: InboxTabTypes,
        val items: List<ConversationUiModel>
    ) : ViewEvent

    data class RefreshConversationStatusesFetched(
        val tab: InboxTabTypes,
        val items: List<ConversationUiModel>
    ) : ViewEvent

    /**
     * Unlike the fetch events, items may be null here, so receivers must handle a missing list.
     */
    data class ReSubmitListAfterChanges(
        val tab: InboxTabTypes,
        val items: List<ConversationUiModel>?
    ) : ViewEvent

    data class ReSubmitSelectionListAfterChanges(val items: List<SelectionType>) :
        ViewEvent

    data class OnDeleteConversationsSuccess(val tab: InboxTabTypes, val itemIds: List<String>) :
        ViewEvent

    /**
     * Carries no ids or tab, so a failure cannot be tied to a particular delete request.
     */
    data object OnDeleteConversationsFailure : ViewEvent
    data class OnFilterSelected(val filters: List<FilterType>) : ViewEvent
    data class SetMultiSelectionEnable(val tab: InboxTabTypes, val isEnabled: Boolean) : ViewEvent
    data class HandlePaginationLoading(val isLoading: Boolean) : ViewEvent
    data class OnConversationInfoReceived(val item: APIConversationInfoBySharedId) : ViewEvent
    data object OnBlockedEvent : ViewEvent
    data object OnGetConversationsError : ViewEvent
    data object NavigateNotification : ViewEvent
    data object ShowPremiumMediaEventDialog : ViewEvent
}
