/*
 * Looks up conversation info for a shared id as a cold, one-shot flow. invoke wraps the param's
 * sharedId in a GetConversationStatusFromSharedIdRequest and passes it to
 * ConversationFunctionService.fetchConversationInfoFromSharedId through
 * retrieveValueWithFunctionListener. It then emits the single APIConversationInfoBySharedId that
 * comes back. A null param throws NullParamsException, which reaches the caller only when the flow
 * is collected.
 */
package com.lordavex.who.domain.usecase.conversation

import javax.inject.Inject
import com.lordavex.who.api.APIConversationInfoBySharedId
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.conversation.ConversationFunctionService
import com.lordavex.who.model.request.conversation.GetConversationStatusFromSharedIdRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetConversationInfoBySharedIdUseCase @Inject constructor(val functionService: ConversationFunctionService,
                                           val toastMessageHandler: ToastMessageHandler):
        FlowUseCase<GetConversationInfoBySharedIdParam, APIConversationInfoBySharedId>{

        override suspend fun invoke(param: GetConversationInfoBySharedIdParam?): Flow<APIConversationInfoBySharedId> = flow{

                param?.let {

                        val result: APIConversationInfoBySharedId = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
                                val request = GetConversationStatusFromSharedIdRequest(it.sharedId)

                                functionService.fetchConversationInfoFromSharedId(request, listener)
                        }

                        // This is the only emission, so the flow completes right after it.
                        emit(result)

                } ?: run {
                        throw NullParamsException()
                }
        }
}
