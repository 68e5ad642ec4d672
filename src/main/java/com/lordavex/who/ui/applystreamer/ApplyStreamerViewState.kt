/*
 * Support chat id and unseen count, both null until a status arrives.
 */
package com.lordavex.who.ui.applystreamer

import com.lordavex.who.core.model.ViewState

data class ApplyStreamerViewState(
    val conversationId: String? = null,
    val unseenCount: Int? = null
) : ViewState
