package com.lordavex.who.ui.login.phone

import com.lordavex.who.api.APIPhoneConnectReward
import com.lordavex.who.core.model.ViewState

/**
 * An immutable snapshot of the phone login screen: page, number and its validity, SMS code,
 * country, service, verification id, retry countdown, resend flag and reward; nullable fields may
 * be unset.
 */
data class PhoneLoginConnectState(
    val page: PhoneLoginConnectPage?,
    val phoneNumber: String,
    val smsCode: String?,
    val selectedCountryCode: String?,
    val validPhoneNumber: Boolean,
    val serviceType: PhoneLoginConnectServiceType?,
    val phoneVerificationId: String?,
    val retrySeconds: Int,
    val resendSmsCode: Boolean,
    val phoneConnectReward: APIPhoneConnectReward?
) : ViewState
