/*
 * Sends one chat message of a chosen kind through MessageFunctionService and returns the server's
 * reply as a single-value Flow. invoke picks a private helper by the param's request type. Each
 * helper copies the fields its kind needs into a typed request and hands it, with a listener, to
 * the service via retrieveValueWithFunctionListener. Once the reply arrives, the allowance and
 * coin data it carries are pushed into CoinLimitInfoManager before the reply is emitted.
 */
package com.lordavex.who.domain.usecase.message

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.message.SendAudioMessageRequest
import com.lordavex.who.model.request.message.SendGiftMessageRequest
import com.lordavex.who.model.request.message.SendPhotoMessageRequest
import com.lordavex.who.model.request.message.SendTextMessageRequest
import com.lordavex.who.model.request.message.SendVideoMessageRequest
import com.lordavex.who.model.response.message.SendMessageResponse
import com.lordavex.who.services.message.MessageFunctionService
import com.lordavex.who.utilities.CoinLimitInfoManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SendMessageUseCase @Inject constructor(
    private val messageFunctionService: MessageFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
    private val coinInfoManager: CoinLimitInfoManager
) : FlowUseCase<SendMessageUseCaseParam, SendMessageResponse> {
    /**
     * The flow is cold, so nothing runs until it is collected, including the null check. A null
     * param therefore reaches the collector as NullParamsException, not the caller of invoke.
     */
    override suspend fun invoke(param: SendMessageUseCaseParam?): Flow<SendMessageResponse> = flow {
        param ?: throw NullParamsException()
        // The when is used as a value and has no else branch, so a new SendMessageRequestType
        // entry without a matching helper stops compilation.
        val sendMessageResponse = when (param.sendMessageRequestType) {
            SendMessageRequestType.SEND_TEXT_MESSAGE -> sendTextMessage(param)
            SendMessageRequestType.SEND_PHOTO_MESSAGE -> sendPhotoMessage(param)
            SendMessageRequestType.SEND_VIDEO_MESSAGE -> sendVideoMessage(param)
            SendMessageRequestType.SEND_AUDIO_MESSAGE -> sendAudioMessage(param)
            SendMessageRequestType.SEND_GIFT_MESSAGE -> sendGiftMessage(param)
        }
        // Coin state is updated before emit, so a collector that reads CoinLimitInfoManager on
        // receipt sees the new values. If a send helper throws, neither the update nor the emit
        // happens.
        updateCoinInfo(sendMessageResponse)
        emit(sendMessageResponse)
    }

    private suspend fun sendAudioMessage(param: SendMessageUseCaseParam): SendMessageResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = SendAudioMessageRequest(
                param.conversationId,
                param.audioServerPath,
                param.receiverUid,
                param.sharedId,
                param.devPayload
            )
            // The service gets the listener supplied by retrieveValueWithFunctionListener, and the
            // helper returns whatever value that call produces; toastMessageHandler is passed
            // along to it.
            messageFunctionService.sendAudioMessage(request, listener)
        }

    /**
     * Gift is the only kind that sends randomGeneratedUid and giftId. As in every helper, null
     * fields from the param go into the request unchanged.
     */
    private suspend fun sendGiftMessage(param: SendMessageUseCaseParam): SendMessageResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = SendGiftMessageRequest(
                param.randomGeneratedUid,
                param.conversationId,
                param.receiverUid,
                param.giftId,
                param.sharedId,
                param.devPayload
            )
            messageFunctionService.sendGiftMessage(request, listener)
        }

    /**
     * photoMode is read only here. The photo request puts the mode first, ahead of the
     * conversation id.
     */
    private suspend fun sendPhotoMessage(param: SendMessageUseCaseParam): SendMessageResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = SendPhotoMessageRequest(
                param.photoMode,
                param.conversationId,
                param.photoServerPath,
                param.receiverUid,
                param.sharedId,
                param.devPayload
            )
            messageFunctionService.sendPhotoMessage(request, listener)
        }

    private suspend fun sendTextMessage(param: SendMessageUseCaseParam): SendMessageResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = SendTextMessageRequest(
                param.shouldTranslate,
                param.conversationId,
                param.receiverUid,
                param.messageText,
                param.sharedId,
                param.devPayload
            )
            messageFunctionService.sendTextMessage(request, listener)
        }

    /**
     * Video is the only kind that sends a thumbnail, together with videoMode and the server path
     * of the uploaded video.
     */
    private suspend fun sendVideoMessage(param: SendMessageUseCaseParam): SendMessageResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = SendVideoMessageRequest(
                param.videoMode,
                param.thumbnailUrl,
                param.conversationId,
                param.videoServerPath,
                param.receiverUid,
                param.sharedId,
                param.devPayload
            )
            messageFunctionService.sendVideoMessage(request, listener)
        }

    /**
     * Sets the allowance before the coin info and passes 17 as the second argument on every call.
     */
    private fun updateCoinInfo(response: SendMessageResponse) {
        with(coinInfoManager) {
            setMessageAllowance(response.messageAllowance)
            setCoinInfo(response.coinInfo, 17)
        }
    }
}
