/*
 * Lists the three email authentication steps an EmailAuthParam can select.
 */
package com.lordavex.who.domain.usecase.auth

enum class EmailAuthType {
    VERIFY_EMAIL,
    VERIFY_PASSWORD_RENEWAL,
    RENEW_PASSWORD
}
