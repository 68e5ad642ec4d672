/*
 * Sends a gift during a video call through one of two service endpoints, chosen by the param's
 * type, and emits the single response as a Flow. invoke reads the param and routes
 * PUBLIC_CALL_GIFT to requestPublicGift and PRIVATE_CALL_GIFT to requestPrivateGift. Each of those
 * builds its request object and passes it to VideoCallFunctionService, together with the callback
 * that retrieveValueWithFunctionListener supplies. Both paths return the same
 * SendPublicCallGiftResponse type, so collectors need not know which endpoint answered.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.videocall.APISendPrivateCallGiftRequest
import com.lordavex.who.model.request.videocall.APISendPublicCallGiftRequest
import com.lordavex.who.model.response.videocall.SendPublicCallGiftResponse
import com.lordavex.who.services.privatecall.VideoCallFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoCallSendGiftUseCase @Inject constructor(
    private val videoCallFunctionService: VideoCallFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<VideoCallSendGiftParam, SendPublicCallGiftResponse> {

    override suspend fun invoke(param: VideoCallSendGiftParam?): Flow<SendPublicCallGiftResponse> =
        flow {
            emit(
                param?.let {
                    when (it.type) {
                        // Public gifts carry roomId and askMatchId but no sessionId.
                        VideoCallSendGiftType.PUBLIC_CALL_GIFT -> it.run {
                            requestPublicGift(
                                otherUserId, giftId, roomId, askMatchId, callDuration, elapsedTime, guid
                            )
                        }
                        // Private gifts carry sessionId instead of roomId and askMatchId; the
                        // other fields pass through unchanged, nulls included.
                        VideoCallSendGiftType.PRIVATE_CALL_GIFT -> it.run {
                            requestPrivateGift(
                                otherUserId, giftId, sessionId, callDuration, elapsedTime, guid
                            )
                        }
                    }
                } ?: throw NullParamsException()
            )
        }

    private suspend fun requestPrivateGift(
        otherUserId: String?,
        giftId: Int?,
        sessionId: String?,
        callDuration: Float?,
        elapsedTime: Float?,
        guid: String?
    ): SendPublicCallGiftResponse = retrieveValueWithFunctionListener(toastMessageHandler) { callback ->
        videoCallFunctionService.sendPrivateCallGift(
            APISendPrivateCallGiftRequest(
                otherUserId,
                giftId,
                sessionId,
                callDuration,
                elapsedTime,
                guid
            ), callback
        )
    }

    private suspend fun requestPublicGift(
        otherUserId: String?,
        giftId: Int?,
        roomId: String?,
        askMatchId: String?,
        callDuration: Float?,
        elapsedTime: Float?,
        guid: String?
    ): SendPublicCallGiftResponse = retrieveValueWithFunctionListener(toastMessageHandler) { callback ->
        videoCallFunctionService.sendPublicCallGift(
            APISendPublicCallGiftRequest(
                otherUserId,
                giftId,
                roomId,
                askMatchId,
                callDuration,
                elapsedTime,
                guid
            ), callback
        )
    }
}
