package com.lordavex.who.ui.report

import com.lordavex.who.core.model.ViewEvent

/**
 * View events of the report sheet.
 */
sealed class ReportViewEvent {
    data object ReportUser : ViewEvent
}
