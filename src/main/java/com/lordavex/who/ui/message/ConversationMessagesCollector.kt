/*
 * Handles each page of conversation messages by storing the block status and advancing the paging
 * cursor for the fetch type. It then hands the response to the view and refreshes the online
 * status.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.domain.usecase.message.FetchType
import com.lordavex.who.model.response.message.GetConversationMessagesResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import java.util.Date

class ConversationMessagesCollector(
    private val viewModel: MessageViewModel,
    private val fetchType: FetchType
) : FlowCollector<GetConversationMessagesResponse> {

    override suspend fun emit(value: GetConversationMessagesResponse) = handleConversationMessages(value)

    private fun handleConversationMessages(response: GetConversationMessagesResponse) {
        Timber.d("onSuccess: $response")

        // This runs first because the check below reads blockStatus from state.
        viewModel.updateViewState { it.copy(blockStatus = response.blockStatus) }

        viewModel.setNextAndUpdateCursor(response, fetchType)
        viewModel.emitViewEvent(MessageViewEvent.OnConversationMessagesReceived(response, fetchType))

        val lastOnlineInMillis = response.rawOnlineStatus?.lastOnline
        val lastBusyInMillis = response.rawOnlineStatus?.lastBusy
        // The status is updated only when both timestamps are present and the user is not marked
        // as blocked. A null blockStatus counts as not blocked.
        if (lastOnlineInMillis != null && lastBusyInMillis != null && viewModel.state.value.blockStatus?.isBlocked != true) {
            viewModel.updateOnlineStatus(Date(lastOnlineInMillis), Date(lastBusyInMillis))
        }
    }
}
