/*
 * Sends a list of conversation IDs and an integer operation type to the updateConversationStatuses
 * cloud function, and delivers the reply as an AuthResponse. With no dedicated URL, the payload
 * and function name are wrapped by APIMainFunction.createFunctionCall and sent to the shared
 * mainFunctions callable. With a URL, the bare payload goes to that URL. The result is serialized
 * again and then deserialized into the response type.
 */
package com.lordavex.who.function.messageReadUnread

import javax.inject.Inject
import com.lordavex.who.api.APIMainFunction
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.ReadUnreadMessageRequest
import com.lordavex.who.model.response.AuthResponse
import timber.log.Timber

class MessageReadUnreadFunctionService @Inject constructor(
    private val functionService: FunctionService,
) {

    fun readUnreadConversationStatuses(
        ids: List<String>,
        operationType: Int,
        listener: FunctionListener<AuthResponse>,
    ) {
        val functionName = "updateConversationStatuses"
        // ids and operationType are passed through unchanged, and an empty list is not rejected
        // here.
        val request = ReadUnreadMessageRequest(ids, operationType)
        val data = functionService.parseRequestPayload(functionService.jsonSerializer.serialize(request) ?: "{}")
        val url = functionService.appSessionManager.buildEndpointUrl(functionName)
        // Without a dedicated URL the call goes through the shared "mainFunctions" endpoint
        val params = if (url == null) APIMainFunction.createFunctionCall(functionName, data) else data
        val callable = if (url == null) {
            functionService.firebaseFunctions.getHttpsCallable("mainFunctions")
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(url)
        }
        callable.call(params).continueWith { task ->
            if (task.isSuccessful) {
                val result = task.result.data
                // A null result is replaced by NullResult before serializing, so the serializer is
                // never handed null.
                val json = functionService.jsonSerializer.serialize(result ?: NullResult)
                Timber.d("handleSuccessfulTask $functionName: $json")
                val response = try {
                    functionService.jsonSerializer.deserialize(json, AuthResponse::class.java)!!
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    // Parse failures reach the listener as onError with no error object, and the
                    // return skips onSuccess.
                    listener.onError(null)
                    return@continueWith
                }
                listener.onSuccess(response)
            } else {
                // Unsuccessful tasks are handled by FunctionService, which gets the function name,
                // the task and the listener.
                functionService.handleCallError(functionName, task, listener)
            }
        }
    }

    companion object
}
