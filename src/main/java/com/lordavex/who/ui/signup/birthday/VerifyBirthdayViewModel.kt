/*
 * Holds the birthday text as screen state, starting empty; each setBirthday call replaces it
 * through the view-state updater.
 */
package com.lordavex.who.ui.signup.birthday

import com.lordavex.who.core.uicontainer.state.StateViewModel

class VerifyBirthdayViewModel : StateViewModel<VerifyBirthdayState>() {

    fun setBirthday(birthday: String) =
        updateViewState { withBirthday(birthday) }

    override val initialState: VerifyBirthdayState = VerifyBirthdayState("")
}
