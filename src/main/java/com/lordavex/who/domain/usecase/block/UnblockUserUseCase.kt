/*
 * Removes a block on another user as a cold flow that emits one response. When the flow is
 * collected, the other user's id is wrapped in a RemoveUserBlockRequest and sent through the
 * profile service. retrieveValueWithFunctionListener, given the toast handler, turns the listener
 * callback into the returned value.
 */
package com.lordavex.who.domain.usecase.block

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.RemoveUserBlockRequest
import com.lordavex.who.model.response.RemoveUserBlockResponse
import com.lordavex.who.services.userprofile.UserProfileFunctionService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UnblockUserUseCase @Inject constructor(
    private val userProfileFunctionService: UserProfileFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<BlockParam, RemoveUserBlockResponse> {

    override suspend fun invoke(param: BlockParam?): Flow<RemoveUserBlockResponse> = flow {
        // There is no null check here, so a null param sends a request whose otherUid is null.
        val response = unblockUser(param?.otherUid)
        emit(response)
    }

    private suspend fun unblockUser(otherUid: String?): RemoveUserBlockResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            userProfileFunctionService.removeUserBlock(
                RemoveUserBlockRequest(otherUid), listener
            )
        }
}
