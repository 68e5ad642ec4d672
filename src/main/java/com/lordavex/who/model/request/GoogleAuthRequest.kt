/*
 * Gson body pairing a required code with a required device info string.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class GoogleAuthRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("device_info")
    val deviceInfo: String
)
