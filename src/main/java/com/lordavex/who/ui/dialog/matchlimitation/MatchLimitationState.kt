/*
 * Holds the dialog's warning text, which is null until set.
 */
package com.lordavex.who.ui.dialog.matchlimitation

import com.lordavex.who.core.model.ViewState

data class MatchLimitationState(
    val warningMessage: String?
) : ViewState
