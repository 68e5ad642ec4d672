/*
 * Wraps the blocked-users service call as a cold flow that emits one response. Invoking builds the
 * flow, and the request runs only when the flow is collected. The optional cursor goes into a
 * GetBlockedUsersRequest. retrieveValueWithFunctionListener passes that request and the toast
 * handler's listener to the service, and its result is emitted.
 */
package com.lordavex.who.domain.usecase.block

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.blockedusers.BlockedUsersFunctionService
import com.lordavex.who.model.request.GetBlockedUsersRequest
import com.lordavex.who.model.response.GetBlockedUsersResponse
import kotlinx.coroutines.flow.flow

class GetBlockedUsersUseCase @Inject constructor(
    private val blockedUsersFunctionService: BlockedUsersFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) :
    FlowUseCase<GetBlockedUsersParam, GetBlockedUsersResponse> {

    override suspend operator fun invoke(param: GetBlockedUsersParam?) = flow {
        // A null param is accepted and requests with a null cursor.
        val response = fetchBlockedUsers(param?.next)
        emit(response)
    }

    private suspend fun fetchBlockedUsers(next: String?): GetBlockedUsersResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            blockedUsersFunctionService.getBlockedUsers(
                GetBlockedUsersRequest(next),
                listener
            )
        }
}
