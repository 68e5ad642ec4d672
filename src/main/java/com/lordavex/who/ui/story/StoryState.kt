/*
 * Story screen view state; source defaults to -1, currentPage to zero.
 */
package com.lordavex.who.ui.story

import com.lordavex.who.core.model.ViewState

data class StoryState(
    val currentPage: Int = 0,
    val source: Int = -1,
    val isSelfProfile: Boolean = false,
) : ViewState
