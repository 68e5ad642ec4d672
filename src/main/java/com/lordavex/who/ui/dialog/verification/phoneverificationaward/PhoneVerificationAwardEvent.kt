package com.lordavex.who.ui.dialog.verification.phoneverificationaward

import com.lordavex.who.core.model.ViewEvent

/**
 * The object implements ViewEvent so that emitViewEvent accepts it.
 */
sealed class PhoneVerificationAwardEvent {
    data object NavigateToVerificationActivity : ViewEvent
}
