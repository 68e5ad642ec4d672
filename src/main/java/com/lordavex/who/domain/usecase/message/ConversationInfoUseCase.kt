/*
 * Fetches conversation details for a request through the message function service and emits that
 * single result in a cold flow. Nothing runs until the flow is collected. The parameter check and
 * the service call therefore happen on each collection, not when invoke is called.
 */
package com.lordavex.who.domain.usecase.message

import javax.inject.Inject
import com.lordavex.who.api.APIConversationInfoBySharedId
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.message.GetConversationInfoRequest
import com.lordavex.who.services.message.MessageFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConversationInfoUseCase @Inject constructor(
	private val messageFunctionService: MessageFunctionService,
	private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<GetConversationInfoRequest, APIConversationInfoBySharedId> {

	override suspend fun invoke(params: GetConversationInfoRequest?): Flow<APIConversationInfoBySharedId> = flow {
		// The lambda throws NullParamsException itself, so a null request fails with that
		// exception rather than IllegalArgumentException, and only at collection time.
		requireNotNull(params) { throw NullParamsException() }

		// The callback-style service call is bridged into a suspending value, with the toast
		// handler passed along to the helper.
		val response: APIConversationInfoBySharedId = retrieveValueWithFunctionListener(toastMessageHandler) { functionListener ->
			messageFunctionService.getConversationInfo(params, functionListener)
		}

		emit(response)
	}
}
