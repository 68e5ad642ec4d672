/*
 * Wraps the remote function deleteConversationStatuses. The caller's prebuilt DeleteMessageRequest
 * is serialized as it is and sent through FunctionService flagged as a main function. The
 * ResultResponse goes to the listener.
 */
package com.lordavex.who.function.delete

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.DeleteMessageRequest
import com.lordavex.who.model.response.ResultResponse

class DeleteMessageFunctionService @Inject constructor(private val functionService: FunctionService) {

    companion object {
        /**
         * Held in a companion object as a compile-time constant shared by every instance, unlike
         * the per-instance name fields in the other services.
         */
        private const val deleteConversationStatusesName = "deleteConversationStatuses"
    }

    fun deleteConversationStatuses(request: DeleteMessageRequest, listener: FunctionListener<ResultResponse>) {
        // Without a direct URL the call is routed through the shared "mainFunctions" endpoint
        functionService.call(
            functionName = deleteConversationStatusesName,
            parameters = functionService.jsonSerializer.serialize(request),
            responseClass = ResultResponse::class.java,
            listener = listener,
            isMainFunction = true
        )
    }
}
