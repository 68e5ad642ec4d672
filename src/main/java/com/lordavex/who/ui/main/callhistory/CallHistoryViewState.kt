/*
 * Holds four flags for the call history screen's refresh, placeholder, tab and list state.
 */
package com.lordavex.who.ui.main.callhistory

import com.lordavex.who.core.model.ViewState

data class CallHistoryViewState(
        val isRefreshing: Boolean,
        val emptyListPlaceHolderVisibility: Boolean,
        val isTabLayoutClickable: Boolean,
        val isRvEnabled: Boolean
) : ViewState
