/*
 * Immutable dialog state holding the award's formatted coin text, or null when there is no reward.
 */
package com.lordavex.who.ui.dialog.verification.phoneverificationaward

import com.lordavex.who.core.model.ViewState

data class PhoneVerificationAwardViewState(
    val awardAmount: String? = null
) : ViewState {

    fun withAwardAmount(awardAmount: String?) = copy(awardAmount = awardAmount)
}
