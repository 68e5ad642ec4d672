/*
 * Deletes conversations by wrapping the ids in a DeleteMessageRequest and sending it through
 * DeleteMessageFunctionService.deleteConversationStatuses. Each id is removed from CacheManager
 * only when the returned ResultResponse reports success. The response is emitted in either case,
 * so collectors also see failures. Unlike the other use cases here, a null param is not rejected:
 * a null id list is still sent in the request.
 */
package com.lordavex.who.domain.usecase.conversation

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.delete.DeleteMessageFunctionService
import com.lordavex.who.model.request.DeleteMessageRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.utilities.CacheManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteConversationUseCase @Inject constructor(private val deleteMessageFunctionService: DeleteMessageFunctionService,
                                private val cacheManager: CacheManager,
                                private val toastMessageHandler: ToastMessageHandler) : FlowUseCase<DeleteConversationParam, ResultResponse> {


    private suspend fun sendDeleteRequest(list: List<String>?): ResultResponse {

        return retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val deleteMessageArray = DeleteMessageRequest(list)

            deleteMessageFunctionService.deleteConversationStatuses(deleteMessageArray, listener)
        }

    }

    override suspend fun invoke(param: DeleteConversationParam?): Flow<ResultResponse> = flow {

        val resultResponse = sendDeleteRequest(param?.conversationIds)

        // The cache is changed only after a successful response, so a failed request leaves
        // locally cached conversations in place.
        if (resultResponse.success) {
            param?.let {

                // A null id list skips the loop, and an empty list removes nothing.
                it.conversationIds?.run {
                    for (id in this) {
                        cacheManager.deleteConversation(id)
                    }
                }
            }
        }

        emit(resultResponse)
    }
}
