/*
 * Builds the match-limit warning from two strings and keeps it in state. The initial state has no
 * message.
 */
package com.lordavex.who.ui.dialog.matchlimitation

import com.lordavex.who.core.uicontainer.state.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MatchLimitationViewModel @Inject constructor() : StateViewModel<MatchLimitationState>() {

    override val initialState = MatchLimitationState(null)

    fun setWarningMessage(reachLimit: String, reachLimitRemaining: String) {
        // For example, "A" and "B" become "A B".
        val warningMessage = "$reachLimit $reachLimitRemaining"
        updateViewState { copy(warningMessage = warningMessage) }
    }
}
