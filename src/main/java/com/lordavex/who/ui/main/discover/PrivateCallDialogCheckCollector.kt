/*
 * Shows the private call dialog only when the check response reports success; a failed result
 * emits no event.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PrivateCallDialogCheckCollector(
    private val viewModel: DiscoverListViewModel
) : FlowCollector<ResultResponse> {
    override suspend fun emit(value: ResultResponse) {
        if (value.success) {
            viewModel.emitViewEvent(DiscoverViewEvent.ShowPrivateCallPopularUserDialog)
        }
    }
}
