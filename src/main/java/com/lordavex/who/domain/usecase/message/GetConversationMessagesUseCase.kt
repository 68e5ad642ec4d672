/*
 * Loads one batch of conversation messages through the message function service and emits it once.
 * The result comes from a cold flow, so the request is re-sent every time the flow is collected.
 * It follows the same null-check and listener-bridging pattern as the conversation info lookup.
 */
package com.lordavex.who.domain.usecase.message

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.message.GetConversationMessagesRequest
import com.lordavex.who.model.response.message.GetConversationMessagesResponse
import com.lordavex.who.services.message.MessageFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetConversationMessagesUseCase @Inject constructor(
	private val messageFunctionService: MessageFunctionService,
	private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetConversationMessagesRequest, GetConversationMessagesResponse> {

	override suspend fun invoke(params: GetConversationMessagesRequest?): Flow<GetConversationMessagesResponse> = flow {

		// A null request throws NullParamsException when the flow is collected, before any service
		// call.
		requireNotNull(params) { throw NullParamsException() }

		val response: GetConversationMessagesResponse = retrieveValueWithFunctionListener(toastMessageHandler) { functionListener ->
			messageFunctionService.getConversationMessages(params,functionListener)
		}
		// Exactly one emission, after which the flow completes.
		emit(response)
	}
}
