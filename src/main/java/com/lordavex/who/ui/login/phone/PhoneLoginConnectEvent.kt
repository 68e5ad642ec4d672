package com.lordavex.who.ui.login.phone

import com.lordavex.who.core.model.ViewEvent

class PhoneLoginConnectEvent {
    /**
     * Both fields default to null, so an instance can carry no outcome at all; receivers must
     * handle a missing existing-user flag and award amount.
     */
    class SetActivityResult(
        val isExistedUser: Boolean? = null,
        val awardAmount: Int? = null
    ) : ViewEvent

    data object NavigateToVerifyPhoneNumber : ViewEvent
    data object ShowInvalidSmsCodeWarning : ViewEvent
    data object SendSmsCode : ViewEvent
    data object ResendSmsCode : ViewEvent
    data object AuthWithSmsCode : ViewEvent
    data object OnSuccessResendVerificationCode : ViewEvent
}
