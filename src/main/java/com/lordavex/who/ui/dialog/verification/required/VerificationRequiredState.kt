/*
 * Content of the verification dialog: image resource id, title, description and button label.
 */
package com.lordavex.who.ui.dialog.verification.required

import com.lordavex.who.core.model.ViewState

data class VerificationRequiredState(
    val drawable: Int?,
    val title: String?,
    val description: String?,
    val button: String?,
) : ViewState
