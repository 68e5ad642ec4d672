/*
 * Receives the chosen report reason on submit, and notice of dismissal.
 */
package com.lordavex.who.ui.report

interface ReportActionListener {
    fun onReportSubmitted(selectedReason: Int)
    fun onDismissed()
}
