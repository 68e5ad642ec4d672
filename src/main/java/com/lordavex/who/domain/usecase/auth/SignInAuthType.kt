/*
 * Selects which sign-in branch SignInAuthUseCase runs, one per constant.
 */
package com.lordavex.who.domain.usecase.auth

enum class SignInAuthType {
    GOOGLE,
    EMAIL,
    PHONE,
    PHONE_CODE
}
