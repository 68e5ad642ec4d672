/*
 * Holds the preferences screen state. Every field defaults to null, so null marks a value not set
 * yet.
 */
package com.lordavex.who.ui.preferences

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.domain.user.GenderInterest

data class PreferencesViewState(
    val genderInterest: GenderInterest? = null,
    val userSharedID: String? = null,
    val idLayoutVisibility: Boolean? = null,
    val isNotStreamerVersion: Boolean? = null
) : ViewState
