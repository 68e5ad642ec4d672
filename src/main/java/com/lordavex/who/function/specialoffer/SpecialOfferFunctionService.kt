/*
 * Calls the getSpecialOffer cloud function with an empty JSON request and hands the pending task
 * to SpecialOfferContinuation, which reports back to the caller's listener.
 */
package com.lordavex.who.function.specialoffer

import javax.inject.Inject
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.SpecialOfferResponse
import com.lordavex.who.function.FunctionService

class SpecialOfferFunctionService @Inject constructor(private val functionService: FunctionService) {

    companion object

    /**
     * Returns at once; the listener is called later from the continuation, and a null payload is
     * accepted because nullIsError is false.
     */
    fun getSpecialOffer(listener: FunctionListener<SpecialOfferResponse>) {
        val functionName = "getSpecialOffer"
        val data = functionService.parseRequestPayload("{}")
        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        // A null endpoint URL falls back to calling the function by name.
        val task: Task<HttpsCallableResult> = if (functionUrl == null) {
            functionService.firebaseFunctions.getHttpsCallable(functionName).call(data)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(functionUrl).call(data)
        }
        task.continueWith(
            SpecialOfferContinuation(functionService, functionName, listener, false)
        )
    }
}
