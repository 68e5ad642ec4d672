package com.lordavex.who.domain.usecase.auth

import com.lordavex.who.ui.login.phone.PhoneLoginConnectServiceType

/**
 * retrySeconds is always present, while the verification id and service type may be null.
 */
data class PhoneAuthSendCodeResult(
    val phoneVerificationId: String?, // 휴대폰 본인 인증ID
    val retrySeconds: Int, // 서비스에서 인증 후 재발신 까지의 시간(초)
    val serviceType: PhoneLoginConnectServiceType? // 연결 된 서비스 정보
)
