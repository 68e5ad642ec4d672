/*
 * Emits SetDeletedConversationAndFinish with the conversation id given at construction when the
 * delete request reports success. A failed result emits nothing.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.FlowCollector

class DeleteConversationCollector(
    private val viewModel: MessageViewModel,
    private val conversationId: String
) : FlowCollector<ResultResponse> {

    override suspend fun emit(value: ResultResponse) = handleDeleteResponse(value)

    private fun handleDeleteResponse(response: ResultResponse) {
        if (response.success) {
            viewModel.emitViewEvent(MessageViewEvent.SetDeletedConversationAndFinish(conversationId))
        }
    }
}
