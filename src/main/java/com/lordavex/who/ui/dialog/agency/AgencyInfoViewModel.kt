/*
 * Keeps the agency dialog state, which starts with null text. updateInfoText copies the state with
 * the new text, and onDismissDialog hands off to dismissDialog.
 */
package com.lordavex.who.ui.dialog.agency

import com.lordavex.who.core.uicontainer.state.StateViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AgencyInfoViewModel @Inject constructor() :

    StateViewModel<AgencyInfoState>() {
    override val initialState: AgencyInfoState = AgencyInfoState()

    fun onDismissDialog() = dismissDialog()

    fun updateInfoText(infoText: String) = updateViewState { it.copy(infoText = infoText) }
}
