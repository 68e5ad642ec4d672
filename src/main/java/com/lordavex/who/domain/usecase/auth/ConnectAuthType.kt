/*
 * Selects which connect call ConnectAuthUseCase makes for a ConnectAuthParam.
 */
package com.lordavex.who.domain.usecase.auth

enum class ConnectAuthType {
    GOOGLE,
    EMAIL,
    PHONE,
    PHONE_CODE,
}
