/*
 * Describes one day's award cell; every field is nullable and all but dayText are mutable.
 */
package com.lordavex.who.ui.dialog.dailyaward

data class DailyAwardUiModel(
    val dayText: Int?,
    var dayCoinAmount: String?,
    var dayTextColor: Int?,
    var dayCoinAmountTextColor: Int?,
    var isClaimed: Boolean?,
    var containerBackground: Int?,
)
