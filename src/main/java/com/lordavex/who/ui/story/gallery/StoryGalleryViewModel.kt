/*
 * Extends StoryViewModel with three UI triggers, each of which emits a view event that
 * StoryGalleryActivity handles: FinishActivity closes it, OpenReportDialog opens the report
 * choice, and OpenStoryEditDialog opens the edit options. State and reporting come from the base
 * class.
 */
package com.lordavex.who.ui.story.gallery

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.domain.converter.JsonSerializer
import com.lordavex.who.domain.usecase.report.ReportUseCase
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.ui.story.StoryViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StoryGalleryViewModel @Inject constructor(
    reportUseCase: ReportUseCase,
    jsonSerializer: JsonSerializer
) : StoryViewModel(reportUseCase, jsonSerializer) {
    fun closeStoryDisplay() {
        emitViewEvent(ViewEvent.FinishActivity)
    }

    fun onReportUser() {
        emitViewEvent(StoryEvent.OpenReportDialog)
    }

    fun openStoryEditDialog() {
        emitViewEvent(StoryEvent.OpenStoryEditDialog)
    }
}
