/*
 * Holds the inputs of an email authentication step; which fields matter depends on its type.
 */
package com.lordavex.who.domain.usecase.auth

data class EmailAuthParam(
    val type: EmailAuthType,
    val verificationId: String? = null,
    val verificationCode: Int? = null,
    val email: String? = null,
    val password: String? = null,
    private val forceNew: Boolean? = null
)
