/*
 * Gson body checking a numeric code against an email verification id.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthVerifyRequest(
	@SerializedName("email_verification_id")
	val verificationId: String,
	@SerializedName("code")
	val code: Int,
)
