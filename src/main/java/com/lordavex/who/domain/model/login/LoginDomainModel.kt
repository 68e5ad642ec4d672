/*
 * Carries the two flags that result from a login attempt.
 */
package com.lordavex.who.domain.model.login

data class LoginDomainModel(
    val isLoginGranted: Boolean,
    val isExistingUser: Boolean,
)
