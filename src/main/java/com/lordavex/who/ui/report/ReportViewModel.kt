/*
 * Holds the report sheet's state and supplies its options. Reasons come from the session's welcome
 * settings, filtered and mapped to radio data. Choosing a reason also sets the button alpha, and
 * reportUser emits the event the fragment acts on.
 */
package com.lordavex.who.ui.report

import android.graphics.Bitmap
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.customviews.radiogroup.RadioOptionData
import com.lordavex.who.utilities.AppSessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReportViewModel @Inject constructor(
    private val appSessionManager: AppSessionManager
) : StateViewModel<ReportState>() {

    override val initialState: ReportState = ReportState()

    fun getRadioButtonOptions(showNudity: Boolean?): List<RadioOptionData>? {
        // Returns null when the settings or their reportButtons are missing. Keyless entries are
        // always dropped; with showNudity false, an entry with value "nudity" is dropped too,
        // while null or true keeps it.
        return appSessionManager.getWelcomeSettings()?.reportButtons?.let { options ->
            val filteredList: List<ReportOption> = options.filter { option ->
                option.key != null && (showNudity != false || option.value != "nudity")
            }
            filteredList.map { RadioOptionData(it.key, it.text) }
        }
    }

    fun handleScreenShot(screenshot: Bitmap?) {
        updateViewState { copy(screenshot = screenshot) }
    }

    fun reportUser() {
        emitViewEvent(ReportViewEvent.ReportUser)
    }

    fun updateSelectedReason(reason: Int?) {
        // Null clears the selection and dims the button to 0.5; any reason raises it to 1.
        updateViewState { copy(selectedReason = reason, buttonAlpha = if (reason == null) 0.5f else 1f) }
    }
}
