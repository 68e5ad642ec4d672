/*
 * Leaderboard tab model with display text and a code, always marked non-VIP.
 */
package com.lordavex.who.ui.discover

import com.lordavex.who.utilities.Text

data class DiscoverLeaderboardTab(
    override val text: Text,
    val code: String,
) : DiscoverTabSection(text, isVip = false)
