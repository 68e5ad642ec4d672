package com.lordavex.who.activities.generic.image

import com.lordavex.who.core.model.ViewState

/**
 * Both flags start true: the viewer opens full screen and shows progress until the load ends.
 */
data class GenericImageViewState(
    val isFullScreen: Boolean = true,
    val progressBarVisibility: Boolean = true,
) : ViewState
