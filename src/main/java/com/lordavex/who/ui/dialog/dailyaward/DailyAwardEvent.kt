/*
 * Lists the events the daily award dialog emits; each nested object implements ViewEvent directly
 * rather than extending DailyAwardEvent.
 */
package com.lordavex.who.ui.dialog.dailyaward

import com.lordavex.who.core.model.ViewEvent

sealed class DailyAwardEvent {
    data object HandleDailyLoginAwardsResponse : ViewEvent

    data object NavigatePhoneVerification : ViewEvent

    data object ShowClaimDialog : ViewEvent

    /**
     * remainingSeconds carries the countdown length to start from.
     */
    data class StartTimer(val remainingSeconds: Long) : ViewEvent

    data object StopTimer : ViewEvent
}
