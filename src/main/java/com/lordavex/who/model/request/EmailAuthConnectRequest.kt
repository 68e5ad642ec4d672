/*
 * Gson body pairing an email verification id with a password to connect.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthConnectRequest(
	@SerializedName("email_verification_id")
	val verificationId: String,
	@SerializedName("password")
	val password: String
)
