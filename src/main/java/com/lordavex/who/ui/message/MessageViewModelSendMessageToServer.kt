/*
 * Sends one message. For video messages it first turns off video playback. It logs an analytics
 * event with null as the result, where the success path later passes true. It caches the message
 * under its request type, then collects the send use case's flow with loading shown. Success goes
 * to MessageViewModelSendMessageResponseCollector. Errors go to onSendError, which passes them and
 * the message to handleSendMessageError and turns video playback back on.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.domain.usecase.message.SendMessageUseCaseParam
import com.lordavex.who.model.FunctionError
import timber.log.Timber

internal class MessageViewModelSendMessageToServer(
    private val param: SendMessageUseCaseParam,
    private val viewModel: MessageViewModel,
    private val message: APIBaseConversationMessage
) {
    suspend operator fun invoke() {
        if (param.isVideoMessage) viewModel.canPlayVideo = false

        viewModel.sendAnalyticsEvent(param, null)

        viewModel.cacheMessageToBeSend(
            type = param.sendMessageRequestType,
            message = message
        )

        viewModel.collect(
            viewModel.sendMessageUseCase.invoke(param),
            loading = true,
            onError = { onSendError(viewModel, message, param, it) },
            collector = MessageViewModelSendMessageResponseCollector(
                viewModel = viewModel,
                param = param
            )
        )
    }

    private fun onSendError(
        model: MessageViewModel,
        message: APIBaseConversationMessage,
        param: SendMessageUseCaseParam,
        error: FunctionError?
    ) {
        Timber.d("onError: $error")
        model.handleSendMessageError(error, message)

        if (param.isVideoMessage) model.canPlayVideo = true
    }
}
