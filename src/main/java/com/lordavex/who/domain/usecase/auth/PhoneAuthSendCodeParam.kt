/*
 * Input for sending a phone verification code, with a resend flag.
 */
package com.lordavex.who.domain.usecase.auth

data class PhoneAuthSendCodeParam(
    val phoneNumber: String,
    val isRetry: Boolean // 재발신 여부
)
