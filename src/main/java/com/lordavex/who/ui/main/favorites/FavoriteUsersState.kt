package com.lordavex.who.ui.main.favorites

import com.lordavex.who.ui.main.favorites.model.FavoriteSortingModel

/**
 * Visibility of the favorites sorting menu: hidden, open, or open with the first-use tooltip.
 */
sealed class FavoriteUsersState {

    object HiddenState : FavoriteUsersState()

    data class VisibleState(val list: List<FavoriteSortingModel>) : FavoriteUsersState()

    data class TooltipState(val list: List<FavoriteSortingModel>) : FavoriteUsersState()
}
