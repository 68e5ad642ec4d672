/*
 * Handles a successful unmatch response. It logs the response, hides loading, removes the cached
 * conversation when conversationIdForCache is non-null, and closes the screen. The contents of the
 * response do not change these steps.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MessageViewModelUnmatchUserCollector(
    private val viewModel: MessageViewModel
) : FlowCollector<ResultResponse> {

    override suspend fun emit(value: ResultResponse) {
        onUnmatchSuccess(value)
    }

    private fun onUnmatchSuccess(response: ResultResponse) {
        Timber.d("onSuccess: $response")
        viewModel.hideLoading()

        viewModel.conversationIdForCache?.let {
            viewModel.cacheManager.removeConversationCache(it)
        }
        viewModel.emitViewEvent(ViewEvent.FinishActivity)
    }
}
