/*
 * Starts a call-history cloud-function request. The missed-calls filter and paging cursor go into
 * a request object, which is serialized to JSON, parsed back into the callable's payload and sent.
 * The reply goes to CallHistoryResultHandler, which calls onSuccess or onError on the listener.
 */
package com.lordavex.who.function.callhistory

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.callhistory.APICallHistoryResponse
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.APICallHistoryRequest

/**
 * Call-history cloud function ([requestCallHistory]).
 *
 * Relies on the shared primitives of [com.lordavex.who.function.FunctionService] (serialization, payload
 * parsing, callable lookup and error handling) and owns only this domain's request and result mapping.
 */
class CallHistoryFunctionService @Inject constructor(private val functionService: FunctionService) {

    fun requestCallHistory(
        missedCallsOnly: Boolean,
        cursor: String?,
        functionListener: FunctionListener<APICallHistoryResponse>
    ) {
        val functionName = "getCallHistory"

        val requestBody = APICallHistoryRequest(
            isMissedCallOnly = missedCallsOnly,
            next = cursor
        )
        // If serialization returns null, the payload falls back to an empty JSON object, so the
        // call still goes out with no fields.
        val jsonRequest = functionService.jsonSerializer.serialize(requestBody)
        val requestMap = functionService.parseRequestPayload(jsonRequest ?: "{}")

        // When the session manager gives an endpoint URL, the callable is bound to that URL;
        // otherwise it is looked up by function name.
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = functionUrl?.let { functionService.firebaseFunctions.getHttpsCallableFromUrl(it) }
            ?: functionService.firebaseFunctions.getHttpsCallable(functionName)
        // With nullIsError = false, a null reply is passed on to parsing instead of failing at
        // once.
        callable
            .call(requestMap)
            .continueWith(
                CallHistoryResultHandler(functionService, functionName, functionListener, nullIsError = false)
            )
    }

    companion object
}
