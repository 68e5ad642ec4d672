/*
 * Gson model for daily login awards: the current level, its reward list and the countdown read
 * from next_daily_login_reward_countdown.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

data class GetDailyLoginAwardsResponse(
    @SerializedName("current_level")
    val currentLevel: Int,
    @SerializedName("rewards")
    val rewards: List<Rewards>,
    @SerializedName("next_daily_login_reward_countdown")
    val dailyAwardRemainingTime: Long
)
