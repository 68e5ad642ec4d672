/*
 * Pairs a selected tab page value with an optional, nullable section code.
 */
package com.lordavex.who.ui.discover.leaderboard

data class SelectedTabPrivateCallData(
    val selectedTabPageEnum: Int,
    val selectedSectionCode: String?
)
