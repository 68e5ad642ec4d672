/*
 * Reacts to conversation status updates by setting the conversation id in view state. It then
 * either loads messages or reports an empty list.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.domain.usecase.message.FetchType
import com.lordavex.who.model.response.ConversationStatusResponse
import kotlinx.coroutines.flow.FlowCollector

class ConversationStatusCollector(
    private val viewModel: MessageViewModel
) : FlowCollector<ConversationStatusResponse?> {

    override suspend fun emit(value: ConversationStatusResponse?) = handleConversationStatus(value)

    private fun handleConversationStatus(response: ConversationStatusResponse?) {
        // For the "official" uuid the response is ignored and the cached id is reused. Otherwise
        // the response id, which may be null, replaces both.
        if (viewModel.uuid == "official") {
            viewModel.updateViewState { it.copy(conversationId = viewModel.conversationIdForCache) }
        } else {
            viewModel.updateViewState { it.copy(conversationId = response?.conversationId) }
            viewModel.conversationIdForCache = response?.conversationId
        }
        // The first emission triggers an INITIAL fetch and later emissions trigger UPDATE fetches.
        // The flag is cleared first, so the initial branch runs once.
        if (viewModel.conversationInitialState) {
            viewModel.conversationInitialState = false
            if (!viewModel.state.value.conversationId.isNullOrEmpty()) {
                viewModel.setIsListEmpty(false)
                viewModel.getConversationMessages(FetchType.INITIAL)
            } else {
                viewModel.setIsListEmpty(true)
            }
        } else {
            if (!response?.conversationId.isNullOrEmpty()) {
                viewModel.setIsListEmpty(false)
                viewModel.getConversationMessages(FetchType.UPDATE)
            } else {
                // A missing id after the first emission sends
                // ShowUnmatchedBlockedDialogIfNecessaryEvent.
                viewModel.emitViewEvent(MessageViewEvent.ShowUnmatchedBlockedDialogIfNecessaryEvent)
            }
        }
    }
}
