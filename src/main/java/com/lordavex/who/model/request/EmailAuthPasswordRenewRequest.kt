/*
 * Gson body setting a new password for an email under a password renewal id.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthPasswordRenewRequest(
	@SerializedName("password_renewal_id")
	val renewalId: String,
	@SerializedName("password")
	val password: String,
	@SerializedName("email")
	val email: String,
)
