/*
 * Pairs an identifier with a resend wait measured in seconds.
 */
package com.lordavex.who.domain.usecase.auth

data class SendAuthCodeResult(
    val id: String,
    val resendPeriodSeconds: Int
)
