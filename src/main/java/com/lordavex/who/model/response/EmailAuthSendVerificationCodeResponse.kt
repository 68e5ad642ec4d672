/*
 * Gson payload for a sent email verification code: verification id and resend period in seconds.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class EmailAuthSendVerificationCodeResponse(
  @SerializedName("email_verification_id") val verificationId: String,
  @SerializedName("resend_period_seconds") val resendPeriodSeconds: Int
)
