package com.lordavex.who.ui.blockedusers

import com.lordavex.who.R
import com.lordavex.who.core.model.ViewState

/**
 * Screen state for the blocked users list. A non-null blockedUserCursor lets the activity request
 * another page.
 */
data class BlockedUsersState(
    val isRefreshEnabled: Boolean = false,
    val colorScheme: Int? = R.color.app_primary_color,
    val blockedUserCursor: String? = null,
    val isEmptyList: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = true,
) : ViewState
