/*
 * Gson body with a required phone number, a required isRetry flag and required device info, where
 * appCheckToken is the only nullable field.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class PhoneAuthSendVerificationCodeRequest(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("is_retry") val isRetry: Boolean,
    @SerializedName("app_check_token") val appCheckToken: String?,
    @SerializedName("device_info") val deviceInfo: String
)
