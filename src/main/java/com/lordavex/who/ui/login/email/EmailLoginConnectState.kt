/*
 * Immutable snapshot of the email login form, with flags the view binds for form validity and
 * input errors; page may be null.
 */
package com.lordavex.who.ui.login.email

import com.lordavex.who.core.model.ViewState

data class EmailLoginConnectState(
    val page: EmailLoginConnectPage?,
    val validLoginForm: Boolean,
    val emailAddress: String,
    val password: String,
    val verificationId: String,
    val verificationCode: String,
    val errorMessage: String?,
    val invalidEmailInput: Boolean,
    val invalidPasswordInput: Boolean
) : ViewState
