/*
 * Fetches a page of conversation statuses and returns it as a flow that emits one value. It also
 * passes the response's premium media multiplier event into the welcome settings kept by the
 * session manager. The param is mapped into a request, with the tab reduced to its index.
 * retrieveValueWithFunctionListener then turns the service's listener callback into a suspending
 * call, given the toast handler. The session update runs before the emit.
 */
package com.lordavex.who.domain.usecase.conversation

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.conversation.ConversationFunctionService
import com.lordavex.who.model.request.conversation.GetConversationStatusesRequest
import com.lordavex.who.model.response.GetConversationStatusesResponse
import com.lordavex.who.utilities.AppSessionManager
import kotlinx.coroutines.flow.flow

class GetConversationStatusesUseCase @Inject constructor(
    private val functionService: ConversationFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
    private val appSessionManager: AppSessionManager
) : FlowUseCase<GetConversationStatusesParam, GetConversationStatusesResponse> {

    override suspend operator fun invoke(param: GetConversationStatusesParam?) = flow {
        // A flow body runs only when the flow is collected, so a null param throws
        // NullParamsException then, not when invoke is called.
        val params = param ?: throw NullParamsException()

        val request = GetConversationStatusesRequest(
            next = params.next,
            update = params.update,
            filter = params.filter,
            tab = params.tab.index
        )

        val response: GetConversationStatusesResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            functionService.fetchConversationStatuses(request, listener)
        }

        // When there are no welcome settings, the safe call skips this update and the response is
        // still emitted.
        appSessionManager
            .getWelcomeSettings()
            ?.setPremiumMediaMultiplierEvent(response.premiumMediaMultiplierEvent)

        emit(response)
    }
}
