/*
 * Gson payload for a sent password renewal code: renewal id and resend period in seconds.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class EmailAuthSendPasswordRenewalCodeResponse(
  @SerializedName("password_renewal_id") val renewalId: String,
  @SerializedName("resend_period_seconds") val resendPeriodSeconds: Int
)
