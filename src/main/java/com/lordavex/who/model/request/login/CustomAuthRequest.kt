/*
 * Holds the body of a custom login request: a device identifier and a device description, both
 * required strings, which Gson writes as android_id and device_info.
 */
package com.lordavex.who.model.request.login

import com.google.gson.annotations.SerializedName

data class CustomAuthRequest(
    @SerializedName("android_id")
    val id: String,
    @SerializedName("device_info")
    val deviceInfo: String
)
