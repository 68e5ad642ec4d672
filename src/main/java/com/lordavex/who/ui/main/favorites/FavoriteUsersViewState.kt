package com.lordavex.who.ui.main.favorites

import com.lordavex.who.core.model.ViewState

/**
 * The favorites screen state: how the sorting menu is shown.
 */
data class FavoriteUsersViewState(
    val state: FavoriteUsersState,
) : ViewState
