/*
 * Requests the translation of a livestream text message as a one-value flow. invoke unwraps the
 * param, and translateMessage wraps the message id in a request. It sends that request to
 * LivestreamFunctionService through retrieveValueWithFunctionListener and emits the response.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APILiveStreamTranslateTextMessageRequest
import com.lordavex.who.stream.model.APILiveStreamTranslateTextMessageResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TranslateMessageUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<TranslateMessageParam, APILiveStreamTranslateTextMessageResponse> {

    override suspend fun invoke(params: TranslateMessageParam?): Flow<APILiveStreamTranslateTextMessageResponse> = flow {
        // Only the param object must be non-null; a null messageId inside it goes into the request
        // as is.
        val param = params ?: throw NullParamsException()
        emit(translateMessage(param.messageId))
    }

    /**
     * Unlike the chat-settings use case, this hands toastMessageHandler to the listener helper.
     */
    private suspend fun translateMessage(messageId: Int?): APILiveStreamTranslateTextMessageResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { resultListener ->
            val request = APILiveStreamTranslateTextMessageRequest(messageId)
            livestreamFunctionService.livestreamTranslateTextMessage(request, resultListener)
        }
}
