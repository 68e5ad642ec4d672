/*
 * Holds the view state for the daily award dialog: five day slots, grand prize and claim settings,
 * timer display values, and the loaded awards and phone reward data.
 */
package com.lordavex.who.ui.dialog.dailyaward

import com.lordavex.who.api.APIPhoneConnectReward
import com.lordavex.who.core.model.ViewState
import com.lordavex.who.model.response.GetDailyLoginAwardsResponse

/**
 * Every field is nullable, but grandPrizeCurrentAwardVisibility, isClaimEnabled and
 * claimExitButtonText have no default and must be passed on each construction; the var fields can
 * be changed in place, which also changes equals and hashCode.
 */
data class DailyAwardState(
    val firstDayModel: DailyAwardUiModel? = null,
    val secondDayModel: DailyAwardUiModel? = null,
    val thirdDayModel: DailyAwardUiModel? = null,
    val fourthDayModel: DailyAwardUiModel? = null,
    val fifthDayModel: DailyAwardUiModel? = null,
    val grandPrizeCurrentAwardVisibility: Boolean?,
    val isClaimEnabled: Boolean?,
    var claimExitButtonText: Int?,
    var timerTextColor: Int? = null,
    var grandPriceTitleColor: Int? = null,
    var returnTomorrowText: Int? = null,
    var timerText: String? = null,
    val dailyLoginAwardsResponse: GetDailyLoginAwardsResponse? = null,
    val apiCallLoading: Boolean? = null,
    val phoneConnectReward: APIPhoneConnectReward? = null,
) : ViewState
