/*
 * Calls the getBlockedUsers backend function and passes the parsed GetBlockedUsersResponse to a
 * FunctionListener. The request is serialized to JSON and turned into call data by the shared
 * FunctionService, then sent through Firebase Functions. The completed task then ends in
 * onSuccess, onError(null) or FunctionService.handleCallError. The method returns nothing, so the
 * listener is the only place the outcome appears.
 */
package com.lordavex.who.function.blockedusers

import javax.inject.Inject
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.GetBlockedUsersRequest
import com.lordavex.who.model.response.GetBlockedUsersResponse
import timber.log.Timber

class BlockedUsersFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    
    fun getBlockedUsers(request: GetBlockedUsersRequest, listener: FunctionListener<GetBlockedUsersResponse>) {
        val callName = "getBlockedUsers"
        val isResultNullSuccessful = false
        
        val jsonRequest = functionService.jsonSerializer.serialize(request)
        // A null JSON string is replaced by "{}", so the call is still sent, carrying an empty
        // object.
        val requestData = functionService.parseRequestPayload(jsonRequest ?: "{}")
        
        // Runs once the call's task completes. Each return after onError stops onSuccess from also
        // firing.
        fun handleResultSuccessfulTask(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
                // With isResultNullSuccessful false, a null payload becomes NullResult
                // and is still parsed. Only when the flag is true does null data end the call with
                // onError(null).
                val responseData = task.result.data ?: if (isResultNullSuccessful) {
                    listener.onError(null)
                    return
                } else NullResult
                
                val jsonResponse = functionService.jsonSerializer.serialize(responseData)
                Timber.d("handleSuccessfulTask $callName: $jsonResponse")
                
                val responseResult = try {
                    // A null from fromJson fails the !! and is caught below, so a missing body
                    // reports onError(null) instead of crashing.
                    functionService.jsonSerializer.deserialize(jsonResponse, GetBlockedUsersResponse::class.java)!!
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $callName parse error")
                    listener.onError(null)
                    return
                }
                listener.onSuccess(responseResult)
            } else {
                functionService.handleCallError(callName, task, listener)
            }
        }
        
        // A non-null URL from the session manager overrides lookup by name, and the function is
        // reached at that full URL instead.
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(callName)
        val callFunctionsTask = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(callName)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
        }.call(requestData)

        // With no executor given, continueWith runs the handler on the main thread, and the Task
        // it returns is not kept.
        callFunctionsTask.continueWith { task -> handleResultSuccessfulTask(task) }
    }
}
