package com.lordavex.who.ui.main.discover

import com.lordavex.who.model.response.discover.GetGoddessResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the cache and uid from construction, so every page response is handled against them.
 */
internal class FetchNextPageCollector(
    private val viewModel: DiscoverListViewModel,
    private val cache: PopularUserCache,
    private val uid: String
) : FlowCollector<GetGoddessResponse> {
    override suspend fun emit(value: GetGoddessResponse) {
        viewModel.handlePaginationResponse(value, cache, uid)
    }
}
