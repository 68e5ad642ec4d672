/*
 * Gson body for email sign-up; unlike the other requests here, its fields are mutable vars.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthSignupRequest(
	@SerializedName("email_verification_id")
	var verificationId: String,
	@SerializedName("password")
	var password: String,
	@SerializedName("name")
	var name: String
)
