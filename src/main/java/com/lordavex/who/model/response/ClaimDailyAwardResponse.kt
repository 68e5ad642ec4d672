/*
 * Gson payload from claiming the daily award: current level, reward list, countdown to the next
 * daily login reward, and coin info.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APICoinInfo

data class ClaimDailyAwardResponse(
    @SerializedName("current_level") val currentLevel: Int,
    @SerializedName("rewards") val rewards: ArrayList<Rewards>,
    @SerializedName("next_daily_login_reward_countdown") val dailyAwardRemainingTime: Long,
    @SerializedName("coin_info") val apiCoinInfo: APICoinInfo
)
