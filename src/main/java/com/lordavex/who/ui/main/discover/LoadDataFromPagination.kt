/*
 * Turns a filtered page of popular users into one view event that submits the page with its cache
 * key and scroll target.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.ui.discover.list.DiscoverPopularUserUiModel
import timber.log.Timber

internal fun DiscoverListViewModel.loadDataFromPagination(
    filteredList: List<DiscoverPopularUserUiModel>?,
    key: String,
    indexToScroll: Int
) {
    // A null or empty list emits nothing, so no empty page is ever submitted.
    if (!filteredList.isNullOrEmpty()) {
        Timber.d("loadDataFromPagination: addItems")
        Timber.d("loadDataFromPagination: submitList")
        emitViewEvent(
            DiscoverViewEvent.SubmitListFromPagination(
                key = key,
                uiModel = filteredList,
                isNextNullOrEmpty = state.value.isNextNullOrEmpty,
                indexToScroll = indexToScroll
            )
        )
    }
}
