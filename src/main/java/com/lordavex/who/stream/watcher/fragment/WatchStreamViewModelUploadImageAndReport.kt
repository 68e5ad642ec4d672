/*
 * Uploads a report screenshot and, once the upload succeeds, files the live-stream report that
 * points to it; any failure reaches the UI as a failed ReportStream event.
 */
package com.lordavex.who.stream.watcher.fragment

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.lordavex.who.core.extension.launchAndEmit
import com.lordavex.who.domain.usecase.report.ReportLocation
import com.lordavex.who.domain.usecase.upload.UploadParam
import com.lordavex.who.domain.usecase.upload.UploadType
import com.lordavex.who.stream.model.APIReportLiveStreamRequest
import com.lordavex.who.utilities.Event
import com.lordavex.who.utilities.LiveStreamEvent
import java.util.UUID
import kotlinx.coroutines.flow.catch

// Upload report screenshot and submit report
internal suspend fun WatchStreamViewModel.uploadImageAndReport(
    bitmap: Bitmap,
    request: APIReportLiveStreamRequest,
    location: ReportLocation,
) {
    // The random UUID becomes the uploaded file's name and is passed on to
    // reportLiveStreamWithImage, so the report refers to this exact upload.
    val fileName = UUID.randomUUID().toString()
    val param = UploadParam<Bitmap>(
        UploadType.UPLOAD_TASK_IMAGE,
        bitmap,
        fileName,
        80,
        "image/jpg",
        "report_ss"
    )
    // An exception from the upload flow and a false emission both emit ReportStream(false, null);
    // only true goes on to report.
    uploadTaskUseCase(param)
        .catch { _streamEvent.launchAndEmit(viewModelScope, Event(LiveStreamEvent.ReportStream(false, null))) }
        .collect { isUploaded ->
            if (isUploaded) reportLiveStreamWithImage(request, fileName, location)
            else _streamEvent.launchAndEmit(viewModelScope, Event(LiveStreamEvent.ReportStream(false, null)))
        }
}
