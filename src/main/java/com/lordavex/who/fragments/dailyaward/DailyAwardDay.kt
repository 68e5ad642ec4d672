/*
 * Five award days, each pairing a zero-based level with its coin drawable. findByLevel returns
 * FIRST_DAY for null or unknown levels such as 7.
 */
package com.lordavex.who.fragments.dailyaward

import com.lordavex.who.R

enum class DailyAwardDay(
    val level: Int,
    val resourceId: Int
) {
    FIRST_DAY(0, R.drawable.daily_award_day_1_big_coins),
    SECOND_DAY(1, R.drawable.daily_award_day_2_big_coins),
    THIRD_DAY(2, R.drawable.daily_award_day_3_big_coins),
    FOURTH_DAY(3, R.drawable.daily_award_day_4_big_coins),
    FIFTH_DAY(4, R.drawable.daily_award_day_5_big_coins);

    companion object {
        fun findByLevel(level: Int?) =
            entries.find { level != null && it.level == level } ?: FIRST_DAY
    }
}
