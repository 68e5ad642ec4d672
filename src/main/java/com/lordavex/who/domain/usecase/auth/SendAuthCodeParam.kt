/*
 * Carries a send-code type plus optional email, password and force-new flag.
 */
package com.lordavex.who.domain.usecase.auth

data class SendAuthCodeParam(
    val type: SendAuthCodeType,
    val email: String? = null,
    val password: String? = null,
    val forceNew: Boolean? = null
)
