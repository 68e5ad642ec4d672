/*
 * Handles the Boolean from a report request the same way whatever its value. It hides loading,
 * shows the received_report string, drops the cached conversation and closes the screen.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MessageViewModelReportUserCollector(
    private val viewModel: MessageViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onReportSuccess(value)
    }

    private fun onReportSuccess(success: Boolean) {
        Timber.d("onSuccess: $success")
        viewModel.hideLoading()

        viewModel.setError(
            errorResId = R.string.received_report
        )

        // Skipped when conversationIdForCache is null, so no cache entry is removed.
        viewModel.conversationIdForCache?.let {
            viewModel.cacheManager.removeConversationCache(it)
        }
        viewModel.emitViewEvent(ViewEvent.FinishActivity)
    }
}
