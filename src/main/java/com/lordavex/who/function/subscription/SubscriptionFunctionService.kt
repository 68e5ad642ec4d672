/*
 * Sends an UpdateSubscriptionRequest to the updateSubscription callable and routes the result
 * through UpdateSubscriptionContinuation to the listener. The request is serialized to JSON and
 * parsed into call data by FunctionService. It is then posted either by function name or to an
 * endpoint URL from the session manager.
 */
package com.lordavex.who.function.subscription

import javax.inject.Inject
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.subscription.UpdateSubscriptionResponse
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.subscription.UpdateSubscriptionRequest

class SubscriptionFunctionService @Inject constructor(private val functionService: FunctionService) {

    companion object

    fun updateSubscription(request: UpdateSubscriptionRequest, listener: FunctionListener<UpdateSubscriptionResponse>) {
        val functionName = "updateSubscription"
        val requestPayload = functionService.jsonSerializer.serialize(request)
        // If serialize returns null, an empty object is sent instead, so the call still goes out
        // with no fields.
        val data = functionService.parseRequestPayload(requestPayload ?: "{}")
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val task: Task<HttpsCallableResult> = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(functionName).call(data)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl).call(data)
        }
        task.continueWith(
            UpdateSubscriptionContinuation(functionService, functionName, listener, false)
        )
    }
}
