/*
 * Names the two purposes a code can be sent for.
 */
package com.lordavex.who.domain.usecase.auth

enum class SendAuthCodeType {
    EMAIL_VERIFICATION,
    PASSWORD_RENEWAL
}
