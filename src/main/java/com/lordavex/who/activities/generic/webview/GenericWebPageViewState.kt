package com.lordavex.who.activities.generic.webview

import com.lordavex.who.core.model.ViewState

/**
 * View state of the activity.
 *
 * @param title Title in action bar.
 * @param subTitle Title in ToolBar.
 * @param progressBarVisibility Show or hide the progress bar menu item.
 **/
data class GenericWebPageViewState(
    val title: String? = null,
    val subTitle: String? = null,
    val progressBarVisibility: Boolean = true
) : ViewState
