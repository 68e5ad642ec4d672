/*
 * Groups the view events of the email login flow under a class used only as a namespace;
 * NavigateToVerifyToEmailAddress is a plain class, so its instances compare by identity.
 */
package com.lordavex.who.ui.login.email

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.ui.login.email.page.VerifyEmailAddressPage

class EmailLoginConnectEvent {
    data object ForgotPassword : ViewEvent
    data object SetActivityResult : ViewEvent
    data object OnSuccessResendVerificationCode : ViewEvent
    data object OnSuccessPasswordRenewal : ViewEvent
    class NavigateToVerifyToEmailAddress(
        val page: VerifyEmailAddressPage,
        val index: Int
    ) : ViewEvent

    data object NavigateToSetPassword : ViewEvent

    data object InvalidVerificationCode : ViewEvent
    data object InvalidVerificationId : ViewEvent
}
