/*
 * Runs refresh handling if asked, then loads from cache when possible, else from the API.
 */
package com.lordavex.who.ui.main.discover

internal suspend fun DiscoverListViewModel.loadPopularUserList(refresh: Boolean) {
    if (refresh) {
        handleUserRefresh()
    }
    if (canLoadFromCache()) {
        loadFromCache()
    } else {
        fetchFromApi()
    }
}
