/*
 * Handles each response from a remove-block request. When success is exactly true, it shows the
 * server message, rewrites the block status in the view state, shows a fixed success string and
 * asks the screen to reload message data. A false or null success is ignored.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.R
import com.lordavex.who.api.BlockStatus
import com.lordavex.who.model.response.RemoveUserBlockResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MessageViewModelRemoveUserBlockCollector(
    private val viewModel: MessageViewModel
) : FlowCollector<RemoveUserBlockResponse> {

    override suspend fun emit(value: RemoveUserBlockResponse) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: RemoveUserBlockResponse) {
        if (response.success == true) {
            viewModel.setError(response.message)

            viewModel.updateViewState {
                // BlockStatus is rebuilt by position. The first argument keeps blockedByOther, or
                // false when there is no status. The second is false. The third passes
                // blockedByOther through, and can be null.
                copy(
                    blockStatus = BlockStatus(
                        viewModel.state.value.blockStatus?.blockedByOther ?: false,
                        false,
                        viewModel.state.value.blockStatus?.blockedByOther,
                    )
                )
            }

            viewModel.setError(
                errorResId = R.string.remove_user_block_success_message
            )

            viewModel.emitViewEvent(MessageViewEvent.GetMessageDataAfterUnblockUser)
        }
    }
}
