/*
 * Sends one of four in-call actions to the backend function service and reduces the reply to a
 * success flag. invoke returns a cold flow that, on collection, picks a private helper by the
 * param's action type and passes it only the fields that action needs. The flow then emits the
 * success value of the ResultResponse that helper returns. Each helper builds its request and
 * calls the service inside retrieveValueWithFunctionListener with the shared toast handler,
 * handing over the block's listener argument.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.videocall.APICoinEarningPublicCallRequest
import com.lordavex.who.model.request.videocall.APILikeDislikeRequest
import com.lordavex.who.model.request.videocall.APIMessageListenedRequest
import com.lordavex.who.model.request.videocall.APIPrivateCallUIShownRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.privatecall.VideoCallFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("UNCHECKED_CAST")
class VideoCallActionUseCase @Inject constructor(
    private val videoCallFunctionService: VideoCallFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<VideoCallActionParam, Boolean> {

    /**
     * A null param throws NullParamsException only when the flow is collected, because the check
     * runs inside the flow block.
     */
    override suspend fun invoke(param: VideoCallActionParam?): Flow<Boolean> =
        flow {
            param?.let {
                emit(
                    when (it.type) {
                        VideoCallActionType.PRIVATE_CALL_UI_SHOWN -> sendPrivateCallUiShown(
                            it.sessionId, it.otherUserId
                        )

                        VideoCallActionType.LIKE_DISLIKE_USER -> sendLikeDislike(
                            it.otherUserId, it.roomId, it.isLike, it.reasonText
                        )

                        VideoCallActionType.COIN_EARNING_REQUEST -> sendCoinEarningPublicCall(
                            it.otherUserId, it.elapsedTime, it.callDuration, it.askMatchId, it.roomId
                        )

                        VideoCallActionType.MESSAGE_LISTENED -> sendMessageListened(
                            it.otherUserId, it.roomId, it.url
                        )
                    }.success
                )
            } ?: throw NullParamsException()
        }

    private suspend fun sendLikeDislike(
        otherUid: String?,
        roomId: String?,
        isLike: Boolean?,
        reasonText: String?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) {
        videoCallFunctionService.likeDislikeUser(
            APILikeDislikeRequest(otherUid, roomId, isLike, reasonText),
            it
        )
    }

    private suspend fun sendMessageListened(
        otherUid: String?,
        roomId: String?,
        messageUrl: String?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) {
        videoCallFunctionService.messageListened(
            APIMessageListenedRequest(otherUid, roomId, messageUrl),
            it
        )
    }

    private suspend fun sendPrivateCallUiShown(sessionId: String?, otherUserId: String?): ResultResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) {
            videoCallFunctionService.privateCallUIShown(
                APIPrivateCallUIShownRequest(sessionId, otherUserId),
                it
            )
        }

    /**
     * elapsedTime and callDuration are both Float? and passed by position, so their order must
     * stay aligned between invoke, this signature and the request constructor.
     */
    private suspend fun sendCoinEarningPublicCall(
        otherUserId: String?,
        elapsedTime: Float?,
        callDuration: Float?,
        askMatchId: String?,
        roomId: String?
    ): ResultResponse = retrieveValueWithFunctionListener(toastMessageHandler) {
        videoCallFunctionService.requestCoinEarningPublicCall(
            APICoinEarningPublicCallRequest(
                otherUserId,
                elapsedTime,
                callDuration,
                askMatchId,
                roomId
            ), it
        )
    }
}
