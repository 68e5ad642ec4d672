/*
 * Sends a chat message during a video call to the backend function service, choosing a
 * private-call or public-call request from the parameter's type. invoke returns a cold flow. When
 * that flow is collected, it builds the matching request through one of two private helpers and
 * emits that single response. Each helper wraps its service call in
 * retrieveValueWithFunctionListener with the shared toast handler, and passes the block's listener
 * argument as the service call's second argument.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.videocall.APISendPrivateCallMessageRequest
import com.lordavex.who.model.request.videocall.APISendPublicCallMessageRequest
import com.lordavex.who.model.response.videocall.SendPublicCallMessageResponse
import com.lordavex.who.services.privatecall.VideoCallFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("UNCHECKED_CAST")
class SendVideoCallMessageUseCase @Inject constructor(
    private val videoCallFunctionService: VideoCallFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<SendVideoCallMessageParam, SendPublicCallMessageResponse> {

    /**
     * A null param is not rejected here. The exception is thrown inside the flow block, so it
     * surfaces only when the returned flow is collected, and nothing is emitted.
     */
    override suspend fun invoke(param: SendVideoCallMessageParam?): Flow<SendPublicCallMessageResponse> =
        flow {
            param?.let {
                emit(
                    when (it.type) {
                        SendVideoCallMessageType.PRIVATE_CALL_MESSAGE -> sendPrivateCallMessage(
                            it.otherUserId,
                            it.sessionId,
                            it.callDuration,
                            it.elapsedTime,
                            it.devPayload,
                            it.messageText,
                            it.shouldTranslate
                        )

                        // Only the public branch forwards askMatchId and roomId, and only the
                        // private branch forwards sessionId. Fields that the chosen type does not
                        // use are ignored.
                        SendVideoCallMessageType.PUBLIC_CALL_MESSAGE -> sendPublicCallMessage(
                            it.otherUserId,
                            it.elapsedTime,
                            it.callDuration,
                            it.askMatchId,
                            it.roomId,
                            it.devPayload,
                            it.messageText,
                            it.shouldTranslate
                        )
                    }
                )
            } ?: throw NullParamsException()
        }

    private suspend fun sendPrivateCallMessage(
        otherUserId: String?,
        sessionId: String?,
        callDuration: Float?,
        elapsedTime: Float?,
        devPayload: String?,
        messageText: String?,
        shouldTranslate: Boolean?
    ): SendPublicCallMessageResponse = retrieveValueWithFunctionListener(toastMessageHandler) {
        videoCallFunctionService.sendPrivateCallMessage(
            APISendPrivateCallMessageRequest(
                otherUserId,
                sessionId,
                callDuration,
                elapsedTime,
                devPayload,
                messageText,
                shouldTranslate
            ), it
        )
    }

    /**
     * Arguments are positional and both time values are Float?. This helper takes elapsedTime
     * before callDuration, the reverse of sendPrivateCallMessage, and that order must match the
     * call in invoke and the request constructor or the values swap without a compile error.
     */
    private suspend fun sendPublicCallMessage(
        otherUserId: String?,
        elapsedTime: Float?,
        callDuration: Float?,
        askMatchId: String?,
        roomId: String?,
        devPayload: String?,
        messageText: String?,
        shouldTranslate: Boolean?
    ): SendPublicCallMessageResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) {
            videoCallFunctionService.sendPublicCallMessage(
                APISendPublicCallMessageRequest(
                    otherUserId,
                    elapsedTime,
                    callDuration,
                    askMatchId,
                    roomId,
                    devPayload,
                    messageText,
                    shouldTranslate
                ), it
            )
        }
}
