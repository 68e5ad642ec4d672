/*
 * Picks a stream or user report, with or without an image id.
 */
package com.lordavex.who.domain.usecase.report

enum class ReportType {
    REPORT_STREAM_WITH_IMAGE,
    REPORT_STREAM_WITHOUT_IMAGE,
    REPORT_WITH_IMAGE,
    REPORT_WITHOUT_IMAGE
}
