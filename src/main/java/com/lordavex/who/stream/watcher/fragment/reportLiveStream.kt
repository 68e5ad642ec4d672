/*
 * Reports a live stream without attaching an image. It builds a ReportParam from the request's
 * livestream id and report enum plus the given location, then runs reportUseCase. Every outcome of
 * that flow is turned into a LiveStreamEvent.ReportStream wrapped in an Event and emitted on
 * _streamEvent within viewModelScope.
 */
package com.lordavex.who.stream.watcher.fragment

import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.core.extension.extractFunctionError
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.domain.usecase.report.ReportParam
import com.lordavex.who.domain.usecase.report.ReportType
import com.lordavex.who.stream.model.APIReportLiveStreamRequest
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import kotlinx.coroutines.flow.catch

suspend fun WatchStreamViewModel.reportLiveStream(request: APIReportLiveStreamRequest, reportLocation: ReportLocation) {
    val reportParam = ReportParam(
        ReportType.REPORT_STREAM_WITHOUT_IMAGE,
        true,
        request.livestreamId,
        request.reportEnum,
        reportLocation = reportLocation
    )
    // An upstream failure emits ReportStream(false, extracted error). Each collected value is
    // passed straight through as the result, with a null error. Exceptions thrown inside collect
    // are not caught by this catch.
    reportUseCase(reportParam).catch { _streamEvent.launchAndEmit(viewModelScope, Event(LiveStreamEvent.ReportStream(false, it.extractFunctionError()))) }.collect {
        _streamEvent.launchAndEmit(viewModelScope, Event(LiveStreamEvent.ReportStream(it, null)))
    }
}
