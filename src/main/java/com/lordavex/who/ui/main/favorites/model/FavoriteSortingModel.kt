/*
 * Describes one sorting menu row; isSelected is a var so the selection can be changed in place.
 */
package com.lordavex.who.ui.main.favorites.model

data class FavoriteSortingModel(
        val resId: Int,
        val sortingType: Int,
        var isSelected: Boolean,
        val isStreamer: Boolean,
        val sortBy: Int,
)
