/*
 * Holds a phone verification id, a retry wait in seconds and a service type; under Gson a missing
 * retry_timeout_seconds leaves retrySeconds at 0.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.ui.login.phone.PhoneLoginConnectServiceType

data class PhoneAuthVerificationCodeResponse(
    @SerializedName("phone_verification_id") var phoneVerificationId: String?,
    @SerializedName("retry_timeout_seconds") var retrySeconds: Int,
    @SerializedName("service_type") var serviceType: PhoneLoginConnectServiceType?,
)
