/*
 * Keeps one shared list of sorting options for both roles. Callers can filter it by role for a
 * listener, look an option up by type, and move the selection. The selected flag lives on these
 * shared models, so every later caller sees a change.
 */
package com.lordavex.who.fragments.favorites

import com.lordavex.who.R
import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel

enum class FavoriteSortingUIState { Visible, Tooltip, Hidden }

/**
 * Receives the sorting options of one role.
 */
fun interface FavoriteSortingListener {
    fun onSortingOptions(options: List<FavoriteSortingModel>)
}

private val sortingOptions = listOf(
        FavoriteSortingModel(R.string.streamer_favorites_sort_by_adding_time, 1, true, true, 1),
        FavoriteSortingModel(R.string.steramer_favorites_sory_by_most_earned, 2, false, true, 2),
        FavoriteSortingModel(R.string.steramer_favorites_sory_by_last_seen, 3, false, true, 4),
        FavoriteSortingModel(R.string.user_favorites_sort_by_adding_time, 4, true, false, 1),
        FavoriteSortingModel(R.string.user_favorites_sort_by_most_called, 5, false, false, 3),
        FavoriteSortingModel(R.string.user_favorites_sort_by_last_seen, 6, false, false, 4)
)

fun filterSortingOptions(isStreamer: Boolean, listener: FavoriteSortingListener) {
    listener.onSortingOptions(sortingOptions.filter { it.isStreamer == isStreamer })
}

fun findByType(sortingType: Int): FavoriteSortingModel? = sortingOptions.find { it.sortingType == sortingType }

/**
 * An unknown type, or one of the other role, changes nothing. Otherwise only the given type stays
 * selected within its role, and the other role's options keep their flags.
 */
fun updateSelection(sortingType: Int, isStreamer: Boolean) {
    val item = findByType(sortingType) ?: return
    if (item.isStreamer != isStreamer) {
        return
    }
    sortingOptions.forEach {
        if (isStreamer == it.isStreamer) {
            it.isSelected = it.sortingType == sortingType
        }
    }
}
