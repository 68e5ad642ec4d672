/*
 * UI state for the search screen; every field is nullable and defaults to null, so an empty state
 * needs no arguments.
 */
package com.lordavex.who.ui.search

import com.lordavex.who.core.model.ViewState

data class SearchViewState(
    val searchImageParams: SearchImageParams? = null,
    val searchText: String? = null,
    val coinText: String? = null,
    val genderInterest: Int? = null,
    val isWhoVariant: Boolean? = null,
    val genderInterestMargin: Int? = null
) : ViewState
