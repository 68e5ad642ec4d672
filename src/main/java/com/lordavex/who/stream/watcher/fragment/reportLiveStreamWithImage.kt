/*
 * Reports a live stream with an image and works like the imageless report. It runs reportUseCase
 * with the with-image report type and emits the outcome as a ReportStream event on _streamEvent.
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

suspend fun WatchStreamViewModel.reportLiveStreamWithImage(request: APIReportLiveStreamRequest, imageUrl: String, reportLocation: ReportLocation) {
    // The imageUrl string goes into the imageId argument by name, so the use case receives the URL
    // as the image identifier.
    val reportParam = ReportParam(
        ReportType.REPORT_STREAM_WITH_IMAGE,
        true,
        request.livestreamId,
        request.reportEnum,
        imageId = imageUrl,
        reportLocation = reportLocation
    )
    // A failure emits ReportStream(false, error), and each collected value emits
    // ReportStream(value, null).
    reportUseCase(reportParam).catch { _streamEvent.launchAndEmit(viewModelScope, Event(LiveStreamEvent.ReportStream(false, it.extractFunctionError()))) }.collect {
        _streamEvent.launchAndEmit(viewModelScope, Event(LiveStreamEvent.ReportStream(it, null)))
    }
}
