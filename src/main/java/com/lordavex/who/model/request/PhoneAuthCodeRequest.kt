/*
 * Gson body in which phone number, verification id, code and device info are all required, and
 * only the app check token may be null.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class PhoneAuthCodeRequest(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("app_check_token") val appCheckToken: String?,
    @SerializedName("phone_verification_id") val phoneVerificationId: String,
    @SerializedName("code") val code: String,
    @SerializedName("device_info") val deviceInfo: String
)
