/*
 * Receives the sorting option a user picks from the favorites sorting menu.
 */
package com.lordavex.who.ui.main.favorites.adapter

import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel

interface FavoritesSortingMenuItemListener {
        fun onSortingItemSelected(item: FavoriteSortingModel)
}
