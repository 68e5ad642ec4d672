/*
 * Fetches goddesses from the discover function service and delivers them as a cold flow that emits
 * one response. invoke checks the param, copies its three fields into a GetGoddessesRequest, and
 * fetchGoddesses passes that request to getGoddesses through retrieveValueWithFunctionListener,
 * together with the toast handler. The value it returns is emitted.
 */
package com.lordavex.who.domain.usecase.discover

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.discover.DiscoverFunctionService
import com.lordavex.who.model.request.discover.GetGoddessesRequest
import com.lordavex.who.model.response.discover.GetGoddessResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetGoddessesUseCase @Inject constructor(
    private val discoverFunctionService: DiscoverFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<GetGoddessParam, GetGoddessResponse> {
    override suspend fun invoke(params: GetGoddessParam?): Flow<GetGoddessResponse> = flow {
        // This check runs inside the flow builder, so a null param throws NullParamsException only
        // when the flow is collected, not when invoke returns.
        if (params == null) throw NullParamsException()
        val response = fetchGoddesses(
            GetGoddessesRequest(
                next = params.next,
                sectionCode = params.sectionCode,
                live = params.live
            )
        )
        emit(response)
    }

    /**
     * Hands the helper's listener straight to getGoddesses along with the request.
     */
    private suspend fun fetchGoddesses(request: GetGoddessesRequest): GetGoddessResponse {
        return retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            discoverFunctionService.getGoddesses(
                request = request,
                listener = listener
            )
        }
    }
}
