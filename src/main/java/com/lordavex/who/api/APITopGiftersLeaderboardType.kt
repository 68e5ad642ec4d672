/*
 * Leaderboard periods for top gifters, each paired with a numeric value.
 */
package com.lordavex.who.api

@Suppress("EnumEntryName", "SpellCheckingInspection")
enum class APITopGiftersLeaderboardType(val value: Int) {
    DEFAULT(1),
    LAST_24_HOURS(2),
    THIS_WEEK(3),
}
