/*
 * Holds the dialog's text, which is null until the fragment supplies it.
 */
package com.lordavex.who.ui.dialog.agency

import com.lordavex.who.core.model.ViewState

data class AgencyInfoState(
    val infoText: String? = null,
) : ViewState
