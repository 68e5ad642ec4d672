/*
 * Turns a PrivateCallParam into one of three private-call requests (start, exit or reject), sends
 * it through PrivateCallFunctionService, and reports the outcome as a one-item Flow of the
 * response's success flag. Each private helper wraps a listener-based service call with
 * retrieveValueWithFunctionListener so it can be awaited as a suspend call, and all of them share
 * the same ToastMessageHandler. Nothing runs until the returned flow is collected.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.ExitPrivateCallRequest
import com.lordavex.who.model.request.RejectPrivateCallRequest
import com.lordavex.who.model.request.StartPrivateCallRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.privatecall.PrivateCallFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PrivateCallEnterActionUseCase @Inject constructor(
    private val privateCallFunctionService: PrivateCallFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<PrivateCallParam, Boolean> {

    /**
     * Unlike the other helpers, this one receives a request already built from the whole param, so
     * the field mapping for starting a call lives in StartPrivateCallRequest.fromParam.
     */
    private suspend fun startPrivateCall(request: StartPrivateCallRequest): ResultResponse =
        retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { listener ->
            privateCallFunctionService.startPrivateCall(request, listener)
        }

    /**
     * Every argument may be null and is copied into the request unchanged; no defaults are filled
     * in here.
     */
    private suspend fun exitPrivateCall(
        callDuration: Float?,
        sessionId: String?,
        otherUserId: String?,
        leaveReason: Int?,
        leaveErrorAgoraParam: Int?,
        elapsedTime: Float?,
        isFaceDetected: Boolean?
    ): ResultResponse =
        retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { listener ->
            val request = ExitPrivateCallRequest(
                otherUserId = otherUserId,
                sessionId = sessionId,
                callDuration = callDuration,
                leaveReason = leaveReason,
                leaveErrorAgoraParam = leaveErrorAgoraParam,
                elapsedTime = elapsedTime,
                isFaceDetected = isFaceDetected
            )
            privateCallFunctionService.exitPrivateCall(request, listener)
        }

    /**
     * isHeadsupNotification is fed from PrivateCallParam.isHeadsUpNotification, and the casing
     * differs between the two classes.
     */
    private suspend fun rejectPrivateCall(receiverId: String?, sessionId: String?, elapsedTime: Float?, isHeadsupNotification: Boolean?): ResultResponse =
        retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { listener ->
            val request = RejectPrivateCallRequest(
                receiverId = receiverId,
                sessionId = sessionId,
                elapsedTime = elapsedTime,
                isHeadsupNotification = isHeadsupNotification
            )
            privateCallFunctionService.rejectPrivateCall(request, listener)
        }

    /**
     * The null check runs inside the flow builder, so NullParamsException surfaces when the flow
     * is collected, not when invoke is called.
     */
    override suspend fun invoke(param: PrivateCallParam?): Flow<Boolean> = flow {
        if (param == null) throw NullParamsException()
        // The when is used as an expression, so every PrivateCallActionType needs a branch, and a
        // new constant would not compile until it is handled here.
        val response = when (param.type) {
            PrivateCallActionType.START_PRIVATE_CALL -> {
                startPrivateCall(StartPrivateCallRequest.fromParam(param))
            }
            PrivateCallActionType.EXIT_PRIVATE_CALL -> {
                exitPrivateCall(
                    param.callDuration,
                    param.sessionId,
                    param.otherUserId,
                    param.leaveReason,
                    param.leaveErrorAgoraParam,
                    param.elapsedTime,
                    param.isFaceDetected
                )
            }

            PrivateCallActionType.REJECT_PRIVATE_CALL -> {
                rejectPrivateCall(
                    param.receiverId,
                    param.sessionId,
                    param.elapsedTime,
                    param.isHeadsUpNotification
                )
            }
        }
        // Exactly one value is emitted per collection: the success flag of whichever call ran.
        emit(response.success)
    }

}
