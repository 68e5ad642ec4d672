/*
 * Holds the premium media screen's view state: selected receiver count, loading, search,
 * select-all, search-bar and empty-list flags.
 */
package com.lordavex.who.ui.premiummedia

import com.lordavex.who.core.model.ViewState

data class PremiumMediaState(
    val numberOfSelectedReceivers: Int,
    val isLoading: Boolean,
    val isSearchEnabled: Boolean,
    val isSelectAllSelected: Boolean = false,
    val shouldShowSearchBar: Boolean = false,
    val isEmptyList: Boolean = false,
) : ViewState
