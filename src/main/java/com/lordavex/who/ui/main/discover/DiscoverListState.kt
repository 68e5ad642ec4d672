/*
 * Immutable screen state for the discover list; with the defaults, a fresh state has no countries,
 * response, popular user or user id.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.api.APIDiscoverCountryResponse
import com.lordavex.who.api.APIDiscoveryCountryItem
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel

data class DiscoverListState(
    val selectedDiscoverCountries: List<APIDiscoveryCountryItem>? = null,
    val discoverCountryResponse: APIDiscoverCountryResponse? = null,
    val discoverMode: Int = DiscoverPopularUserMode.LEGACY_DISCOVER.value,
    val isAgeFilteringActive: Boolean = false,
    val currentPopularUser: DiscoverPopularUserUiModel? = null,
    val currentUserUuid: String? = null,
    val isNextNullOrEmpty: Boolean = false,
) : ViewState
