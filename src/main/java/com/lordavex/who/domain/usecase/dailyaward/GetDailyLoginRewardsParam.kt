package com.lordavex.who.domain.usecase.dailyaward

/**
 * The uid of the user whose daily login rewards are loaded.
 */
data class GetDailyLoginRewardsParam(
    val uid: String
)
