/*
 * Gson payload of an authentication call: an optional token plus existed and logged-in flags.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("token") val token: String?,
    @SerializedName("existed") val existed: Boolean,
    @SerializedName("logged_in") val loggedIn: Boolean,
)
