/*
 * Defines the login screen's one event, carrying whether the user already existed.
 */
package com.lordavex.who.ui.login

import com.lordavex.who.core.model.ViewEvent

class LoginViewEvent {
    data class NavigateToVerifyBirthday(val isExistingUser: Boolean) : ViewEvent
}
