/*
 * Fetches call history as a cold flow that emits one response. If no param is given, collection
 * fails with NullParamsException. Otherwise the missed-calls flag and cursor go to the service.
 * Its listener result is awaited through retrieveValueWithFunctionListener with the toast handler.
 */
package com.lordavex.who.domain.usecase.callhistory

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.callhistory.CallHistoryFunctionService
import com.lordavex.who.model.response.callhistory.APICallHistoryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CallHistoryUseCase @Inject constructor(
    private val callHistoryFunctionService: CallHistoryFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<GetCallHistoryParam, APICallHistoryResponse> {

    override suspend fun invoke(param: GetCallHistoryParam?): Flow<APICallHistoryResponse> = flow {
        if (param == null) {
            // Thrown inside the flow builder, so it surfaces when the flow is collected, not when
            // invoke returns.
            throw NullParamsException()
        }
        val response: APICallHistoryResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            callHistoryFunctionService.requestCallHistory(
                missedCallsOnly = param.isMissedCallOnly,
                cursor = param.next,
                functionListener = listener
            )
        }
        emit(response)
    }
}
