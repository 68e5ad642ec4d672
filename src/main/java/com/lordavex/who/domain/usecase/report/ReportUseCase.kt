/*
 * Sends a user or livestream report through UserProfileFunctionService and exposes the response's
 * success flag as a single-value Flow. invoke checks the param and picks one of four private
 * senders by ReportType. Each sender builds a ReportStreamRequest or ReportUserRequest and passes
 * it to the service with a listener from retrieveValueWithFunctionListener, which also receives
 * the ToastMessageHandler. Location enums become their integer codes before they leave this class.
 */
package com.lordavex.who.domain.usecase.report

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.ReportStreamRequest
import com.lordavex.who.model.request.ReportUserRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.userprofile.UserProfileFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReportUseCase @Inject constructor(
    private val userProfileFunctionService: UserProfileFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) :
    FlowUseCase<ReportParam, Boolean> {

    /**
     * Sends a nullable location as its code, so PRIVATE_LIVESTREAM becomes 7 and a missing
     * location becomes null.
     */
    private suspend fun sendStreamReportWithImage(
        livestreamId: String?,
        reportReason: Int?,
        imageId: String?,
        reportLocation: ReportLocation?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        userProfileFunctionService.reportLivestream(
            ReportStreamRequest(
                livestreamId,
                reportReason,
                imageId,
                reportLocation?.value
            ), listener
        )
    }

    /**
     * Calls reportLivestream like the image variant, but passes null in the image id slot; that is
     * the only difference between the two.
     */
    private suspend fun sendStreamReportWithoutImage(
        livestreamId: String?,
        reportReason: Int?,
        reportLocation: ReportLocation?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        userProfileFunctionService.reportLivestream(
            ReportStreamRequest(livestreamId, reportReason, null, reportLocation?.value),
            listener
        )
    }

    /**
     * Sends user reports to reportUser instead of reportLivestream, with the same argument order
     * as the stream request.
     */
    private suspend fun sendUserReportWithImage(
        reportedUid: String?,
        reportReason: Int?,
        imageId: String?,
        reportLocation: ReportLocation?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        userProfileFunctionService.reportUser(
            ReportUserRequest(reportedUid, reportReason, imageId, reportLocation?.value),
            listener
        )
    }

    private suspend fun sendUserReportWithoutImage(
        reportedUid: String?,
        reportReason: Int?,
        reportLocation: ReportLocation?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        userProfileFunctionService.reportUser(
            ReportUserRequest(reportedUid, reportReason, null, reportLocation?.value),
            listener
        )
    }

    /**
     * The body runs inside flow, so the null check and the network call happen only when the Flow
     * is collected, and NullParamsException reaches the collector rather than the caller of
     * invoke.
     */
    override suspend fun invoke(param: ReportParam?): Flow<Boolean> = flow {
        if (param == null) throw NullParamsException()
        val response = when (param.type) {
            ReportType.REPORT_WITH_IMAGE -> sendUserReportWithImage(
                param.reportedUid,
                param.reportReason,
                param.imageId,
                param.reportLocation
            )
            ReportType.REPORT_WITHOUT_IMAGE ->  sendUserReportWithoutImage(
                param.reportedUid,
                param.reportReason,
                param.reportLocation
            )
            // Both stream branches pass reportedUid as the livestream id.
            ReportType.REPORT_STREAM_WITH_IMAGE -> sendStreamReportWithImage(
                param.reportedUid,
                param.reportReason,
                param.imageId,
                param.reportLocation
            )
            ReportType.REPORT_STREAM_WITHOUT_IMAGE -> sendStreamReportWithoutImage(
                param.reportedUid,
                param.reportReason,
                param.reportLocation
            )
        }
        // Emits exactly once, after which the Flow completes.
        emit(response.success)
    }
}
