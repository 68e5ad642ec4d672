/*
 * Accepts a coin-earning public call by passing the param's fields to a remote call service and
 * emitting its reply as a one-value flow. invoke checks the param first. awaitCoinEarningResponse
 * then builds the request and returns whatever retrieveValueWithFunctionListener yields. That
 * helper gives the service the listener it reports to, and the toast handler is passed along with
 * it.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.videocall.APICoinEarningPublicCallRequest
import com.lordavex.who.model.response.videocall.AcceptCoinEarningPublicCallResponse
import com.lordavex.who.services.privatecall.VideoCallFunctionService
import kotlinx.coroutines.flow.flow

class AcceptCoinEarningPublicCallUseCase @Inject constructor(
    private val videoCallFunctionService: VideoCallFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<AcceptCoinEarningPublicCallParam, AcceptCoinEarningPublicCallResponse> {

    override suspend fun invoke(params: AcceptCoinEarningPublicCallParam?) = flow {
        // The check runs inside the flow builder, so a null param fails only when the flow is
        // collected, not when invoke is called.
        if (params == null) throw NullParamsException()

        val response = awaitCoinEarningResponse(params.otherUserId, params.elapsedTime, params.callDuration, params.askMatchId, params.roomId)

        emit(response)
    }

    private suspend fun awaitCoinEarningResponse(
        otherUserId: String? = null,
        elapsedTime: Float? = null,
        callDuration: Float? = null,
        askMatchId: String? = null,
        roomId: String? = null
    ): AcceptCoinEarningPublicCallResponse {
        // The request takes its arguments by position, so they must keep the constructor order:
        // other user, elapsed time, call duration, ask-match id, room.
        return retrieveValueWithFunctionListener(toastMessageHandler) { listener ->

            val coinEarningPublicCallRequest = APICoinEarningPublicCallRequest(
                otherUserId,
                elapsedTime,
                callDuration,
                askMatchId,
                roomId
            )

            videoCallFunctionService.acceptCoinEarningPublicCall(
                coinEarningPublicCallRequest,
                listener
            )
        }
    }
}
