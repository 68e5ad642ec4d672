/*
 * Dialog icon URL and texts; each is null when its argument is missing.
 */
package com.lordavex.who.ui.dialog.restart

import com.lordavex.who.core.model.ViewState

data class RestartAppState(
    val iconUrl: String? = null,
    val titleText: String? = null,
    val descriptionText: String? = null,
    val buttonText: String? = null
) : ViewState
