/*
 * Carries a sign-in type plus nullable fields, of which SignInAuthUseCase force-unwraps only those
 * its type needs.
 */
package com.lordavex.who.domain.usecase.auth

data class SignInAuthParam(
    val type: SignInAuthType,
    val credential: String? = null,
    val email: String? = null,
    val password: String? = null,
    val phoneNumber: String? = null,
    val verificationId: String? = null,
    val code: String? = null
)
