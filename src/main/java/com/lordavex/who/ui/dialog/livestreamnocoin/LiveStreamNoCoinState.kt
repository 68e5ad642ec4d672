/*
 * UI state for the no-coin dialog; every field is nullable, and the fragment renders only the two
 * suggested stream models.
 */
package com.lordavex.who.ui.dialog.livestreamnocoin

import com.lordavex.who.core.model.ViewState
import com.lordavex.who.model.ui.stream.SuggestedStreamUiModel

data class LiveStreamNoCoinState(
        val matchCostDescription: String?,
        val isSuggestedStreamsAvailable: Boolean?,
        val suggestedStreamUiModelFirst: SuggestedStreamUiModel?,
        val suggestedStreamUiModelSecond: SuggestedStreamUiModel?
) : ViewState
