/*
 * Turns one private-call user action (accept, cancel or end) into one call on the video call
 * function service and reports whether it succeeded. invoke picks the action from the param's type
 * and builds the matching request from the param's fields. It then emits the response's success
 * flag as the flow's only Boolean. Each service call goes through
 * retrieveValueWithFunctionListener with the shared toast handler, which hands the service a
 * listener and yields a ResultResponse.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.videocall.APIAcceptPrivateCallRequest
import com.lordavex.who.model.request.videocall.APICancelPrivateCallRequest
import com.lordavex.who.model.request.videocall.APIEndPrivateCallRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.privatecall.VideoCallFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PrivateCallUserActionUseCase @Inject constructor(private val videoCallFunctionService: VideoCallFunctionService,
                                   private val toastMessageHandler: ToastMessageHandler) : FlowUseCase<PrivateCallUserActionParam, Boolean> {

    /**
     * Accept is the only action that also forwards isHeadsupNotification; all four values go into
     * the request as given, nulls included, with no checking here.
     */
    private suspend fun acceptPrivateCall(receiverId: String?,
                                    sessionId: String?,
                                    elapsedTimeFromStartCalling: Float?,
                                    isHeadsupNotification: Boolean?): ResultResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = APIAcceptPrivateCallRequest(receiverId, sessionId, elapsedTimeFromStartCalling, isHeadsupNotification)
            videoCallFunctionService.acceptPrivateCall(request, listener)
        }

    /**
     * Cancel sends the time elapsed since calling began but, unlike accept, no heads-up flag.
     */
    private suspend fun cancelPrivateCall(receiverId: String?,
                                          sessionId: String?,
                                          elapsedTimeFromStartCalling: Float?): ResultResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = APICancelPrivateCallRequest(receiverId, sessionId, elapsedTimeFromStartCalling)
            videoCallFunctionService.cancelPrivateCall(request, listener)
        }

    /**
     * End carries only the two ids; the param's elapsedTime is not sent for this action.
     */
    private suspend fun endPrivateCall(receiverId: String?,
                                       sessionId: String?): ResultResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = APIEndPrivateCallRequest(receiverId, sessionId)
            videoCallFunctionService.endPrivateCall(request, listener)
        }

    override suspend fun invoke(param: PrivateCallUserActionParam?): Flow<Boolean> =
        flow {
            // The null check runs inside the flow builder, so a missing param throws
            // NullParamsException when the flow is collected, not when invoke returns.
            param ?: throw NullParamsException()
            // The when is an expression with no else branch, so every value of the type needs a
            // branch here; a new action type will not compile until it is handled.
            val success = when (param.type) {
                PrivateCallUserActionType.END_PRIVATE_CALL -> {
                    endPrivateCall(
                        receiverId = param.receiverId,
                        sessionId = param.sessionId
                    )
                }
                PrivateCallUserActionType.CANCEL_PRIVATE_CALL -> {
                    cancelPrivateCall(
                        receiverId = param.receiverId,
                        sessionId = param.sessionId,
                        elapsedTimeFromStartCalling = param.elapsedTime
                    )
                }
                PrivateCallUserActionType.ACCEPT_PRIVATE_CALL -> {
                    acceptPrivateCall(
                        receiverId = param.receiverId,
                        sessionId = param.sessionId,
                        elapsedTimeFromStartCalling = param.elapsedTime,
                        isHeadsupNotification = param.isHeadsupNotification
                    )
                }
            }.success
            // One value is emitted per collection, so collecting the flow again repeats the
            // service call.
            emit(success)
        }
}
