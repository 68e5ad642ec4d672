/*
 * Award day and phone-reward flag, passed from the dialog to its view model.
 */
package com.lordavex.who.fragments.dailyaward

data class AwardClaimParams(val currentLevel: DailyAwardDay?, val isPhoneVerificationAward: Boolean?)
