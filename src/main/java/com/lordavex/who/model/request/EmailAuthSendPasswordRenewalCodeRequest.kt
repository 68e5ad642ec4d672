/*
 * Gson body requesting a password renewal code for an email, with a forceNew flag.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class EmailAuthSendPasswordRenewalCodeRequest(
	@SerializedName("email")
	val email: String,
	@SerializedName("force_new")
	val forceNew: Boolean,
)
