package com.lordavex.who.domain.usecase.message

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.request.profile.OtherProfileRequest
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.message.MessageFunctionService
import kotlinx.coroutines.flow.flow

/**
 * Removes the mutual match with the given profile.
 */
class UnmatchUserUseCase @Inject constructor(
    private val messageFunctionService: MessageFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<OtherProfileRequest, ResultResponse> {

    /**
     * The request runs only when the returned flow is collected, so calling invoke alone does
     * nothing; each collection unmatches again.
     */
    override suspend fun invoke(params: OtherProfileRequest?) = flow {
        // A null request fails inside the flow, reaching the collector as an error rather than the
        // caller.
        val params = params ?: throw NullParamsException()

        val result = retrieveValueWithFunctionListener<ResultResponse>(toastMessageHandler) { listener ->
            messageFunctionService.unmatchWithUser(params, listener)
        }

        emit(result)
    }
}
