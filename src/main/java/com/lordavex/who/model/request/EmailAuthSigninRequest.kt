/*
 * Gson body with the email and password for email sign-in.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthSigninRequest(
	@SerializedName("email")
	val email: String,
	@SerializedName("password")
	val password: String
)
