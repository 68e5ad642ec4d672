/*
 * Gson body requesting an email verification code, sending email, password and a force_new flag.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthSendVerificationCodeRequest(
	@SerializedName("email")
	val email: String,
	@SerializedName("password")
	val password: String,
	@SerializedName("force_new")
	val forceNew: Boolean,
)
