/*
 * Forwards each country response to the view model, then tells the view to refresh its country
 * selection.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.api.APIDiscoverCountryResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DiscoverCountriesCollector(
    private val viewModel: DiscoverListViewModel
) : FlowCollector<APIDiscoverCountryResponse> {
    override suspend fun emit(value: APIDiscoverCountryResponse) {
        viewModel.updateDiscoverCountryResponse(value)
        viewModel.handleDiscoverCountries(value.countries)
        
        // Sent only after both calls above return, so the event follows the stored response.
        viewModel.emitViewEventSuspend(
            DiscoverViewEvent.UpdateCountrySelectionContainer
        )
    }
}
