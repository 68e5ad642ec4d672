/*
 * Gson body carrying a required id token together with a required device info string.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class PhoneAuthRequest(
    @SerializedName("id_token") val idToken: String,
    @SerializedName("device_info") val deviceInfo: String
)
