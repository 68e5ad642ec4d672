/*
 * Asks the livestreamCheckStatus function for the status of a list of live streams and passes the
 * reply to StreamStatusContinuation. The id list is wrapped in StreamSwipeStatusRequest,
 * serialized, and converted to callable data. It is then sent either to a built endpoint URL or by
 * function name.
 */
package com.lordavex.who.function.swipe

import javax.inject.Inject
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.StreamSwipeStatusResponse
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.StreamSwipeStatusRequest

class SwipeFunctionService @Inject constructor(private val functionService: FunctionService) {

    companion object {
        /**
         * Holding the function name here keeps the callable name and the name the continuation
         * logs with the same.
         */
        private object Function {
            const val CHECK_STREAM_STATUSES = "livestreamCheckStatus"
        }
    }

    fun checkStreamStatuses(liveStreamIds: List<String>, listener: FunctionListener<StreamSwipeStatusResponse>) {
        val request = StreamSwipeStatusRequest(liveStreamIds)
        val functionName = Function.CHECK_STREAM_STATUSES
        val requestPayload = functionService.jsonSerializer.serialize(request)
        // An empty id list is still sent; nothing here stops the call.
        val data = functionService.parseRequestPayload(requestPayload ?: "{}")
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val task: Task<HttpsCallableResult> = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(functionName).call(data)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl).call(data)
        }
        task.continueWith(
            StreamStatusContinuation(functionService, functionName, listener, false)
        )
    }
}
