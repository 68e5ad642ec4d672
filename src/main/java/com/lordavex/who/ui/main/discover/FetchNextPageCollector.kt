package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.response.discover.GetGoddessResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the cache and its key from construction, so every page response is handled against them.
 */
internal class FetchNextPageCollector(
    private val viewModel: DiscoverListViewModel,
    private val cache: PopularUserCache,
    private val key: String
) : FlowCollector<GetGoddessResponse> {
    override suspend fun emit(value: GetGoddessResponse) {
        viewModel.handlePaginationResponse(value, cache, key)
    }
}
