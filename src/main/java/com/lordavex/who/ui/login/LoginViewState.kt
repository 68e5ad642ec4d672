/*
 * Holds the login outcome flags that LoginViewModel replaces via copy.
 */
package com.lordavex.who.ui.login

import com.lordavex.who.core.model.ViewState

data class LoginViewState(
    val hasSuccessLogin: Boolean,
    val isExistingUser: Boolean,
) : ViewState
