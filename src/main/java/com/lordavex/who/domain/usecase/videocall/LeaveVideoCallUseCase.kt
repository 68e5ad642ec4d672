/*
 * Reports that the user left a video call. The nullable fields of a LeaveVideoCallParam are copied
 * into an APILeaveMatchRequest and sent through VideoCallFunctionService.leaveMatch. The
 * response's success flag is then emitted as the flow's only value. invoke checks and unpacks the
 * param, while sendLeaveVideoCall builds the request and turns the listener callback into a
 * ResultResponse.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.videocall.APILeaveMatchRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.privatecall.VideoCallFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LeaveVideoCallUseCase @Inject constructor(
    private val videoCallFunctionService: VideoCallFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<LeaveVideoCallParam, Boolean> {

    override suspend operator fun invoke(param: LeaveVideoCallParam?): Flow<Boolean> =
        flow {
            // Only the param object itself must be non-null; each of its fields may stay null and
            // is passed through as it is.
            if (param == null) throw NullParamsException()

            val leaveVideoCallResponse =
                param.run {
                    sendLeaveVideoCall(
                        otherUserId = otherUserId,
                        elapsedTime = elapsedTime,
                        callDuration = callDuration,
                        askMatchId = askMatchId,
                        roomId = roomId,
                        leaveReason = leaveReason,
                        leaveErrorAgoraParam = leaveErrorAgoraParam,
                        isFaceDetected = isFaceDetected
                    )
                }
            // Collectors see only a Boolean; every other part of the ResultResponse is dropped
            // here.
            emit(leaveVideoCallResponse.success)
        }

    /**
     * toastMessageHandler is handed to the listener helper here, which makes this the only call in
     * these use cases that supplies one.
     */
    private suspend fun sendLeaveVideoCall(
        otherUserId: String?,
        elapsedTime: Float?,
        callDuration: Float?,
        askMatchId: String?,
        roomId: String?,
        leaveReason: Int?,
        leaveErrorAgoraParam: Int?,
        isFaceDetected: Boolean?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        videoCallFunctionService.leaveMatch(
            request = APILeaveMatchRequest(
                otherUserId = otherUserId,
                elapsedTime = elapsedTime,
                callDuration = callDuration,
                askMatchId = askMatchId,
                roomId = roomId,
                leaveReason = leaveReason,
                leaveErrorAgoraParam = leaveErrorAgoraParam,
                isFaceDetected = isFaceDetected,
            ),
            listener = listener
        )
    }
}
