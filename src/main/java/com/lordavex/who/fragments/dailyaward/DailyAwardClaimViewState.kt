/*
 * Values the award dialog renders; every field defaults to null, so the state can be built with no
 * arguments.
 */
package com.lordavex.who.fragments.dailyaward

import com.lordavex.who.core.model.ViewState

data class DailyAwardClaimViewState(
    val rewardImageResource: Int? = null,
    val shouldShowAwardAmount: Boolean? = null,
    val shouldShowGrandPrice: Boolean? = null,
    val earnedAmount: String? = null,
    val bodyTextResId: Int? = null
) : ViewState
