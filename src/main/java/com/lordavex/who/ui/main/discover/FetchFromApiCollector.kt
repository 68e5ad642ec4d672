package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.response.discover.GetGoddessResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each first-page response on with the cache key given at construction.
 */
internal class FetchFromApiCollector(
    private val viewModel: DiscoverListViewModel,
    private val key: String
) : FlowCollector<GetGoddessResponse> {
    override suspend fun emit(value: GetGoddessResponse) {
        viewModel.handleApiResponse(value, key)
    }
}
