/*
 * Sends the conversation cloud-function calls: one for info looked up by a shared id and one for
 * conversation statuses. Both take a request object built by the caller, serialize it to JSON and
 * parse that into the callable's payload. They then call the function bound either to a
 * session-built endpoint URL or to its name. Each reply goes to its own result handler, which
 * gives the listener a parsed response or onError(null).
 */
package com.lordavex.who.function.conversation

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.api.APIConversationInfoBySharedId
import com.lordavex.who.model.response.GetConversationStatusesResponse
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.conversation.GetConversationStatusFromSharedIdRequest
import com.lordavex.who.model.request.conversation.GetConversationStatusesRequest

/**
 * Conversation cloud functions: fetching info from a shared id
 * ([fetchConversationInfoFromSharedId]) and fetching conversation statuses
 * ([fetchConversationStatuses]).
 *
 * Relies on the shared primitives of [com.lordavex.who.function.FunctionService] (serialization, payload
 * parsing, callable lookup and error handling) and owns only this domain's request and result mapping.
 */
class ConversationFunctionService @Inject constructor(private val functionService: FunctionService) {

    fun fetchConversationInfoFromSharedId(
        requestBody: GetConversationStatusFromSharedIdRequest,
        functionListener: FunctionListener<APIConversationInfoBySharedId>
    ) {
        val functionName = "getConversationInfoFromSharedId"

        // The caller's request object is sent as given; if serialization returns null, the payload
        // falls back to an empty JSON object.
        val jsonRequest = functionService.jsonSerializer.serialize(requestBody)
        val requestMap = functionService.parseRequestPayload(jsonRequest ?: "{}")

        // A null URL from buildEndpointUrl makes the elvis below fall back to getHttpsCallable by
        // name.
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = functionUrl?.let { functionService.firebaseFunctions.getHttpsCallableFromUrl(it) }
            ?: functionService.firebaseFunctions.getHttpsCallable(functionName)
        // The call is asynchronous and nothing here waits on it, so the listener is told later. A
        // failed task goes to FunctionService.handleCallError.
        callable
            .call(requestMap)
            .continueWith(
                ConversationInfoResultHandler(functionService, functionName, functionListener, nullIsError = false)
            )
    }

    fun fetchConversationStatuses(
        requestBody: GetConversationStatusesRequest,
        functionListener: FunctionListener<GetConversationStatusesResponse>
    ) {
        val functionName = "getConversationStatuses"

        val jsonRequest = functionService.jsonSerializer.serialize(requestBody)
        val requestMap = functionService.parseRequestPayload(jsonRequest ?: "{}")

        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = functionUrl?.let { functionService.firebaseFunctions.getHttpsCallableFromUrl(it) }
            ?: functionService.firebaseFunctions.getHttpsCallable(functionName)
        // Same flow as the shared-id call, with its own handler; nullIsError = false lets a null
        // reply through to parsing.
        callable
            .call(requestMap)
            .continueWith(
                ConversationStatusesResultHandler(functionService, functionName, functionListener, nullIsError = false)
            )
    }

    companion object
}
