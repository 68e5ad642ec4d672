/*
 * Sends one of three connection requests to VideoCallFunctionService and reports its success flag.
 * invoke returns a cold flow. When that flow is collected, it checks the params, picks a private
 * helper by type and emits the ResultResponse's success as its single value. Each helper copies
 * its arguments into a request object. It then calls the service through
 * retrieveValueWithFunctionListener, which gets the shared toast handler and supplies the listener
 * the service call needs.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.videocall.APIEnterConnectionRequest
import com.lordavex.who.model.request.videocall.APIEnterPrivateCallConnectionRequest
import com.lordavex.who.model.request.videocall.APIMatchCameraOpenRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.privatecall.VideoCallFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoCallConnectionUseCase @Inject constructor(
    private val videoCallFunctionService: VideoCallFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<VideoCallConnectionParam, Boolean> {

    /**
     * The flow body runs only when collected, so a null params throws NullParamsException in the
     * collector, not at the invoke call.
     */
    override suspend fun invoke(params: VideoCallConnectionParam?): Flow<Boolean> = flow {
        if (params == null) throw NullParamsException()

        // The when is an expression covering every enum constant, so adding a
        // VideoCallConnectionType will not compile until it gets a branch here.
        emit(
            when (params.type) {
                VideoCallConnectionType.ENTER_CONNECTION -> enterConnection(
                    params.otherUserId,
                    params.elapsedTime,
                    params.askMatchId,
                    params.roomId
                )
                VideoCallConnectionType.MATCH_CAMERA_OPEN -> matchCameraOpen(
                    params.otherUserId,
                    params.elapsedTime,
                    params.askMatchId,
                    params.roomId
                )
                // This branch forwards sessionId but drops askMatchId and roomId, while the other
                // two drop sessionId.
                VideoCallConnectionType.ENTER_PRIVATE_CALL_CONNECTION -> enterPrivateCallConnection(
                    params.elapsedTime,
                    params.sessionId,
                    params.otherUserId
                )
            }.success
        )
    }

    private suspend fun enterConnection(
        otherUserId: String?,
        elapsedTime: Float?,
        askMatchId: String?,
        roomId: String?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        videoCallFunctionService.enterConnection(
            APIEnterConnectionRequest(otherUserId, elapsedTime, askMatchId, roomId),
            listener
        )
    }

    /**
     * Takes elapsedTime before sessionId and otherUserId, unlike the other helpers, matching the
     * request constructor's argument order.
     */
    private suspend fun enterPrivateCallConnection(
        elapsedTime: Float?,
        sessionId: String?,
        otherUserId: String?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        videoCallFunctionService.enterPrivateCallConnection(
            APIEnterPrivateCallConnectionRequest(elapsedTime, sessionId, otherUserId),
            listener
        )
    }

    private suspend fun matchCameraOpen(
        otherUserId: String?,
        elapsedTime: Float?,
        askMatchId: String?,
        roomId: String?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        videoCallFunctionService.matchCameraOpen(
            APIMatchCameraOpenRequest(otherUserId, elapsedTime, askMatchId, roomId),
            listener
        )
    }
}
