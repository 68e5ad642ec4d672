/*
 * Wraps three match-related backend callable functions: askForMatch, enterMatch and
 * leaveAskForMatch. Each method serializes its request to JSON and converts it to call data
 * through FunctionService. It then picks a URL-based or name-based callable. On completion it
 * parses the returned data into its response type for the FunctionListener. askForMatch expects
 * AskForMatchResponse, while the other two share ResultResponse. The methods keep no state between
 * calls, so they can run in any order, each with its own listener.
 */
package com.lordavex.who.function.call

import javax.inject.Inject
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.match.AskForMatchRequest
import com.lordavex.who.model.request.match.EnterMatchRequest
import com.lordavex.who.model.request.match.LeaveAskForMatchRequest
import com.lordavex.who.model.response.AskForMatchResponse
import com.lordavex.who.model.response.ResultResponse
import timber.log.Timber

class MatchFunctionService @Inject constructor(
    private val functionService: FunctionService
) {
    
    fun askForMatch(matchAskId: String?, listener: FunctionListener<AskForMatchResponse>) {
        // matchAskId may be null. The request object is built here, so callers supply only the id.
        val request = AskForMatchRequest(matchAskId = matchAskId)
        val callName = "askForMatch"
        val isResultNullSuccessful = false
        
        val jsonRequest = functionService.jsonSerializer.serialize(request)
        // If serialization yields null, "{}" is parsed instead, so the call still goes out with an
        // empty object.
        val requestData = functionService.parseRequestPayload(jsonRequest ?: "{}")
        
        fun handleResultSuccessfulTask(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
                // The flag is false here, so an absent payload is passed on as
                // NullResult. The parse below then decides between onSuccess and
                // onFailure. The return leaves only the handler, never askForMatch itself.
                val responseData = task.result.data ?: if (isResultNullSuccessful) {
                    listener.onError(null)
                    return
                } else NullResult
                
                val jsonResponse = functionService.jsonSerializer.serialize(responseData)
                Timber.d("handleSuccessfulTask $callName: $jsonResponse")
                
                val responseResult = try {
                    // If deserialize throws, or returns null so that the !! throws, the catch logs
                    // it and reports onError(null).
                    functionService.jsonSerializer.deserialize(jsonResponse, AskForMatchResponse::class.java)!!
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $callName parse error")
                    listener.onError(null)
                    return
                }
                listener.onSuccess(responseResult)
            } else {
                // A failed task skips parsing, and the call name and listener go to
                // FunctionService.handleCallError.
                functionService.handleCallError(callName, task, listener)
            }
        }
        
        // When buildEndpointUrl returns null, the callable is looked up by its name. Otherwise the
        // full URL it returned is used.
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(callName)
        val callFunctionsTask = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(callName)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
        }.call(requestData)

        // No executor is passed, so the handler runs on the main thread. The Task that
        // continueWith returns is not kept.
        callFunctionsTask.continueWith { task -> handleResultSuccessfulTask(task) }
    }
    
    /**
     * The caller supplies the full EnterMatchRequest, and the reply is read as a ResultResponse.
     */
    fun enterMatch(requestBody: EnterMatchRequest, listener: FunctionListener<ResultResponse>) {
        val callName = "enterMatch"
        val isResultNullSuccessful = false
        
        val jsonRequest = functionService.jsonSerializer.serialize(requestBody)
        val requestData = functionService.parseRequestPayload(jsonRequest ?: "{}")
        
        fun handleResultSuccessfulTask(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
                // With the flag false, a null payload is not rejected here. It becomes NullResult
                // and goes on to the ResultResponse parse.
                val responseData = task.result.data ?: if (isResultNullSuccessful) {
                    listener.onError(null)
                    return
                } else NullResult
                
                val jsonResponse = functionService.jsonSerializer.serialize(responseData)
                Timber.d("handleSuccessfulTask $callName: $jsonResponse")
                
                val responseResult = try {
                    // onSuccess is reached only with a non-null ResultResponse. On a parse failure
                    // the handler returns after onError(null).
                    functionService.jsonSerializer.deserialize(jsonResponse, ResultResponse::class.java)!!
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
        
        // Endpoint selection works as in askForMatch but is keyed on "enterMatch", so any override
        // URL is looked up per function name.
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(callName)
        val callFunctionsTask = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(callName)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
        }.call(requestData)

        callFunctionsTask.continueWith { task -> handleResultSuccessfulTask(task) }
    }
    
    /**
     * Follows the same flow as enterMatch under the call name leaveAskForMatch, and also reads a
     * ResultResponse.
     */
    fun leaveAskForMatch(requestBody: LeaveAskForMatchRequest, listener: FunctionListener<ResultResponse>) {
        val callName = "leaveAskForMatch"
        val isResultNullSuccessful = false
        
        val jsonRequest = functionService.jsonSerializer.serialize(requestBody)
        val requestData = functionService.parseRequestPayload(jsonRequest ?: "{}")
        
        fun handleResultSuccessfulTask(task: Task<HttpsCallableResult>) {
            if (task.isSuccessful) {
                val responseData = task.result.data ?: if (isResultNullSuccessful) {
                    listener.onError(null)
                    return
                } else NullResult
                
                val jsonResponse = functionService.jsonSerializer.serialize(responseData)
                Timber.d("handleSuccessfulTask $callName: $jsonResponse")
                
                val responseResult = try {
                    // As in the other handlers, the !! turns a null parse result into an exception
                    // caught just below.
                    functionService.jsonSerializer.deserialize(jsonResponse, ResultResponse::class.java)!!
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
        
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(callName)
        val callFunctionsTask = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(callName)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl)
        }.call(requestData)

        // Returns right after starting the call. The listener is notified later from the handler.
        callFunctionsTask.continueWith { task -> handleResultSuccessfulTask(task) }
    }
    
    companion object {
    }
}
