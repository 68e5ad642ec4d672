package com.lordavex.who.ui.blockedusers

import com.lordavex.who.R
import com.lordavex.who.core.model.ViewState

/**
 * The cursor starts null, so scrolling requests nothing until a page sets it; the progress view
 * shows until then.
 */
data class BlockedUsersState(
    val isSwipeRefreshEnabled: Boolean = false,
    val colorSchemeColors: Int? = R.color.app_primary_color,
    val blockedUserCursor: String? = null,
    val layoutEmptyListVisibility: Boolean = false,
    val isRefreshing: Boolean = false,
    val progressViewVisibility: Boolean = true,
) : ViewState
