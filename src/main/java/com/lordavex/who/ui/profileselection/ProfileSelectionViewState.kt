/*
 * Holds the single piece of screen state: which selection page is shown.
 */
package com.lordavex.who.ui.profileselection

import com.lordavex.who.core.model.ViewState

data class ProfileSelectionViewState(val pageType: ProfileSelectionPageType) : ViewState
