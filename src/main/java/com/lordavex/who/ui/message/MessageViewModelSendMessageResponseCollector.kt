/*
 * Collects the reply to a sent message. It stores the returned conversation id in the view state
 * and emits a SendMessageResponseEvent with the reply and the request type. For video messages it
 * turns video playback back on. It then clears the new-message cache for that type and reports the
 * send to analytics with true as the result.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.domain.usecase.message.SendMessageUseCaseParam
import com.lordavex.who.model.response.message.SendMessageResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MessageViewModelSendMessageResponseCollector(
    private val viewModel: MessageViewModel,
    private val param: SendMessageUseCaseParam
) : FlowCollector<SendMessageResponse> {

    override suspend fun emit(value: SendMessageResponse) {
        onSendSuccess(value)
    }

    private fun onSendSuccess(response: SendMessageResponse) {
        Timber.d("onSuccess: $response")
        viewModel.updateViewState { withSendResponse(response) }

        viewModel.emitViewEvent(
            MessageViewEvent.SendMessageResponseEvent(
                response,
                param.sendMessageRequestType
            )
        )

        // Undoes the canPlayVideo = false that MessageViewModelSendMessageToServer sets before
        // sending a video.
        if (param.isVideoMessage) viewModel.canPlayVideo = true

        viewModel.clearNewMessageCache(param.sendMessageRequestType)

        viewModel.sendAnalyticsEvent(param, true)
    }

    private fun MessageViewState.withSendResponse(response: SendMessageResponse) =
        copy(conversationId = response.conversationId)
}
