/*
 * Holds the input for one connect attempt. Which nullable fields must be set depends on type.
 */
package com.lordavex.who.domain.usecase.auth

data class ConnectAuthParam(
    val type: ConnectAuthType,
    val idToken: String? = null,
    val verificationId: String? = null,
    val password: String? = null,
    val phoneNumber: String? = null,
    val code: String? = null,
)
