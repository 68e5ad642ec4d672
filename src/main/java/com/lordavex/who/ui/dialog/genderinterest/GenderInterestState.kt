/*
 * UI state for the gender interest dialog: the selected option, plus coin balance and match cost
 * text with their visibility flags.
 */
package com.lordavex.who.ui.dialog.genderinterest

import com.lordavex.who.core.model.ViewState

data class GenderInterestState(
    val selectedInterest: Int,
    val coinCount: String?,
    val coinsVisibility: Boolean?,
    val matchCost: String?,
    val matchCostVisibility: Boolean?
) : ViewState
