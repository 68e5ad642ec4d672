/*
 * Gson body checking a numeric code against a password renewal id.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthVerifyPasswordRenewalRequest(
	@SerializedName("password_renewal_id")
	val renewalId: String,
	@SerializedName("code")
	val code: Int,
)
